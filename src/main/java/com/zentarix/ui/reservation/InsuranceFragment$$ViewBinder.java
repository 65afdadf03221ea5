/*
 * Binds InsuranceFragment's option container, continue button and total price label, and sends
 * continue clicks to next through a debounced listener. The returned InnerUnbinder keeps the
 * continue view so unbind can remove its listener before nulling the fragment's three fields.
 * InsuranceFragment calls unbind from onDestroyView, and a second unbind throws.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class InsuranceFragment$$ViewBinder<T extends InsuranceFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.insurances_layout, "field 'insuranceLayout'");
    target.insuranceLayout = finder.castView(view, R.id.insurances_layout, "field 'insuranceLayout'");
    // The continue view is both a field, dimmed and enabled by the fragment's enable and disable,
    // and a click target.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "field 'toolbarContinue' and method 'next'");
    target.toolbarContinue = view;
    unbinder.continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.next();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_total_price, "field 'totalPriceToolbar'");
    target.totalPriceToolbar = finder.castView(view, R.id.toolbar_total_price, "field 'totalPriceToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InsuranceFragment> implements Unbinder {
    private T target;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so calling it again is rejected here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.insuranceLayout = null;
      continueView.setOnClickListener(null);
      target.toolbarContinue = null;
      target.totalPriceToolbar = null;
    }
  }
}
