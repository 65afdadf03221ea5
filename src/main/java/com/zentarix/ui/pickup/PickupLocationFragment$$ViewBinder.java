/*
 * Binds the views of PickupLocationFragment to its fields and wires two click targets. bind looks
 * up every required view in the source by id, casts it where the field is typed narrower than
 * View, and assigns it to the fragment. The pickup-area button is both a field and a click target,
 * while the taxi button is only a click target. Clicks reach showPickupAreaDirections and
 * showTaxiDirections through debouncing listeners. The InnerUnbinder keeps both clickable views so
 * unbind can null all twelve fields and remove both listeners.
 */
package com.zentarix.ui.pickup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zentarix.R;
import com.google.android.gms.maps.MapView;

public class PickupLocationFragment$$ViewBinder<T extends PickupLocationFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.image_pickup_driver, "field 'imagePickupDriver'");
    target.imagePickupDriver = finder.castView(view, R.id.image_pickup_driver, "field 'imagePickupDriver'");
    view = finder.findRequiredView(source, R.id.text_driver_status, "field 'textViewDriverStatus'");
    target.textViewDriverStatus = finder.castView(view, R.id.text_driver_status, "field 'textViewDriverStatus'");
    view = finder.findRequiredView(source, R.id.text_pickup_name, "field 'textViewPickupName'");
    target.textViewPickupName = finder.castView(view, R.id.text_pickup_name, "field 'textViewPickupName'");
    view = finder.findRequiredView(source, R.id.text_finding_driver, "field 'textViewFindingDriver'");
    target.textViewFindingDriver = finder.castView(view, R.id.text_finding_driver, "field 'textViewFindingDriver'");
    view = finder.findRequiredView(source, R.id.text_license_plate, "field 'textViewLicensePlate'");
    target.textViewLicensePlate = finder.castView(view, R.id.text_license_plate, "field 'textViewLicensePlate'");
    view = finder.findRequiredView(source, R.id.text_eta, "field 'textViewEta'");
    target.textViewEta = finder.castView(view, R.id.text_eta, "field 'textViewEta'");
    view = finder.findRequiredView(source, R.id.text_location, "field 'textViewLocation'");
    target.textViewLocation = finder.castView(view, R.id.text_location, "field 'textViewLocation'");
    view = finder.findRequiredView(source, R.id.overlay_top, "field 'overlayTop'");
    // overlayTop and overlayBottom are plain View fields, so they need no cast.
    target.overlayTop = view;
    view = finder.findRequiredView(source, R.id.overlay_top_info, "field 'overlayTopInfo'");
    target.overlayTopInfo = finder.castView(view, R.id.overlay_top_info, "field 'overlayTopInfo'");
    view = finder.findRequiredView(source, R.id.overlay_bottom, "field 'overlayBottom'");
    target.overlayBottom = view;
    view = finder.findRequiredView(source, R.id.pickup_area_directions, "field 'buttonPickupDirections' and method 'showPickupAreaDirections'");
    target.buttonPickupDirections = view;
    // The same view is also kept on the unbinder, because unbind clears its listener through this
    // reference after the fragment field has already been nulled.
    unbinder.pickupDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPickupAreaDirections();
      }
    });
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.taxi_directions, "method 'showTaxiDirections'");
    // The taxi button has no fragment field, so the unbinder holds the only reference used to
    // clear its listener.
    unbinder.taxiDirectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showTaxiDirections();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that supplies the InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PickupLocationFragment> implements Unbinder {
    private T target;

    View pickupDirectionsView;
    View taxiDirectionsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call, because target is set to null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled first and the listeners removed after; the listener closures capture
     * target, so removing them drops those references from the views.
     */
    protected void unbind(T target) {
      target.imagePickupDriver = null;
      target.textViewDriverStatus = null;
      target.textViewPickupName = null;
      target.textViewFindingDriver = null;
      target.textViewLicensePlate = null;
      target.textViewEta = null;
      target.textViewLocation = null;
      target.overlayTop = null;
      target.overlayTopInfo = null;
      target.overlayBottom = null;
      target.buttonPickupDirections = null;
      target.mMapView = null;

      pickupDirectionsView.setOnClickListener(null);
      taxiDirectionsView.setOnClickListener(null);
    }
  }
}
