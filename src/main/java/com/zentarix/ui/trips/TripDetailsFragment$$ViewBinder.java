/*
 * Binds each view of the trip details page to its TripDetailsFragment field and links the cancel
 * button to cancelTrip. The cancel button is both a field and a click target, so it is stored on
 * the fragment and also kept in the unbinder. On unbind, the unbinder removes the listener and
 * nulls the field. Lookups run in a fixed order and stop at the first missing or wrongly typed
 * view.
 */
package com.zentarix.ui.trips;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

/**
 * Binds the text views and the cancel button of TripDetailsFragment; each id must exist in the
 * layout or findRequiredView throws.
 */
public class TripDetailsFragment$$ViewBinder<T extends com.zentarix.ui.trips.TripDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.trip_details_title, "field 'titleText'");
    // castView casts the found view to the field's declared type, here TextView, and throws if the
    // view is of another type.
    target.titleText = finder.castView(view, R.id.trip_details_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.trip_details_airport, "field 'airportText'");
    target.airportText = finder.castView(view, R.id.trip_details_airport, "field 'airportText'");
    view = finder.findRequiredView(source, R.id.trip_details_start_label, "field 'startLabel'");
    target.startLabel = finder.castView(view, R.id.trip_details_start_label, "field 'startLabel'");
    view = finder.findRequiredView(source, R.id.trip_details_start, "field 'startText'");
    target.startText = finder.castView(view, R.id.trip_details_start, "field 'startText'");
    view = finder.findRequiredView(source, R.id.trip_details_end_label, "field 'endLabel'");
    target.endLabel = finder.castView(view, R.id.trip_details_end_label, "field 'endLabel'");
    view = finder.findRequiredView(source, R.id.trip_details_end, "field 'endText'");
    target.endText = finder.castView(view, R.id.trip_details_end, "field 'endText'");
    view = finder.findRequiredView(source, R.id.trip_details_confirmation, "field 'confirmationText'");
    target.confirmationText = finder.castView(view, R.id.trip_details_confirmation, "field 'confirmationText'");
    view = finder.findRequiredView(source, R.id.trip_details_car, "field 'carText'");
    target.carText = finder.castView(view, R.id.trip_details_car, "field 'carText'");
    view = finder.findRequiredView(source, R.id.trip_details_cancel, "field 'cancelButton' and method 'cancelTrip'");
    // The field is declared as a plain View, so cancelButton takes the found view without a cast.
    target.cancelButton = view;
    unbinder.cancelView = view;
    // Taps are debounced and forwarded to cancelTrip, which checks for a trip and a listener
    // itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelTrip();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zentarix.ui.trips.TripDetailsFragment> implements Unbinder {
    private T target;

    View cancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleText = null;
      target.airportText = null;
      target.startLabel = null;
      target.startText = null;
      target.endLabel = null;
      target.endText = null;
      target.confirmationText = null;
      target.carText = null;
      // The listener is removed through the saved view, not the field, before cancelButton is
      // cleared.
      cancelView.setOnClickListener(null);
      target.cancelButton = null;
    }
  }
}
