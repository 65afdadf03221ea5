/*
 * Binds the activity's pager and background image to their ids in the given source and returns an
 * unbinder that later nulls those same two fields. findRequiredView fails when an id is missing
 * from the layout, so both views must be present wherever bind is called.
 */
package com.zentarix.ui.trips;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.zentarix.ui.views.NoSwipeViewPager;

public class TripsAndListingsActivity$$ViewBinder<T extends TripsAndListingsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    // castView converts the found view to the field's declared type, NoSwipeViewPager here and
    // ImageView for pagerBg.
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.pager_bg, "field 'pagerBg'");
    target.pagerBg = finder.castView(view, R.id.pager_bg, "field 'pagerBg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TripsAndListingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target reference is cleared after the first call, so a second unbind throws instead of
     * clearing again.
     */
    @Override public final void unbind() {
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
