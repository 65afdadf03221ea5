/*
 * Connects a GetStartedFragment to its view. It binds the background and icon image views and
 * hooks the sign-up and sign-in buttons to signUp and signIn through debouncing click listeners.
 * The returned unbinder keeps both button views so it can detach their listeners, and it nulls the
 * two image fields.
 */
package com.zentarix.ui.howitworks;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class GetStartedFragment$$ViewBinder<T extends GetStartedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.parallax_background, "field 'background'");
    target.background = finder.castView(view, R.id.parallax_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.get_started_sign_up, "method 'signUp'");
    unbinder.signUpView = view;
    // The debouncing listener ignores a click delivered before the previous click has finished
    // being handled, so a quick double tap does not call signUp twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = finder.findRequiredView(source, R.id.get_started_sign_in, "method 'signIn'");
    unbinder.signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GetStartedFragment> implements Unbinder {
    private T target;

    /**
     * These button views are held here only so unbind can clear their listeners; the fragment
     * itself has no fields for them.
     */
    View signUpView;
    View signInView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.background = null;
      target.icon = null;

      signUpView.setOnClickListener(null);
      signInView.setOnClickListener(null);
    }
  }
}
