/*
 * Binds CarsFragment's container layout from the inflated view and hands back an unbinder that
 * nulls it. The unbinder drops its target after the first unbind, so a second call throws.
 */
package com.zentarix.ui.listing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the car list of CarsFragment.
 */
public class CarsFragment$$ViewBinder<T extends CarsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The fragment adds one row per car to this container, so a layout without this id fails right
    // here with an exception naming the field.
    view = finder.findRequiredView(source, R.id.cars_layout, "field 'carsLayout'");
    target.carsLayout = finder.castView(view, R.id.cars_layout, "field 'carsLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarsFragment> implements Unbinder {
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
      target.carsLayout = null;
    }
  }
}
