/*
 * Wires the car-class screen's views to CarClassFragment. It looks up each required view by id,
 * stores it in the fragment's field, and attaches debounced click listeners that call class1(),
 * class2() and next(). bind() returns an InnerUnbinder that remembers the three clickable views.
 * That lets unbind() later detach their listeners and null every bound field, and it works once
 * per bind.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class CarClassFragment$$ViewBinder<T extends CarClassFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is absent,
    // so a layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.car_class1, "field 'class1' and method 'class1'");
    target.class1 = finder.castView(view, R.id.car_class1, "field 'class1'");
    unbinder.class1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.class1();
      }
    });
    view = finder.findRequiredView(source, R.id.car_class2, "field 'class2' and method 'class2'");
    target.class2 = finder.castView(view, R.id.car_class2, "field 'class2'");
    unbinder.class2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.class2();
      }
    });
    view = finder.findRequiredView(source, R.id.car_class_price1, "field 'price1'");
    target.price1 = finder.castView(view, R.id.car_class_price1, "field 'price1'");
    view = finder.findRequiredView(source, R.id.car_class_price2, "field 'price2'");
    target.price2 = finder.castView(view, R.id.car_class_price2, "field 'price2'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "field 'toolbarContinue' and method 'next'");
    // No cast is made here because toolbarContinue is declared as a plain View.
    target.toolbarContinue = view;
    unbinder.nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * The price views carry no listener, so only the three clickable views are kept for unbinding.
   */
  protected static class InnerUnbinder<T extends CarClassFragment> implements Unbinder {
    private T target;

    View class1View;

    View class2View;

    View nextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the already-unbound flag, so a second unbind() throws instead of
      // touching detached views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      class1View.setOnClickListener(null);
      target.class1 = null;
      class2View.setOnClickListener(null);
      target.class2 = null;
      target.price1 = null;
      target.price2 = null;
      nextView.setOnClickListener(null);
      target.toolbarContinue = null;
    }
  }
}
