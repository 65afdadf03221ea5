/*
 * Wires the reservation check-in fragment to its inflated layout for ButterKnife: bind fills nine
 * view fields on the fragment and attaches click listeners to four views that call its handlers.
 * The returned InnerUnbinder keeps those four clickable views, so a later unbind can null every
 * field and detach each listener. bind must run before unbind, and unbind succeeds only once,
 * because it clears its reference to the fragment.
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

public class CheckInReservationFragment$$ViewBinder<T extends CheckInReservationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field or method in that error; castView then casts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.introduce_car_title, "field 'introduceCarTitle'");
    target.introduceCarTitle = finder.castView(view, R.id.introduce_car_title, "field 'introduceCarTitle'");
    view = finder.findRequiredView(source, R.id.introduce_car_text, "field 'introduceCarText'");
    target.introduceCarText = finder.castView(view, R.id.introduce_car_text, "field 'introduceCarText'");
    view = finder.findRequiredView(source, R.id.welcome_note_row, "field 'welcomeNoteRow'");
    // welcomeNoteRow is declared as a plain View, so it is assigned without castView.
    target.welcomeNoteRow = view;
    view = finder.findRequiredView(source, R.id.welcome_title, "field 'welcomeTitle'");
    target.welcomeTitle = finder.castView(view, R.id.welcome_title, "field 'welcomeTitle'");
    view = finder.findRequiredView(source, R.id.welcome_text, "field 'welcomeText'");
    target.welcomeText = finder.castView(view, R.id.welcome_text, "field 'welcomeText'");
    view = finder.findRequiredView(source, R.id.date_return, "field 'dateReturn'");
    target.dateReturn = finder.castView(view, R.id.date_return, "field 'dateReturn'");
    view = finder.findRequiredView(source, R.id.car_image, "field 'carImage'");
    target.carImage = finder.castView(view, R.id.car_image, "field 'carImage'");
    view = finder.findRequiredView(source, R.id.person_image, "field 'personImage'");
    target.personImage = finder.castView(view, R.id.person_image, "field 'personImage'");
    // directions, trip_details, share_layout and reserve_layout are click-only: the fragment has
    // no field for them, so only the unbinder holds them for clearing.
    view = finder.findRequiredView(source, R.id.directions, "method 'getDirections'");
    unbinder.directionsView = view;
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so rapid
    // taps reach getDirections at most once per burst.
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
    // The caller must keep this unbinder to release the bindings later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckInReservationFragment> implements Unbinder {
    private T target;

    View directionsView;
    View tripDetailsView;
    View shareLayoutView;
    View reserveLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.background = null;
      target.introduceCarTitle = null;
      target.introduceCarText = null;
      target.welcomeNoteRow = null;
      target.welcomeTitle = null;
      target.welcomeText = null;
      target.dateReturn = null;
      target.carImage = null;
      target.personImage = null;
      // Clearing the listeners stops these views from holding the anonymous listeners that capture
      // the fragment.
      directionsView.setOnClickListener(null);
      tripDetailsView.setOnClickListener(null);
      shareLayoutView.setOnClickListener(null);
      reserveLayoutView.setOnClickListener(null);
    }
  }
}
