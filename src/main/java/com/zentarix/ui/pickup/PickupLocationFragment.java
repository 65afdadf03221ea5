/*
 * Shows the pickup location page: a map of the pickup point, driver details, and overlays whose
 * visibility depends on the pickup option. onCreateView binds the views, loads initial location
 * data, starts the MapView and fills the text views; the map itself arrives later in onMapReady.
 * Two update overloads take data in either order. The AirportPickup one sets coordinates, address
 * and terminals, and the DriverDashItem one acts on the option kind. Both look up terminal
 * instructions once both are present. The MapView works only if it receives the lifecycle
 * callbacks forwarded here.
 */
package com.zentarix.ui.pickup;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;
import com.zentarix.models.PickupOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class PickupLocationFragment extends PickupFragment implements OnMapReadyCallback {

  @BindView(R.id.image_pickup_driver) ImageView imagePickupDriver;
  @BindView(R.id.text_driver_status) TextView textViewDriverStatus;
  @BindView(R.id.text_pickup_name) TextView textViewPickupName;
  @BindView(R.id.text_finding_driver) TextView textViewFindingDriver;
  @BindView(R.id.text_license_plate) TextView textViewLicensePlate;
  @BindView(R.id.text_eta) TextView textViewEta;
  @BindView(R.id.text_location) TextView textViewLocation;

  @BindView(R.id.overlay_top) View overlayTop;
  @BindView(R.id.overlay_top_info) TextView overlayTopInfo;
  @BindView(R.id.overlay_bottom) View overlayBottom;
  @BindView(R.id.pickup_area_directions) View buttonPickupDirections;

  @BindView(R.id.map) MapView mMapView;
  /**
   * Null until onMapReady; until then setMapLocation does nothing.
   */
  GoogleMap mGoogleMap;

  // data from driver item
  private DriverDashItem driverDashItem;
  /**
   * Filled by update(AirportPickup) and scanned by updateTerminal.
   */
  private ArrayList<AirportPickup.PickupTerminal> terminals;
  /**
   * Instructions of the matched terminal; showPickupAreaDirections opens only when they are not
   * blank.
   */
  private String instructions;

  // data components
  private String etaMinutes = "";
  private double airportLatitude = 0.0;
  private double airportLongitude = 0.0;
  private double lotLatitude = 0.0;
  private double lotLongitude = 0.0;
  private String addressStreet = "";
  private String addressCity = "";
  private String addressState = "";
  private String addressZip = "";
  private String driverPhone = "";
  private String driverStatus = "";
  private String driverName = "";
  private String pickupPhotoUrl = "";
  /**
   * Null means no driver has accepted yet, and fillViews then shows the finding-driver text in
   * place of name and plate.
   */
  private String pickupName;
  private String licensePlateText;
  private String ownTransportInstructions = "";
  /**
   * Only showTaxiOption assigns it, and only to true; once true, update(AirportPickup) centers the
   * map on the lot rather than the airport.
   */
  private boolean isOwnPickup;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View fragmentView = inflater.inflate(R.layout.fragment_pickup_location, container, false);
    ButterKnife.bind(this, fragmentView);
    // Must run before fillViews, which reads the driver status and ETA set here; it calls
    // getResources, so the fragment must be attached.
    setPickupLocation();
    // Starts the asynchronous map load; the saved state has to reach MapView.onCreate.
    initializeMapView(savedInstanceState);
    fillViews();
    return fragmentView;
  }

  /**
   * onResume through onLowMemory forward each event to the MapView, which needs them to run.
   */
  @Override
  public void onResume() {
    super.onResume();
    mMapView.onResume();
  }

  @Override
  public void onPause() {
    // The map pauses before the fragment, the reverse of the resume order.
    mMapView.onPause();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    mMapView.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mMapView.onSaveInstanceState(outState);
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mMapView.onLowMemory();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    mGoogleMap = googleMap;

    // Turn off map rotation
    mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

    // Always centers on the lot coordinates, which are still the initial values if no
    // AirportPickup has arrived; map moves requested before this point were dropped.
    setMapLocation(new LatLng(lotLatitude, lotLongitude));

  }

  @Override
  public void setUserVisibleHint(boolean visible) {
    super.setUserVisibleHint(visible);
    // When the page becomes visible and the bottom overlay is not showing, the top overlay's
    // slide-in animation plays again.
    if (visible) {
      if (overlayBottom.getVisibility() != View.VISIBLE) {
        animateInOverlayTop();
      }
    }
  }

  /**
   * Each show method acts only when its target overlay is hidden, so repeated calls do not restart
   * the animation; showing the bottom overlay also hides the top overlay and the directions
   * button.
   */
  void showBottomOverlay() {
    if (overlayBottom.getVisibility() != View.VISIBLE) {
      overlayTop.setVisibility(View.INVISIBLE);
      buttonPickupDirections.setVisibility(View.INVISIBLE);
      overlayBottom.setVisibility(View.VISIBLE);
      animateInOverlayBottom();
    }
  }

  void showTopOverlay() {
    if (overlayTop.getVisibility() != View.VISIBLE) {
      overlayBottom.setVisibility(View.INVISIBLE);
      overlayTop.setVisibility(View.VISIBLE);
      buttonPickupDirections.setVisibility(View.VISIBLE);
      animateInOverlayTop();
    }
  }

  /**
   * Swaps the top overlay for the info overlay, whose text is ownTransportInstructions.
   */
  void showTopInfoOverlay() {
    if (overlayTopInfo.getVisibility() != View.VISIBLE) {
      overlayTop.setVisibility(View.INVISIBLE);
      overlayTopInfo.setVisibility(View.VISIBLE);
      animateInOverlayTopInfo();
    }
  }

  @OnClick(R.id.taxi_directions)
  void showTaxiDirections() {
    // Builds a navigation URI to the lot, e.g. 40.0 and -100.0 give
    // "google.navigation:q=40.0,-100.0", and limits the intent to the Google Maps app.
    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + lotLatitude + "," + lotLongitude);
    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
    mapIntent.setPackage("com.google.android.apps.maps");
    startActivity(mapIntent);
  }

  @OnClick(R.id.pickup_area_directions)
  void showPickupAreaDirections() {
    // Does nothing until updateTerminal has found instructions that are not blank.
    if (instructions != null && !instructions.trim().isEmpty()) {
      Intent intent = new Intent(getActivity(), PickupInstructionsActivity.class);
      intent.putExtra("instructions", instructions);
      startActivity(intent);
    }
  }

  @Override
  void buttonNext() {
    // no next button action on this page
  }

  /**
   * Initial values used until update(AirportPickup) replaces them; the driver status comes from a
   * string resource.
   */
  private void setPickupLocation() {
    // initialize locations
    lotLatitude = 40.0;
    lotLongitude = -100.00;
    airportLatitude = 40.00;
    airportLongitude = -100.00;
    addressStreet = "100 Example Ave";
    addressCity = "Sampletown";
    addressState = "CA";
    addressZip = "00000";
    driverStatus = getResources().getString(R.string.hold_tight);
    etaMinutes = "15";
  }

  private void fillViews() {
    // fill the views
    if( pickupPhotoUrl != null && pickupPhotoUrl.length() > 0 ) {
      Glide.with(getContext()).load(pickupPhotoUrl).centerCrop().into(imagePickupDriver);
    }
    textViewDriverStatus.setText(driverStatus);
    // With a name, the name and plate show and the finding-driver text hides; without one, the
    // reverse.
    if( pickupName != null ) {
      textViewPickupName.setText(pickupName);
      textViewLicensePlate.setText(licensePlateText);
      textViewPickupName.setVisibility(View.VISIBLE);
      textViewLicensePlate.setVisibility(View.VISIBLE);
      textViewFindingDriver.setVisibility(View.GONE);
    } else {
      textViewPickupName.setVisibility(View.GONE);
      textViewLicensePlate.setVisibility(View.GONE);
      textViewFindingDriver.setVisibility(View.VISIBLE);
    }
    // E.g. etaMinutes "15" is formatted into the eta_minutes string.
    textViewEta.setText(getString(R.string.eta_minutes, etaMinutes));
    setLocationText();
    overlayTopInfo.setText(ownTransportInstructions);
  }

  // Map Interactions
  private void initializeMapView(Bundle savedInstanceState) {
    if (mMapView != null) {
      mMapView.onCreate(savedInstanceState);
      mMapView.getMapAsync(this);
    }
  }

  private void setMapLocation(LatLng location) {
    // Update the location and zoom of the MapView
    if (mGoogleMap != null) {
      // Zoom level 13. Each call replaces the marker of the call before.
      mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13));
      mGoogleMap.clear();
      mGoogleMap.addMarker(new MarkerOptions().position(location));
    }
  }

  private void animateInOverlayTop() {
    overlayTop.startAnimation(AnimationUtils.loadAnimation(
        getContext(),
        R.anim.animate_in_top));
  }

  /**
   * The info overlay uses the same slide-in animation as the top overlay.
   */
  private void animateInOverlayTopInfo() {
    overlayTopInfo.startAnimation(AnimationUtils.loadAnimation(
        getContext(),
        R.anim.animate_in_top));
  }

  private void animateInOverlayBottom() {
    overlayBottom.startAnimation(AnimationUtils.loadAnimation(
        getContext(),
        R.anim.animate_in_bottom));
  }

  // retrieve a DriverDashItem from the activity / activity service
  public void update(DriverDashItem driverDashItem) {

    // A null item is ignored and leaves the views as they were.
    if (driverDashItem != null) {
      this.driverDashItem = driverDashItem;
      // With the airport's terminals already here, the item's terminal is looked up at once.
      if (terminals != null && driverDashItem.getTerminalId() > 0) {
        updateTerminal(driverDashItem.getTerminalId());
      }

      PickupOption pickupOption = driverDashItem.getPickupOption();

      // An item with no pickup option gets the taxi view.
      if (pickupOption == null) {
        showTaxiOption();
      } else {
        // "shuttle" and "arranged" also fall back to the taxi view, "own" sets the busy-drivers
        // text for the info overlay first, and an unknown kind changes nothing before fillViews.
        switch (pickupOption.getKind()) {
          case "driver":
            showDriverOption(driverDashItem);
            break;
          case "shuttle":
            showShuttleOption(driverDashItem);
            break;
          case "own":
            ownTransportInstructions = getString(R.string.drivers_busy);
            showTaxiOption();
            break;
          case "arranged":
            showArrangedOption();
            break;
          default:
            break;
        }
      }
      // Refills the views from the fields just changed; for "driver" this repeats the fill already
      // done inside showDriverOption.
      fillViews();
    }
  }

  private void showShuttleOption(DriverDashItem driverDashItem) {
    showTaxiOption();
  }

  private void showArrangedOption() {
    showTaxiOption();
  }

  /**
   * Centers the map on the lot, shows the bottom overlay, then swaps the top overlay for the info
   * overlay.
   */
  private void showTaxiOption() {
    isOwnPickup = true;
    setMapLocation(new LatLng(lotLatitude, lotLongitude));
    showBottomOverlay();
    showTopInfoOverlay();
  }

  private void showDriverOption(DriverDashItem driverDashItem) {

    // Until the driver accepts, only status and ETA change and the directions button is hidden;
    // pickupName keeps its earlier value.
    if (!driverDashItem.isStatusAccepted()) {
      driverStatus = getResources().getString(R.string.hold_tight);
      etaMinutes = driverDashItem.getEstimatedWaitTime();
      buttonPickupDirections.setVisibility(View.INVISIBLE);
    } else {
      pickupName = driverDashItem.getPickupOption().getName();
      if ( driverDashItem.getDriverCar() != null) {
        String color = "";
        if( driverDashItem.getDriverCar().getColor() != null
            && !driverDashItem.getDriverCar().getColor().isEmpty() ) {
          // Capitalizes the first letter and adds a space, e.g. "blue" becomes "Blue "; a null or
          // empty color adds nothing.
          color = driverDashItem.getDriverCar().getColor()
              .substring(0,1).toUpperCase()
              .concat(driverDashItem.getDriverCar().getColor().substring(1) )
              .concat(" ");
        }
        // When car details exist, the option name is replaced by color, make and model, e.g. "Blue
        // " + make + " " + model.
        pickupName = color
                + driverDashItem.getDriverCar().getMake()
                + " "
                + driverDashItem.getDriverCar().getModel();
        licensePlateText = getString(R.string.license_num, driverDashItem.getDriverCar().getPlate());
      }
      pickupPhotoUrl = driverDashItem.getPickupOption().getImage1();

      driverName = driverDashItem.getDriverFirstName();
      // A null or empty first name becomes "Your driver" in the status text.
      if ( driverName == null || driverName.length() < 1) {
        driverName = "Your driver";
      }
      driverStatus = getResources().getString(R.string.is_arriving, driverName);
      etaMinutes = driverDashItem.getEstimatedWaitTime();
      buttonPickupDirections.setVisibility(View.VISIBLE);
      buttonPickupDirections.startAnimation(AnimationUtils.
          loadAnimation(getContext(), R.anim.animate_in_bottom));
    }
    fillViews();
    // Brings back the top overlay and the directions button if the taxi view had hidden them.
    if (overlayTop.getVisibility() != View.VISIBLE) {
      showTopOverlay();
    }
  }

  // retrieve an AirportPickup from the activity / activity service
  public void update(AirportPickup airportPickup) {
    // A null pickup is ignored.
    if (airportPickup != null) {
      airportLatitude = airportPickup.getLat();
      airportLongitude = airportPickup.getLon();
      lotLatitude = airportPickup.getLotLat();
      lotLongitude = airportPickup.getLotLon();
      addressStreet = airportPickup.getLotStreet();
      addressCity = airportPickup.getLotCity();
      addressState = airportPickup.getLotState();
      addressZip = airportPickup.getLotZip();
      terminals = airportPickup.getPickupTerminals();

      // Terminal ids of zero or below mean none was chosen. This applies when the driver item
      // arrived before the airport; a later driver update looks up the terminal itself.
      if (driverDashItem != null && driverDashItem.getTerminalId() > 0 ) {
        updateTerminal(driverDashItem.getTerminalId());
      }

      setLocationText();
      // With isOwnPickup set the map centers on the lot; otherwise it centers on the airport.
      if (isOwnPickup) {
        setMapLocation(new LatLng(lotLatitude, lotLongitude));
      } else {
        setMapLocation(new LatLng(airportLatitude, airportLongitude));
      }
    }
  }

  private void setLocationText() {
    // Formats street, city, state and zip into one line through the pickup_location_text resource.
    textViewLocation.setText(getString(R.string.pickup_location_text,
        addressStreet,
        addressCity,
        addressState,
        addressZip));
  }

  /**
   * Scans in order, and the first terminal with a matching id wins; with no match, instructions
   * keep their previous value.
   */
  public void updateTerminal(long terminalId) {
    for ( AirportPickup.PickupTerminal terminal : terminals ) {
      if ( terminal.getId() == terminalId) {
        instructions = terminal.getInstructions();
        break;
      }
    }
  }
}
