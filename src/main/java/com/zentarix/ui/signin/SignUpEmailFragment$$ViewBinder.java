/*
 * Binds the sign-up email form's views into a SignUpEmailFragment, hooks up its birthday and
 * continue clicks, and returns an Unbinder that undoes both. bind looks up each required view by
 * id in source and casts it into the matching target field. It also records the two clickable
 * views in the InnerUnbinder so their listeners can be removed later. The fragment must call bind
 * after its layout is inflated, and unbind at most once after that.
 */
package com.zentarix.ui.signin;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.Spinner;

public class SignUpEmailFragment$$ViewBinder<T extends SignUpEmailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted description if the id is missing, and castView fails if
    // the view is not the field's declared type, so layout edits must keep every one of these ids
    // and widget types.
    view = finder.findRequiredView(source, R.id.sign_up_firstname, "field 'firstnameET'");
    target.firstnameET = finder.castView(view, R.id.sign_up_firstname, "field 'firstnameET'");
    view = finder.findRequiredView(source, R.id.sign_up_firstname_inputlayout, "field 'firstnameIL'");
    target.firstnameIL = finder.castView(view, R.id.sign_up_firstname_inputlayout, "field 'firstnameIL'");
    view = finder.findRequiredView(source, R.id.sign_up_lastname, "field 'lastnameET'");
    target.lastnameET = finder.castView(view, R.id.sign_up_lastname, "field 'lastnameET'");
    view = finder.findRequiredView(source, R.id.sign_up_lastname_inputlayout, "field 'lastnameIL'");
    target.lastnameIL = finder.castView(view, R.id.sign_up_lastname_inputlayout, "field 'lastnameIL'");
    view = finder.findRequiredView(source, R.id.sign_up_email, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.sign_up_email, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.sign_up_email_inputlayout, "field 'emailIL'");
    target.emailIL = finder.castView(view, R.id.sign_up_email_inputlayout, "field 'emailIL'");
    view = finder.findRequiredView(source, R.id.sign_up_password, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.sign_up_password, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.sign_up_password_inputlayout, "field 'passwordIL'");
    target.passwordIL = finder.castView(view, R.id.sign_up_password_inputlayout, "field 'passwordIL'");
    view = finder.findRequiredView(source, R.id.sign_up_country, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.sign_up_country, "field 'countrySpinner'");
    // The birthday button is both a field and a click target, so its view is stored in the
    // unbinder as well as assigned to the target.
    view = finder.findRequiredView(source, R.id.sign_up_birthday, "field 'birthdayButton' and method 'birthday'");
    target.birthdayButton = finder.castView(view, R.id.sign_up_birthday, "field 'birthdayButton'");
    unbinder.birthdayView = view;
    // The debouncing listener drops taps that follow too quickly after a handled one, so a fast
    // double tap calls birthday only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.birthday();
      }
    });
    // The continue view has no field on the fragment; only the unbinder holds it, so that its
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'next'");
    unbinder.continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignUpEmailFragment> implements Unbinder {
    private T target;

    View birthdayView;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a second unbind call throws
      // instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every view field so the fragment stops holding the old view tree, and removes both
     * click listeners, since their anonymous classes reference the target.
     */
    protected void unbind(T target) {
      target.firstnameET = null;
      target.firstnameIL = null;
      target.lastnameET = null;
      target.lastnameIL = null;
      target.emailET = null;
      target.emailIL = null;
      target.passwordET = null;
      target.passwordIL = null;
      target.countrySpinner = null;
      birthdayView.setOnClickListener(null);
      target.birthdayButton = null;
      continueView.setOnClickListener(null);
    }
  }
}
