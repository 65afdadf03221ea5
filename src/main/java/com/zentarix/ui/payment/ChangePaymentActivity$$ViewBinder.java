/*
 * Connects a ChangePaymentActivity to its views. bind casts the background image and the payments
 * container into fields and attaches debounced click listeners on the back and add views that call
 * goBack and addPayment. The returned InnerUnbinder keeps those two views so unbind can clear the
 * fields and detach the listeners, and a second unbind throws.
 */
package com.zentarix.ui.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class ChangePaymentActivity$$ViewBinder<T extends ChangePaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.change_payment_layout, "field 'paymentsLayout'");
    target.paymentsLayout = finder.castView(view, R.id.change_payment_layout, "field 'paymentsLayout'");
    view = finder.findRequiredView(source, R.id.change_payment_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.change_payment_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.change_payment_back, "method 'goBack'");
    // The back view is not a field on the activity, so the unbinder holds it in order to remove
    // its listener later.
    unbinder.backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.change_payment_add, "method 'addPayment'");
    unbinder.addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPayment();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePaymentActivity> implements Unbinder {
    private T target;

    View backButton;

    View addButton;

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
     * Clears fields first, then listeners; both views must have been stored by bind, which sets
     * them before returning.
     */
    protected void unbind(T target) {
      target.paymentsLayout = null;
      target.bg = null;

      backButton.setOnClickListener(null);
      addButton.setOnClickListener(null);
    }
  }
}
