/*
 * Binds the views of the summary fragment's layout to its fields and wires its two buttons, in the
 * form ButterKnife uses. bind looks up each required id in source, casts it to the field's
 * declared type and assigns it. The promo code view and the continue button get debouncing click
 * listeners that call promo and next on the target. The returned InnerUnbinder keeps those two
 * views so that unbind can null every bound field and detach both listeners. That can happen once
 * only.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class SummaryReservationFragment$$ViewBinder<T extends SummaryReservationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that the clickable views can be recorded on it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the field
    // or method in that error.
    view = finder.findRequiredView(source, R.id.summary_location, "field 'location'");
    // castView converts the found view to the field's declared type and fails with the quoted
    // description if the view is of another type.
    target.location = finder.castView(view, R.id.summary_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.summary_pickup_datetime, "field 'pickupDateTime'");
    target.pickupDateTime = finder.castView(view, R.id.summary_pickup_datetime, "field 'pickupDateTime'");
    view = finder.findRequiredView(source, R.id.summary_return_datetime, "field 'returnDateTime'");
    target.returnDateTime = finder.castView(view, R.id.summary_return_datetime, "field 'returnDateTime'");
    view = finder.findRequiredView(source, R.id.summary_carsize_text, "field 'carSizeText'");
    target.carSizeText = finder.castView(view, R.id.summary_carsize_text, "field 'carSizeText'");
    view = finder.findRequiredView(source, R.id.summary_carsize_price, "field 'carSizePrice'");
    target.carSizePrice = finder.castView(view, R.id.summary_carsize_price, "field 'carSizePrice'");
    // carSizeImage is declared as a TextView in the fragment, so the view at this id must be a
    // TextView and holds a size letter rather than a picture.
    view = finder.findRequiredView(source, R.id.summary_carsize_image, "field 'carSizeImage'");
    target.carSizeImage = finder.castView(view, R.id.summary_carsize_image, "field 'carSizeImage'");
    view = finder.findRequiredView(source, R.id.summary_boosts_layout, "field 'boostsLayout'");
    target.boostsLayout = finder.castView(view, R.id.summary_boosts_layout, "field 'boostsLayout'");
    view = finder.findRequiredView(source, R.id.summary_insurance_text, "field 'insuranceText'");
    target.insuranceText = finder.castView(view, R.id.summary_insurance_text, "field 'insuranceText'");
    view = finder.findRequiredView(source, R.id.summary_insurance_price, "field 'insurancePrice'");
    target.insurancePrice = finder.castView(view, R.id.summary_insurance_price, "field 'insurancePrice'");
    view = finder.findRequiredView(source, R.id.summary_insurance_image, "field 'insuranceImage'");
    target.insuranceImage = finder.castView(view, R.id.summary_insurance_image, "field 'insuranceImage'");
    // The total and continue ids carry a toolbar_ prefix but are looked up in the same source as
    // the summary views, so they must be in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar_total_price, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.toolbar_total_price, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.summary_coupons_layout, "field 'couponsLayout'");
    target.couponsLayout = finder.castView(view, R.id.summary_coupons_layout, "field 'couponsLayout'");
    view = finder.findRequiredView(source, R.id.summary_coupons_text, "field 'couponsText'");
    target.couponsText = finder.castView(view, R.id.summary_coupons_text, "field 'couponsText'");
    view = finder.findRequiredView(source, R.id.summary_coupons_price, "field 'couponsPrice'");
    target.couponsPrice = finder.castView(view, R.id.summary_coupons_price, "field 'couponsPrice'");
    view = finder.findRequiredView(source, R.id.summary_travelbank_layout, "field 'travelbankLayout'");
    target.travelbankLayout = finder.castView(view, R.id.summary_travelbank_layout, "field 'travelbankLayout'");
    view = finder.findRequiredView(source, R.id.summary_travelbank_price, "field 'travelbankPrice'");
    target.travelbankPrice = finder.castView(view, R.id.summary_travelbank_price, "field 'travelbankPrice'");
    view = finder.findRequiredView(source, R.id.summary_crossdiscount_layout, "field 'crossdiscountLayout'");
    target.crossdiscountLayout = finder.castView(view, R.id.summary_crossdiscount_layout, "field 'crossdiscountLayout'");
    view = finder.findRequiredView(source, R.id.summary_crossdiscount_price, "field 'crossdiscountPrice'");
    target.crossdiscountPrice = finder.castView(view, R.id.summary_crossdiscount_price, "field 'crossdiscountPrice'");
    view = finder.findRequiredView(source, R.id.summary_fees_layout, "field 'feesLayout'");
    target.feesLayout = finder.castView(view, R.id.summary_fees_layout, "field 'feesLayout'");
    view = finder.findRequiredView(source, R.id.summary_promo_code, "field 'applyPromoCode' and method 'promo'");
    // The field is a plain View, so no cast is needed. The view is also kept on the unbinder so
    // its listener can still be removed after the field is nulled.
    target.applyPromoCode = view;
    unbinder.applyPromoCodeView = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls promo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.promo();
      }
    });
    // The continue button has no field on the fragment. Only its listener is bound, and the
    // unbinder holds the sole reference to it.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'next'");
    unbinder.continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return an unbinder subclass that clears more
   * state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SummaryReservationFragment> implements Unbinder {
    /**
     * Cleared to null by the first unbind and then serves as the already-unbound marker.
     */
    private T target;

    View applyPromoCodeView;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared through the overridable unbind(T) while the target is still
      // referenced, and only then is the reference dropped.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.location = null;
      target.pickupDateTime = null;
      target.returnDateTime = null;
      target.carSizeText = null;
      target.carSizePrice = null;
      target.carSizeImage = null;
      target.boostsLayout = null;
      target.insuranceText = null;
      target.insurancePrice = null;
      target.insuranceImage = null;
      target.totalPrice = null;
      target.couponsLayout = null;
      target.couponsText = null;
      target.couponsPrice = null;
      target.travelbankLayout = null;
      target.travelbankPrice = null;
      target.crossdiscountLayout = null;
      target.crossdiscountPrice = null;
      target.feesLayout = null;
      target.applyPromoCode = null;

      // Listeners are removed through the views stored here because applyPromoCode was just nulled
      // and the continue button has no field.
      applyPromoCodeView.setOnClickListener(null);
      continueView.setOnClickListener(null);
    }
  }
}
