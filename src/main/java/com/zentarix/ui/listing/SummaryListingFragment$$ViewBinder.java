/*
 * Connects a SummaryListingFragment to its inflated views. bind looks up each required view by
 * resource id, casts it into the matching fragment field, and attaches debounced click listeners
 * that forward to readOwnerPolicy and done. The InnerUnbinder it returns keeps the two click views
 * so that a later unbind can null every bound field and detach those listeners. unbind may run
 * only once per bind, because a second call finds the target already cleared and throws.
 */
package com.zentarix.ui.listing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.rey.material.widget.CheckBox;

public class SummaryListingFragment$$ViewBinder<T extends SummaryListingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click-only views can be stored on it as
    // they are found. createUnbinder is protected so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field. A layout missing the view therefore fails here at bind time rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.summary_location, "field 'location'");
    // castView converts the found View to the field's declared type, which is TextView here and
    // CheckBox for checkBox. The same description names the field if the cast fails.
    target.location = finder.castView(view, R.id.summary_location, "field 'location'");
    view = finder.findRequiredView(source, R.id.summary_dropoff_date, "field 'dropoffDate'");
    target.dropoffDate = finder.castView(view, R.id.summary_dropoff_date, "field 'dropoffDate'");
    view = finder.findRequiredView(source, R.id.summary_dropoff_time, "field 'dropoffTime'");
    target.dropoffTime = finder.castView(view, R.id.summary_dropoff_time, "field 'dropoffTime'");
    view = finder.findRequiredView(source, R.id.summary_pickup_date, "field 'pickupDate'");
    target.pickupDate = finder.castView(view, R.id.summary_pickup_date, "field 'pickupDate'");
    view = finder.findRequiredView(source, R.id.summary_pickup_time, "field 'pickupTime'");
    target.pickupTime = finder.castView(view, R.id.summary_pickup_time, "field 'pickupTime'");
    view = finder.findRequiredView(source, R.id.summary_car_year, "field 'carYear'");
    target.carYear = finder.castView(view, R.id.summary_car_year, "field 'carYear'");
    view = finder.findRequiredView(source, R.id.summary_car_model, "field 'carModel'");
    target.carModel = finder.castView(view, R.id.summary_car_model, "field 'carModel'");
    view = finder.findRequiredView(source, R.id.summary_saved_on_parking, "field 'savedOnParking'");
    target.savedOnParking = finder.castView(view, R.id.summary_saved_on_parking, "field 'savedOnParking'");
    view = finder.findRequiredView(source, R.id.summary_earned_up_to, "field 'earnedUpTo'");
    target.earnedUpTo = finder.castView(view, R.id.summary_earned_up_to, "field 'earnedUpTo'");
    view = finder.findRequiredView(source, R.id.summary_potential_value, "field 'potentialValue'");
    target.potentialValue = finder.castView(view, R.id.summary_potential_value, "field 'potentialValue'");
    view = finder.findRequiredView(source, R.id.checkbox_owner_policy, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox_owner_policy, "field 'checkBox'");
    // Views bound only for clicks are not fields on the fragment, so the unbinder keeps this
    // reference to remove the listener later.
    view = finder.findRequiredView(source, R.id.read_owner_policy, "method 'readOwnerPolicy'");
    unbinder.readOwnerPolicyView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still pending,
    // so a quick double tap calls readOwnerPolicy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readOwnerPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'done'");
    unbinder.doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    // The fragment stores this object and must call unbind on it exactly once.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SummaryListingFragment> implements Unbinder {
    private T target;

    View readOwnerPolicyView;

    View doneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes a second unbind fail loudly instead of touching fields of a fragment that
      // was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind, then detaches both click listeners. A subclass that
     * overrides this should still call it so nothing bound is left behind.
     */
    protected void unbind(T target) {
      target.location = null;
      target.dropoffDate = null;
      target.dropoffTime = null;
      target.pickupDate = null;
      target.pickupTime = null;
      target.carYear = null;
      target.carModel = null;
      target.savedOnParking = null;
      target.earnedUpTo = null;
      target.potentialValue = null;
      target.checkBox = null;

      readOwnerPolicyView.setOnClickListener(null);
      doneView.setOnClickListener(null);
    }
  }
}
