/*
 * Binds the sign-in activity's pager and background image by resource id, casting each view to its
 * field type. It returns an unbinder that nulls both fields. findRequiredView fails, naming the
 * field, when either id is missing from the layout.
 */
package com.zentarix.ui.signin;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.NoSwipeViewPager;

public class SignInActivity$$ViewBinder<T extends SignInActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'pagerBg'");
    target.pagerBg = finder.castView(view, R.id.pager_bg, "field 'pagerBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SignInActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbind may run only once. The target is nulled afterward, so a second call throws instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pager = null;
      target.pagerBg = null;
    }
  }
}
