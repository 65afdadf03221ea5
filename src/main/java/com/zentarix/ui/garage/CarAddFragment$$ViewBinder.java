/*
 * Finds the name input layout, its text field and the bottom continue button in the inflated view,
 * stores them in the fragment, and routes continue clicks to next(). The returned unbinder keeps
 * the button view so it can detach the click listener and null the three fields. It then forgets
 * its target, so calling unbind a second time throws.
 */
package com.zentarix.ui.garage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the name field of CarAddFragment and wires the continue button to next().
 */
public class CarAddFragment$$ViewBinder<T extends CarAddFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.car_add_name_inputlayout, "field 'nameIL'");
    target.nameIL = finder.castView(view, R.id.car_add_name_inputlayout, "field 'nameIL'");
    view = finder.findRequiredView(source, R.id.car_add_name, "field 'nameET'");
    target.nameET = finder.castView(view, R.id.car_add_name, "field 'nameET'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "field 'toolbarContinue' and method 'next'");
    target.toolbarContinue = finder.castView(view, R.id.toolbar_bottom_continue, "field 'toolbarContinue'");
    // Kept on the unbinder so unbind can still reach the button to remove its listener after the
    // fragment's own field is nulled.
    unbinder.toolbarContinueView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the main thread has moved
    // on, so one quick double tap calls next() once.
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

  protected static class InnerUnbinder<T extends CarAddFragment> implements Unbinder {
    private T target;

    View toolbarContinueView;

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
      target.nameIL = null;
      target.nameET = null;
      toolbarContinueView.setOnClickListener(null);
      target.toolbarContinue = null;
    }
  }
}
