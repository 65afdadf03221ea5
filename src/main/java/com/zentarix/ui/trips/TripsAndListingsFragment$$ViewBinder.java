/*
 * Binds the list fragment's loading view and recycler view by id from the inflated view and
 * returns an unbinder that nulls both fields. A missing id makes findRequiredView fail, so the
 * fragment layout must contain both views.
 */
package com.zentarix.ui.trips;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class TripsAndListingsFragment$$ViewBinder<T extends TripsAndListingsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.trips_loading, "field 'loading'");
    // No cast is needed here because the field is typed as a plain View.
    target.loading = view;
    view = finder.findRequiredView(source, R.id.trips_recycler_view, "field 'tripsRecyclerView'");
    target.tripsRecyclerView = finder.castView(view, R.id.trips_recycler_view, "field 'tripsRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TripsAndListingsFragment> implements Unbinder {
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
      target.loading = null;
      target.tripsRecyclerView = null;
    }
  }
}
