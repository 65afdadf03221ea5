/*
 * Wires a GarageFragment to its inflated view. bind finds the garage layout and the add-car button
 * by id, stores the layout in the fragment's carsLayout field and routes button clicks to addCar.
 * It returns an unbinder that later clears that field and removes the click listener.
 */
package com.zentarix.ui.garage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class GarageFragment$$ViewBinder<T extends GarageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the hierarchy; the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.garage_layout, "field 'carsLayout'");
    target.carsLayout = finder.castView(view, R.id.garage_layout, "field 'carsLayout'");
    view = finder.findRequiredView(source, R.id.garage_add_car, "method 'addCar'");
    // The button view is kept on the unbinder because the fragment has no field for it, and unbind
    // needs it to detach the listener.
    unbinder.addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GarageFragment> implements Unbinder {
    private T target;

    View addCarView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of silently
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.carsLayout = null;

      addCarView.setOnClickListener(null);
    }
  }
}
