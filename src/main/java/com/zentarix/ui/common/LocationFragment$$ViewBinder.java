/*
 * Attaches LocationFragment's recycler view from the inflated layout and returns an unbinder that
 * later nulls that field again. ButterKnife.bind in the fragment drives bind. The unbinder forgets
 * its target after the first unbind, so a second call throws.
 */
package com.zentarix.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the airport list of LocationFragment.
 */
public class LocationFragment$$ViewBinder<T extends com.zentarix.ui.common.LocationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming the field if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.location_recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.location_recycler_view, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zentarix.ui.common.LocationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
    }
  }
}
