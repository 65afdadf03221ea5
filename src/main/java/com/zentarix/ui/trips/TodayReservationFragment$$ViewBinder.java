/*
 * Connects a TodayReservationFragment to its inflated layout in the same way. bind finds each
 * required view by id, fills the three display fields, and routes the pickup, trip details, share
 * and reserve clicks to the fragment's methods. Those four clickable views are saved in the
 * returned InnerUnbinder, so that one later unbind call can null the fields and detach the
 * listeners.
 */
package com.zentarix.ui.trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;

public class TodayReservationFragment$$ViewBinder<T extends com.zentarix.ui.trips.TodayReservationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted member if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.airport, "field 'airportText'");
    target.airportText = finder.castView(view, R.id.airport, "field 'airportText'");
    view = finder.findRequiredView(source, R.id.pickup, "method 'startPickUpActivity'");
    // Stored only for unbind, since the fragment keeps no reference to the pickup view.
    unbinder.pickupView = view;
    // Debounced so that a fast double tap starts the pickup flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPickUpActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_details, "method 'showTripDetails'");
    unbinder.tripDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTripDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClickShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve_layout, "method 'onClickReserve'");
    unbinder.reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReserve(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clicked views between bind and unbind; target is null once unbinding
   * has happened.
   */
  protected static class InnerUnbinder<T extends com.zentarix.ui.trips.TodayReservationFragment> implements Unbinder {
    private T target;

    View pickupView;

    View tripDetailsView;

    View shareView;

    View reserveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is rejected with an exception rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that needs every view saved in bind, so it must only run after bind has
     * completed.
     */
    protected void unbind(T target) {
      target.background = null;
      target.timeText = null;
      target.airportText = null;
      pickupView.setOnClickListener(null);
      tripDetailsView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      reserveView.setOnClickListener(null);
    }
  }
}
