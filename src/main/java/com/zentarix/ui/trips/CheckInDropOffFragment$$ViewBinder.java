/*
 * Wires the drop-off check-in fragment to its inflated layout for ButterKnife: bind looks up each
 * required view by id, stores the typed views in the fragment's fields, and attaches click
 * listeners that call the fragment's handlers. The returned InnerUnbinder keeps the clickable
 * views, including those with no matching field, so a later unbind can null the fragment's fields
 * and detach every listener. bind must run before unbind, and unbind succeeds only once.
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

public class CheckInDropOffFragment$$ViewBinder<T extends CheckInDropOffFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field or method in that error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.date_shared, "field 'dateShared'");
    target.dateShared = finder.castView(view, R.id.date_shared, "field 'dateShared'");
    view = finder.findRequiredView(source, R.id.date_return, "field 'dateReturn'");
    target.dateReturn = finder.castView(view, R.id.date_return, "field 'dateReturn'");
    view = finder.findRequiredView(source, R.id.airport, "field 'airportText'");
    target.airportText = finder.castView(view, R.id.airport, "field 'airportText'");
    view = finder.findRequiredView(source, R.id.pickup, "field 'pickupButton' and method 'startPickUpActivity'");
    // The pickup view both fills a field and triggers a handler, so it is kept on the fragment and
    // on the unbinder.
    target.pickupButton = view;
    unbinder.pickupView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one before
    // passing it to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPickUpActivity();
      }
    });
    // This view and the two below have no field on the fragment, so only the unbinder holds them,
    // which is how unbind can still clear their listeners.
    view = finder.findRequiredView(source, R.id.trip_details, "method 'showTripDetails'");
    unbinder.tripDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTripDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "method 'onClickShare'");
    unbinder.shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reserve_layout, "method 'onClickReserve'");
    unbinder.reserveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReserve(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckInDropOffFragment> implements Unbinder {
    private T target;

    View pickupView;
    View tripDetailsView;
    View shareLayoutView;
    View reserveLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.background = null;
      target.dateShared = null;
      target.dateReturn = null;
      target.airportText = null;
      // Listeners are cleared as well as fields, so these views stop holding the anonymous
      // listeners that capture the fragment.
      pickupView.setOnClickListener(null);
      target.pickupButton = null;
      tripDetailsView.setOnClickListener(null);
      shareLayoutView.setOnClickListener(null);
      reserveLayoutView.setOnClickListener(null);
    }
  }
}
