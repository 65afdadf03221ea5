/*
 * Connects a TodayDropOffFragment to its inflated layout. bind looks up each required view by id,
 * stores the four display views in the fragment's fields, and attaches click listeners that
 * forward to the fragment's handler methods. The clickable views are kept in an InnerUnbinder,
 * which bind returns. Calling its unbind once later nulls the fields and removes the listeners,
 * and a second call throws.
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

public class TodayDropOffFragment$$ViewBinder<T extends com.zentarix.ui.trips.TodayDropOffFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the target member and appears only in the error raised when the id
    // is missing from the layout; castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeText'");
    target.timeText = finder.castView(view, R.id.time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.airport, "field 'airportText'");
    target.airportText = finder.castView(view, R.id.airport, "field 'airportText'");
    view = finder.findRequiredView(source, R.id.location, "field 'locationText'");
    target.locationText = finder.castView(view, R.id.location, "field 'locationText'");
    view = finder.findRequiredView(source, R.id.directions, "method 'getDirections'");
    // Kept on the unbinder because the fragment holds no field for this view, and unbind needs it
    // to remove the listener.
    unbinder.directionsView = view;
    // The debouncing listener ignores a second click that arrives before the first one is
    // released, so a quick double tap runs getDirections once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getDirections();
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
        // The share and reserve handlers take the clicked view, so it is passed through; the
        // directions and trip details handlers take no argument.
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

  /**
   * Protected so a subclass can supply its own unbinder, such as one that overrides unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.zentarix.ui.trips.TodayDropOffFragment> implements Unbinder {
    private T target;

    View directionsView;

    View tripDetailsView;

    View shareView;

    View reserveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a repeated call
      // fails here before touching the cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.background = null;
      target.timeText = null;
      target.airportText = null;
      target.locationText = null;
      directionsView.setOnClickListener(null);
      tripDetailsView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      reserveView.setOnClickListener(null);
    }
  }
}
