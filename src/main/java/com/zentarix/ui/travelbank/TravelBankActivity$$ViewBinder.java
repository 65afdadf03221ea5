/*
 * Finds the balance, cash balance and day balance views in the source, casts each one to the
 * TextView field type and stores it on the activity. The returned unbinder nulls those three
 * fields. There are no click handlers, so the unbinder keeps no views of its own.
 */
package com.zentarix.ui.travelbank;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the three travel bank texts; each id is required.
 */
public class TravelBankActivity$$ViewBinder<T extends TravelBankActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and is returned only after all three lookups succeed; a failing
    // lookup throws, and nothing is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.travel_bank_balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.travel_bank_balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.travel_bank_cash_balance, "field 'cashBalance'");
    target.cashBalance = finder.castView(view, R.id.travel_bank_cash_balance, "field 'cashBalance'");
    view = finder.findRequiredView(source, R.id.travel_bank_day_balance, "field 'dayBalance'");
    target.dayBalance = finder.castView(view, R.id.travel_bank_day_balance, "field 'dayBalance'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TravelBankActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice is an error, because target is null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.balance = null;
      target.cashBalance = null;
      target.dayBalance = null;
    }
  }
}
