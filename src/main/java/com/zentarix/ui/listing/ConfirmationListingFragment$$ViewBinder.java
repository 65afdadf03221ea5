/*
 * Looks up the four text views that show the listing's airport, drop-off time, pick-up time and
 * confirmation number, plus the add-to-calendar view, and stores them in
 * ConfirmationListingFragment. Calendar clicks go to addTripToCalendar and clicks on the bottom
 * continue button go to done. The unbinder keeps both clicked views so unbind can remove their
 * listeners. After nulling the fragment's fields it forgets the target, so a second unbind throws.
 */
package com.zentarix.ui.listing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class ConfirmationListingFragment$$ViewBinder<T extends ConfirmationListingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.confirmation_location, "field 'confirmationLocation'");
    target.confirmationLocation = finder.castView(view, R.id.confirmation_location, "field 'confirmationLocation'");
    view = finder.findRequiredView(source, R.id.confirmation_dropoff_datetime, "field 'confirmationDropoffDateTime'");
    target.confirmationDropoffDateTime = finder.castView(view, R.id.confirmation_dropoff_datetime, "field 'confirmationDropoffDateTime'");
    view = finder.findRequiredView(source, R.id.confirmation_pickup_datetime, "field 'confirmationPickupDateTime'");
    target.confirmationPickupDateTime = finder.castView(view, R.id.confirmation_pickup_datetime, "field 'confirmationPickupDateTime'");
    view = finder.findRequiredView(source, R.id.confirmation_number, "field 'confirmationNumber'");
    target.confirmationNumber = finder.castView(view, R.id.confirmation_number, "field 'confirmationNumber'");
    view = finder.findRequiredView(source, R.id.confirmation_add_to_calendar, "field 'buttonCalendar' and method 'addTripToCalendar'");
    // Stored as a plain View, so no cast is needed; the fragment uses it only as a click target
    // and as the anchor for a Snackbar.
    target.buttonCalendar = view;
    unbinder.calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addTripToCalendar();
      }
    });
    // The continue button is bound for its click only; the fragment has no field for it.
    view = finder.findRequiredView(source, R.id.toolbar_bottom_continue, "method 'done'");
    unbinder.continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.done();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ConfirmationListingFragment> implements Unbinder {
    private T target;

    View calendarView;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view references, because the continue
     * button has no fragment field to reach it by.
     */
    protected void unbind(T target) {
      target.confirmationLocation = null;
      target.confirmationDropoffDateTime = null;
      target.confirmationPickupDateTime = null;
      target.confirmationNumber = null;
      calendarView.setOnClickListener(null);
      target.buttonCalendar = null;
      continueView.setOnClickListener(null);
    }
  }
}
