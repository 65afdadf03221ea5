/*
 * Fills the pager, pagerBg and progressBar fields of a ReservationActivity by finding each id in
 * the source and casting it to the field's type, and returns an unbinder that clears them again.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.NoSwipeViewPager;

public class ReservationActivity$$ViewBinder<T extends ReservationActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for all three views, so a layout lacking any of these ids makes
    // bind fail instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'pagerBg'");
    target.pagerBg = finder.castView(view, R.id.pager_bg, "field 'pagerBg'");
    view = finder.findRequiredView(source, R.id.reservation_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.reservation_progressbar, "field 'progressBar'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder for the same target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReservationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once: target is nulled afterwards, so a second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pager = null;
      target.pagerBg = null;
      target.progressBar = null;
    }
  }
}
