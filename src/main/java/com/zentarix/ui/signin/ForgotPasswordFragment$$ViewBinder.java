/*
 * Looks up the reset form's views in the given source, stores them on the fragment and hooks the
 * reset button to the fragment's reset method. It returns an unbinder that later clears those
 * references and the click listener. A missing id or a wrong view type makes the finder throw, and
 * no later lookup runs.
 */
package com.zentarix.ui.signin;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Wires the email field, its layout and the reset button; every view is required.
 */
public class ForgotPasswordFragment$$ViewBinder<T extends ForgotPasswordFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.forgot_password_email, "field 'emailET'");
    target.emailET = finder.castView(view, R.id.forgot_password_email, "field 'emailET'");
    view = finder.findRequiredView(source, R.id.forgot_password_email_inputlayout, "field 'emailIL'");
    target.emailIL = finder.castView(view, R.id.forgot_password_email_inputlayout, "field 'emailIL'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_reset, "method 'reset'");
    // The button has no field on the fragment, so the unbinder keeps it in order to remove the
    // listener in unbind.
    unbinder.resetView = view;
    // The debouncing listener ignores further taps until the first is handled, so a double tap
    // does not run reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ForgotPasswordFragment> implements Unbinder {
    private T target;

    View resetView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of clearing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.emailET = null;
      target.emailIL = null;
      resetView.setOnClickListener(null);
    }
  }
}
