/*
 * Shows the drop-off card for a listing. After inflation the view fields are bound, an airline
 * background is loaded and, if update has already supplied a listing, its start time, airport name
 * and address are written into the text views. Taps on the card open navigation to the airport
 * lot, trip details, the listing screen or the reservation screen. Navigation first asks for fine
 * location permission and reruns itself from onRequestPermissionsResult once it is granted. The
 * listing is the only state the handlers share, and every handler except share and reserve does
 * nothing while it is null.
 */
package com.zentarix.ui.trips;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Listing;
import com.zentarix.models.Trip;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.reservation.ReservationActivity;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 */
public class TodayDropOffFragment extends Fragment {

    /**
     * Request code that lets onRequestPermissionsResult tell this fragment's location request
     * apart from other permission requests.
     */
    private final static int PERMISSION_LOCATION = 101;

    private OnClickDropoffDetailsListener mListener;

    @BindView(R.id.background) ImageView background;
    @BindView(R.id.time) TextView timeText;
    @BindView(R.id.airport) TextView airportText;
    @BindView(R.id.location) TextView locationText;

    Listing listing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_today_dropoff, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements the interface; otherwise
        // mListener stays null.
        if (context instanceof OnClickDropoffDetailsListener) {
            mListener = (OnClickDropoffDetailsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initViews() {
        Glide.with(getContext())
                .load(R.drawable.bg_airline)
                .centerCrop()
                .into(background);

        if(listing != null) {
            // The airport's time zone name is passed so that the start time is formatted for that
            // zone.
            timeText.setText(Utils.formatDate(listing.getStart(), false, true, listing.getAirport().getTimezoneName()));
            airportText.setText(listing.getAirport().getNameAndCode());

            // The address is split at its first comma only: "abc,def,ghi" shows "abc" on one line
            // and "def,ghi" on the next. Without a comma, the whole address stays on one line.
            int indexOfFirstComma = listing.getAirport().getFullAddress().indexOf(",");
            if(indexOfFirstComma==-1) {
                locationText.setText(listing.getAirport().getFullAddress());
            } else {
                locationText.setText(listing.getAirport().getFullAddress().substring(0, indexOfFirstComma)+"\n"+listing.getAirport().getFullAddress().substring(indexOfFirstComma+1));
            }
        }
    }

    /**
     * Only stores the listing. The text views are filled from it in initViews during onCreateView,
     * so a call after the view exists changes what the click handlers use but not the displayed
     * text.
     */
    public void update(Listing listing){
        this.listing = listing;
    }

    @OnClick(R.id.directions)
    void getDirections(){
        if(listing != null) {
            // Without the grant no intent is sent; the answer to the request arrives in
            // onRequestPermissionsResult, which calls this method again.
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_LOCATION);
            } else {
                // Builds a navigation URI from the lot latitude followed by the longitude, and
                // setPackage directs the intent to the Google Maps app alone.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + listing.getAirport().getLotLat() + "," + listing.getAirport().getLotLon());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDirections();
            }
        }
    }

    @OnClick(R.id.trip_details)
    void showTripDetails(){
        if(listing != null) {
            // A Listing is passed where a Trip is expected, so the details screen receives the
            // listing object itself.
            showTripDetails(listing);
        }
    }

    private void showTripDetails(Trip trip) {
        Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
        intent.putExtra("Trip", Parcels.wrap(trip));

        // Category UPCOMING marks a trip not yet activated and CURRENT one that is;
        // TripDetailsActivity reads this extra under the key "Category".
        if(!trip.isActivated()) {
            intent.putExtra("Category", TripsAndListingsActivity.UPCOMING);
        } else {
            intent.putExtra("Category", TripsAndListingsActivity.CURRENT);
        }
        startActivity(intent);
        // Passing 0 for both animations switches off the activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.share_layout)
    void onClickShare(View view) {
        startActivity(new Intent(getActivity(), ListingActivity.class));
    }

    @OnClick(R.id.reserve_layout)
    void onClickReserve(View view){
        startActivity(new Intent(getActivity(), ReservationActivity.class));
    }

    public interface OnClickDropoffDetailsListener {
        void onClickDropoffDetails(Trip trip);
    }
}
