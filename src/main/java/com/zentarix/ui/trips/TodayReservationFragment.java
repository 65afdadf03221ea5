/*
 * Shows today's reservation card for a rental. Once the layout is inflated and bound, an airline
 * background is loaded and, if update has run first, the rental's start time and airport name are
 * shown. Its buttons open the pickup flow with the airport local code and the id given to update,
 * open trip details with the rental, or open the listing or reservation screens. The pickup and
 * details handlers do nothing until a rental has been supplied.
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
import com.zentarix.models.Rental;
import com.zentarix.models.Trip;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.pickup.PickupActivity;
import com.zentarix.ui.reservation.ReservationActivity;

import org.parceler.Parcels;

/**
 * A simple {@link Fragment} subclass.
 */
public class TodayReservationFragment extends Fragment {

    private OnClickReservationDetailsListener mListener;

    private Rental rental;
    /**
     * Id passed to update alongside the rental and forwarded unchanged to PickupActivity under
     * "ddi_id"; it stays 0 until update is called.
     */
    private long pickupDdiId;

    @BindView(R.id.background) ImageView background;
    @BindView(R.id.time) TextView timeText;
    @BindView(R.id.airport) TextView airportText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_today_reservation, container, false);
        ButterKnife.bind(this, view);

        initViews();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host implements the interface, and it is cleared again in
        // onDetach.
        if (context instanceof OnClickReservationDetailsListener) {
            mListener = (OnClickReservationDetailsListener) context;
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

        if(rental != null) {
            // Formatted with the airport's time zone name so the time reads as local to the
            // airport.
            timeText.setText(Utils.formatDate(rental.getStart(), false, true, rental.getAirport().getTimezoneName()));
            airportText.setText(rental.getAirport().getNameAndCode());
        }
    }

    /**
     * Stores state only. The displayed time and airport are read in initViews during onCreateView,
     * so values given after the view is created affect the click handlers but not the text.
     */
    public void update(Rental rental, long ddiId){
        this.rental = rental;
        this.pickupDdiId = ddiId;
    }

    @OnClick(R.id.pickup)
    void startPickUpActivity(){
        if(rental != null) {
            Intent intent = new Intent(getActivity(), PickupActivity.class);
            intent.putExtra("airport_lc", rental.getAirport().getLocalCode());
            intent.putExtra("ddi_id", pickupDdiId);
            startActivity(intent);
            // A zero for both animations disables the enter and exit transitions.
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.trip_details)
    void showTripDetails(){
        if(rental != null) {
            // The Rental is passed as a Trip, so the details screen gets the rental object itself.
            showTripDetails(rental);
        }
    }

    private void showTripDetails(Trip trip) {
        Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
        intent.putExtra("Trip", Parcels.wrap(trip));

        // Category UPCOMING is sent for a rental not yet activated and CURRENT once it is.
        if(!trip.isActivated()) {
            intent.putExtra("Category", TripsAndListingsActivity.UPCOMING);
        } else {
            intent.putExtra("Category", TripsAndListingsActivity.CURRENT);
        }
        startActivity(intent);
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

    public interface OnClickReservationDetailsListener {
        void onClickReservationDetails(Trip trip);
    }
}
