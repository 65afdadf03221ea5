/*
 * Wires four click targets of the sign-in choice screen (email, Facebook, Google and sign-up) to
 * the matching fragment methods through debounced listeners. No fields are assigned; the unbinder
 * keeps each view only so unbind can clear its listener. Every view is required, so a layout
 * missing any of the four ids fails during bind.
 */
package com.zentarix.ui.signin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sign_in_email, "method 'email'");
    // Stored before its listener is set so that unbind can reach it.
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.email();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_facebook, "method 'facebook'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.facebook();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_google, "method 'google'");
    unbinder.googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.google();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_in_sign_up, "method 'signUp'");
    unbinder.signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.signUp();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignInFragment> implements Unbinder {
    private T target;

    View emailView;

    View facebookView;

    View googleView;

    View signUpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only one unbind is allowed; a second call throws because the target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are removed, since this binder assigns no fields.
     */
    protected void unbind(T target) {
      emailView.setOnClickListener(null);
      facebookView.setOnClickListener(null);
      googleView.setOnClickListener(null);
      signUpView.setOnClickListener(null);
    }
  }
}
