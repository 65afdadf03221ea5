/*
 * Binds the terminal fragment's spinner field to its view and clears it again. bind looks up the
 * required view by id, casts it into the target's field, and returns an unbinder that holds the
 * target. The unbinder's unbind nulls the field and then drops the target, so a second unbind call
 * throws.
 */
package com.zentarix.ui.pickup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.Spinner;

/** {@code PickupTerminalFragment} injector for ButterKnife. */
@SuppressWarnings("unchecked")
public class PickupTerminalFragment$$ViewBinder<T extends PickupTerminalFragment>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        // The lookup is required, and the field description passed here names the field in the
        // failure message if the id is absent from source.
        view = finder.findRequiredView(source, R.id.terminals_spinner, "field 'terminalsSpinner'");
        target.terminalsSpinner = finder.castView(view, R.id.terminals_spinner, "field 'terminalsSpinner'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PickupTerminalFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // The target is nulled after the first clear, so this guard rejects any repeat call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.terminalsSpinner = null;
        }
    }
}
