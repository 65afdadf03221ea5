/*
 * Connects MakePaymentFragment to its layout. The policy checkbox, card text and total price label
 * go into the fragment's fields. The visitor policy link, change payment button and pay now button
 * get debounced click listeners that call visitorPolicy, changePayment and payNow. The
 * InnerUnbinder records those three clickable views, which have no fragment fields, so unbind can
 * later detach their listeners and null the three fields. unbind may run once per bind; a second
 * call throws IllegalStateException.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.CheckBox;

public class MakePaymentFragment$$ViewBinder<T extends MakePaymentFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be saved on it as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, so every id looked up here must be present in the
    // payment layout.
    view = finder.findRequiredView(source, R.id.make_payment_checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.make_payment_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.make_payment_card_text, "field 'cardText'");
    target.cardText = finder.castView(view, R.id.make_payment_card_text, "field 'cardText'");
    view = finder.findRequiredView(source, R.id.make_payment_total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.make_payment_total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.make_payment_visitor_policy, "method 'visitorPolicy'");
    unbinder.visitorPolicyView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap does not open the policy screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.visitorPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.make_payment_change_payment_method, "method 'changePayment'");
    unbinder.changePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.changePayment();
      }
    });
    view = finder.findRequiredView(source, R.id.make_payment_pay_now, "method 'payNow'");
    unbinder.payNowView = view;
    // The same debouncing keeps one double tap from calling payNow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.payNow();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MakePaymentFragment> implements Unbinder {
    private T target;

    View visitorPolicyView;
    View changePaymentView;
    View payNowView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * The fields are nulled, but the three clickable views are only reachable through the
     * unbinder, so their listeners are cleared here.
     */
    protected void unbind(T target) {
      target.checkBox = null;
      target.cardText = null;
      target.totalPrice = null;
      visitorPolicyView.setOnClickListener(null);
      changePaymentView.setOnClickListener(null);
      payNowView.setOnClickListener(null);
    }
  }
}
