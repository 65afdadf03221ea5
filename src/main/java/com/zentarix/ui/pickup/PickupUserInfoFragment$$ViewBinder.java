/*
 * Binds the user info fragment's five view fields to views found by id and clears them again: the
 * party radio group, the luggage switch, the phone and description text fields, and the
 * description input layout. bind looks each one up as required, casts it into the target's field,
 * and returns an unbinder holding the target. That unbinder's unbind nulls all five fields and
 * then the target, so calling it twice throws.
 */
package com.zentarix.ui.pickup;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/** {@code PickupUserInfoFragment} injector for ButterKnife. */
@SuppressWarnings("unchecked")
public class PickupUserInfoFragment$$ViewBinder<T extends PickupUserInfoFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // Each pair finds the required view by id and then casts it to the field's declared type.
        // Both steps reuse the same field description for error messages.
        view = finder.findRequiredView(source, R.id.radio_group_party, "field 'radioGroupParty'");
        target.radioGroupParty = finder.castView(view, R.id.radio_group_party, "field 'radioGroupParty'");
        view = finder.findRequiredView(source, R.id.luggage_switch, "field 'luggageSwitch'");
        target.luggageSwitch = finder.castView(view, R.id.luggage_switch, "field 'luggageSwitch'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phoneEditText'");
        target.phoneEditText = finder.castView(view, R.id.phone, "field 'phoneEditText'");
        view = finder.findRequiredView(source, R.id.description, "field 'descriptionEditText'");
        target.descriptionEditText = finder.castView(view, R.id.description, "field 'descriptionEditText'");
        view = finder.findRequiredView(source, R.id.description_input_layout, "field 'descriptionInputLayout'");
        target.descriptionInputLayout = finder.castView(view, R.id.description_input_layout, "field 'descriptionInputLayout'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PickupUserInfoFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target is nulled after the first call, so this guard stops a second clear.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This is a protected hook reached only through the final unbind above. A subclass can
         * override it to clear more fields.
         */
        protected void unbind(T target) {
            target.radioGroupParty = null;
            target.luggageSwitch = null;
            target.phoneEditText = null;
            target.descriptionEditText = null;
            target.descriptionInputLayout = null;
        }
    }
}
