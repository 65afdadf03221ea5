/*
 * Looks up the listing screen's pager, background image and progress bar in the given source by
 * their ids and assigns them to the activity's fields. The returned unbinder later sets those same
 * three fields back to null. bind must run after the layout containing these ids has been set.
 * Each unbinder may be used only once, because a second unbind finds its target already cleared
 * and throws.
 */
package com.zentarix.ui.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.NoSwipeViewPager;

public class ListingActivity$$ViewBinder<T extends ListingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'pagerBg'");
    target.pagerBg = finder.castView(view, R.id.pager_bg, "field 'pagerBg'");
    view = finder.findRequiredView(source, R.id.listing_progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.listing_progressbar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is dropped after its fields are nulled, so a repeated call fails here instead of
     * writing to an activity that has already been unbound.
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
