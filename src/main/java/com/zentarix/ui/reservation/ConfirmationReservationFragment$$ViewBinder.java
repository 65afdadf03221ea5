/*
 * Wires the confirmation screen's views into a ConfirmationReservationFragment and removes that
 * wiring again. bind looks up each required view in the source by id, stores the four text views
 * and the calendar button on the fragment's fields, and attaches debounced click listeners that
 * call addTripToCalendar and done. The returned InnerUnbinder keeps the two clickable views so
 * that unbind can detach their listeners and null the fragment's fields. unbind works once per
 * bind; a second call throws.
 */
package com.zentarix.ui.reservation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class ConfirmationReservationFragment$$ViewBinder<T extends ConfirmationReservationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be saved on it as soon as it is found;
    // createUnbinder is the hook a subclass can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.confirmation_location, "field 'confirmationLocation'");
    target.confirmationLocation = finder.castView(view, R.id.confirmation_location, "field 'confirmationLocation'");
    view = finder.findRequiredView(source, R.id.confirmation_pickup_datetime, "field 'confirmationPickupDateTime'");
    target.confirmationPickupDateTime = finder.castView(view, R.id.confirmation_pickup_datetime, "field 'confirmationPickupDateTime'");
    view = finder.findRequiredView(source, R.id.confirmation_return_datetime, "field 'confirmationReturnDateTime'");
    target.confirmationReturnDateTime = finder.castView(view, R.id.confirmation_return_datetime, "field 'confirmationReturnDateTime'");
    view = finder.findRequiredView(source, R.id.confirmation_number, "field 'confirmationNumber'");
    target.confirmationNumber = finder.castView(view, R.id.confirmation_number, "field 'confirmationNumber'");
    // findRequiredView fails when the id is absent, so the layout must contain every id looked up
    // here. The description string names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.confirmation_add_to_calendar, "field 'buttonCalendar' and method 'addTripToCalendar'");
    target.buttonCalendar = view;
    // Saved on the unbinder so unbind can clear this listener without going through the fragment's
    // field.
    unbinder.calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.addTripToCalendar();
      }
    });
    // The continue button has no fragment field, so the unbinder's continueView is the only
    // reference kept to it.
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

  protected static class InnerUnbinder<T extends ConfirmationReservationFragment> implements Unbinder {
    private T target;

    View calendarView;

    View continueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeated call is rejected here instead of
      // touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.confirmationLocation = null;
      target.confirmationPickupDateTime = null;
      target.confirmationReturnDateTime = null;
      target.confirmationNumber = null;
      calendarView.setOnClickListener(null);
      target.buttonCalendar = null;
      continueView.setOnClickListener(null);
    }
  }
}
