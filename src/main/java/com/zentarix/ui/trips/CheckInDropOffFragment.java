/*
 * Shows a listing's drop-off summary (the background image, the airport location and the shared
 * and return dates) and opens the pickup, trip details, listing or reservation screens when their
 * views are tapped. The listing must reach update before onCreateView, because initViews reads it
 * only once while the views are built. A later update changes what the click handlers send but not
 * what is displayed. Without a listing the views keep their layout defaults, and the pickup and
 * trip-details taps do nothing.
 */
package com.zentarix.ui.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.zentarix.ui.pickup.PickupActivity;
import com.zentarix.ui.reservation.ReservationActivity;

import org.parceler.Parcels;

public class CheckInDropOffFragment extends Fragment {

    private TodayDropOffFragment.OnClickDropoffDetailsListener mListener;

    @BindView(R.id.background) ImageView background;
    @BindView(R.id.date_shared) TextView dateShared;
    @BindView(R.id.date_return) TextView dateReturn;
    @BindView(R.id.airport) TextView airportText;
    @BindView(R.id.pickup) View pickupButton;

    private Listing listing;

    public CheckInDropOffFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_dropoff, container, false);
        // Binding must come before initViews, which writes into the bound fields.
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity implementing the listener interface is kept; any other host leaves
        // mListener null.
        if (context instanceof TodayDropOffFragment.OnClickDropoffDetailsListener) {
            mListener = (TodayDropOffFragment.OnClickDropoffDetailsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initViews() {
        // The background is loaded whether or not a listing is set, scaled with centerCrop to fill
        // the view.
        Glide.with(getContext())
                .load(R.drawable.bg_1)
                .centerCrop()
                .into(background);

        if (listing != null) {
            //hide pick-up button if the listing has no driver dash item
            if (listing.getDriverDashItemId() <= 0) {
                // INVISIBLE rather than GONE keeps the button's space in the layout; an id of 0 or
                // below hides it, and nothing here makes it visible again.
                pickupButton.setVisibility(View.INVISIBLE);
            }

            // The format string receives the lot city, the lot state and the airport local code,
            // in that order.
            airportText.setText(getResources().getString(R.string.dropoff_location_text,
                    listing.getAirport().getLotCity(), listing.getAirport().getLotState(),
                    listing.getAirport().getLocalCode()));
            // Both dates are formatted in the airport's time zone, so they read as local time at
            // that airport.
            dateShared.setText(Utils.formatDate(listing.getCheckedInTime(), listing.getAirport().getTimezoneName()));
            dateReturn.setText(Utils.formatDate(listing.getEnd(), listing.getAirport().getTimezoneName()));
        }
    }

    public void update(Listing listing) {
        // Only stores the listing; the views are not refreshed here.
        this.listing = listing;
    }

    @OnClick(R.id.pickup)
    void startPickUpActivity() {
        if (listing != null) {
            //start pick up activity
            Intent intent = new Intent(getActivity(), PickupActivity.class);
            // PickupActivity receives the airport local code and the driver dash item id under
            // these two keys.
            intent.putExtra("airport_lc", listing.getAirport().getLocalCode());
            intent.putExtra("ddi_id", listing.getDriverDashItemId());
            startActivity(intent);
            // A transition of 0, 0 switches screens with no animation.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.trip_details)
    void showTripDetails(){
        // Passes the listing as a Trip; a tap before update has supplied one does nothing.
        if (listing != null) {
            showTripDetails(listing);
        }
    }

    private void showTripDetails(Trip trip){
        Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
        intent.putExtra("Trip", Parcels.wrap(trip));
        // The category is UPCOMING for a trip not yet activated and CURRENT once it is.
        if (!trip.isActivated()) {
            intent.putExtra("Category", TripsAndListingsActivity.UPCOMING);
        }else{
            intent.putExtra("Category", TripsAndListingsActivity.CURRENT);
        }
        startActivity(intent);
        getActivity().overridePendingTransition(0,0);
    }

    @OnClick(R.id.share_layout)
    void onClickShare(View view){
        // Opens ListingActivity with no extras; the listing held by this fragment is not passed.
        Intent intent = new Intent(getActivity(), ListingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reserve_layout)
    void onClickReserve(View view){
        Intent intent = new Intent(getActivity(), ReservationActivity.class);
        startActivity(intent);
    }
}
