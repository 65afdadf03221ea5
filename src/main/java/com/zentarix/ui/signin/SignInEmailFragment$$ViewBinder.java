/*
 * Binds the email sign-in form: the two text fields, their input layouts and the sign-in button
 * are cast into the fragment's fields. The sign-in button and the forgot-password view get
 * debounced click listeners that call login and forgotPassword. The unbinder keeps both clicked
 * views so it can remove their listeners, and it nulls the five fields. A missing id makes binding
 * fail with the given description.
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

public class SignInEmailFragment$$ViewBinder<T extends SignInEmailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sign_in_username, "field 'usernameET'");
    target.usernameET = finder.castView(view, R.id.sign_in_username, "field 'usernameET'");
    view = finder.findRequiredView(source, R.id.sign_in_username_inputlayout, "field 'usernameIL'");
    target.usernameIL = finder.castView(view, R.id.sign_in_username_inputlayout, "field 'usernameIL'");
    view = finder.findRequiredView(source, R.id.sign_in_password, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.sign_in_password, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.sign_in_password_inputlayout, "field 'passwordIL'");
    target.passwordIL = finder.castView(view, R.id.sign_in_password_inputlayout, "field 'passwordIL'");
    // One view serves as both the signIn field and the login click target, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_sign_in, "field 'signIn' and method 'login'");
    target.signIn = finder.castView(view, R.id.toolbar_bottom_sign_in, "field 'signIn'");
    // Kept on the unbinder so unbind can detach the listener even though target.signIn is nulled.
    unbinder.loginView = view;
    // Debouncing drops repeat clicks in quick succession, so one tap triggers one login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.login();
      }
    });
    // This view has no field and is held only by the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.sign_in_forgot_password, "method 'forgotPassword'");
    unbinder.forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.forgotPassword();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignInEmailFragment> implements Unbinder {
    private T target;

    View loginView;

    View forgotPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws. The target is nulled after clearing so that the fragment is no
      // longer referenced.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.usernameET = null;
      target.usernameIL = null;
      target.passwordET = null;
      target.passwordIL = null;
      // Listeners are removed from the views the unbinder holds, because the fragment's fields are
      // being nulled.
      loginView.setOnClickListener(null);
      target.signIn = null;
      forgotPasswordView.setOnClickListener(null);
    }
  }
}
