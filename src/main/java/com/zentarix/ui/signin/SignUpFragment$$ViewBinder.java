/*
 * Connects the five buttons of the sign-up chooser screen to SignUpFragment's email, facebook,
 * google, signIn and tos methods, and returns an Unbinder that detaches them. Each button is
 * looked up as a required view and given a debouncing click listener that calls the target. It is
 * also remembered in the InnerUnbinder; no view is stored on the fragment itself.
 */
package com.zentarix.ui.signin;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * bind must run after the fragment's layout is inflated, since it searches source for each id.
 */
public class SignUpFragment$$ViewBinder<T extends SignUpFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail with the quoted method description, so the layout must
    // contain all five ids.
    view = finder.findRequiredView(source, R.id.sign_up_email, "method 'email'");
    unbinder.emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.email();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_facebook, "method 'facebook'");
    unbinder.facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.facebook();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_google, "method 'google'");
    unbinder.googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.google();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_sign_in, "method 'signIn'");
    unbinder.signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signIn();
      }
    });
    view = finder.findRequiredView(source, R.id.sign_up_terms_of_service, "method 'tos'");
    unbinder.tosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tos();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignUpFragment> implements Unbinder {
    private T target;

    View emailView;

    View facebookView;

    View googleView;

    View signInView;

    View tosView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first call, so a second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are cleared here because the fragment has no bound view fields; each listener
     * would otherwise keep the target reachable from its view.
     */
    protected void unbind(T target) {
      emailView.setOnClickListener(null);
      facebookView.setOnClickListener(null);
      googleView.setOnClickListener(null);
      signInView.setOnClickListener(null);
      tosView.setOnClickListener(null);
    }
  }
}
