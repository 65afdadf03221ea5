/*
 * Fetches the car-name label and the mileage radio group from the fragment's layout into its
 * fields, and hooks the bottom continue button to next() without storing the button on the
 * fragment. The unbinder holds that button so unbind can detach its listener after nulling both
 * fields. The target is cleared afterwards, so a second unbind throws.
 */
package com.zentarix.ui.listing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the car name and mileage group of CarMileageFragment and wires the continue button to
 * next().
 */
public class CarMileageFragment$$ViewBinder<T extends CarMileageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.car_mileage_car_name, "field 'carName'");
    target.carName = finder.castView(view, R.id.car_mileage_car_name, "field 'carName'");
    view = finder.findRequiredView(source, R.id.car_mileage_radiogroup, "field 'mileageRadioGroup'");
    target.mileageRadioGroup = finder.castView(view, R.id.car_mileage_radiogroup, "field 'mileageRadioGroup'");
    // Only the click is bound here: the button view is kept just in the unbinder's nextView.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'next'");
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CarMileageFragment> implements Unbinder {
    private T target;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the fragment's references to the old views first, then removes the click listener
     * through the view the unbinder kept.
     */
    protected void unbind(T target) {
      target.carName = null;
      target.mileageRadioGroup = null;
      nextView.setOnClickListener(null);
    }
  }
}
