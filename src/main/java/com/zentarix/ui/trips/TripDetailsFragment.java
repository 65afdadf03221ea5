/*
 * Holds one trip and its category and writes them into the bound views whenever both the data and
 * the view exist. update stores the data and fills the views at once if they are up; onCreateView
 * fills them from data stored earlier. fillViews sets the dates with the airport's zone name,
 * chooses titles and labels by trip type, picks the car text and decides whether cancel shows. A
 * tap on cancel hands the trip to the listener host.
 */
package com.zentarix.ui.trips;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Rental;
import com.zentarix.models.Trip;

/**
 * Shows one trip: kind, airport, start and end in the airport's time zone, confirmation and car.
 * An upcoming trip can be cancelled when the host implements OnTripCancelledListener.
 */
public class TripDetailsFragment extends Fragment {

    /**
     * Set only when the host implements the listener; it stays null otherwise, and again after
     * detach.
     */
    private OnTripCancelledListener mListener;

    @BindView(R.id.trip_details_title) TextView titleText;
    @BindView(R.id.trip_details_airport) TextView airportText;
    @BindView(R.id.trip_details_start_label) TextView startLabel;
    @BindView(R.id.trip_details_start) TextView startText;
    @BindView(R.id.trip_details_end_label) TextView endLabel;
    @BindView(R.id.trip_details_end) TextView endText;
    @BindView(R.id.trip_details_confirmation) TextView confirmationText;
    @BindView(R.id.trip_details_car) TextView carText;
    @BindView(R.id.trip_details_cancel) View cancelButton;

    private Trip trip;
    private int tripCategory;

    public TripDetailsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_details, container, false);
        ButterKnife.bind(this, view);

        // If update was never called there is no trip, and the views keep their layout text.
        if (trip != null) {
            fillViews();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without the listener the cancel button stays hidden.
        if (context instanceof OnTripCancelledListener) {
            mListener = (OnTripCancelledListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * May be called before the view exists; the views are then filled in onCreateView.
     */
    public void update(Trip trip, int tripCategory) {
        this.trip = trip;
        this.tripCategory = tripCategory;
        // getView is null until onCreateView has returned, so in that case the fill waits for that
        // callback.
        if (getView() != null) {
            fillViews();
        }
    }

    private void fillViews() {
        // Start and end are both formatted with this zone name, which is read once here.
        String timezone = trip.getAirport().getTimezoneName();

        airportText.setText(trip.getAirport().getNameAndCode());
        startText.setText(Utils.formatDate(trip.getStart(), timezone));
        endText.setText(Utils.formatDate(trip.getEnd(), timezone));
        confirmationText.setText(String.format("Confirmation: #%s", trip.getConfirmation()));

        // A listing starts with the owner's drop-off, a rental with the renter's pickup.
        switch (trip.getType()) {
            case LISTING:
                titleText.setText("Dropoff");
                startLabel.setText("Drop off:");
                endLabel.setText("Pick up:");
                break;
            case RENTAL:
                titleText.setText("Reservation");
                startLabel.setText("Pick up:");
                endLabel.setText("Drop off:");
                break;
        }

        // The car text falls back in order: the car's maker and model, then a rental's vehicle
        // class, then an empty string. The empty string also clears text left by an earlier fill.
        if (trip.getCar() != null && trip.getCar().getCarModel() != null) {
            carText.setText(String.format("%s %s", trip.getCar().getCarModel().getMaker(),
                    trip.getCar().getCarModel().getModel()));
        } else if (trip instanceof Rental) {
            carText.setText(String.format("Vehicle class: %s", ((Rental) trip).getVehicleClass()));
        } else {
            carText.setText("");
        }

        // Only a trip not yet started can be cancelled.
        if (tripCategory == TripsAndListingsActivity.UPCOMING && mListener != null) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.trip_details_cancel)
    void cancelTrip() {
        // Ignores a tap when no trip is set or after the listener has been dropped.
        if (trip != null && mListener != null) {
            mListener.OnTripCancelled(trip);
        }
    }

    public interface OnTripCancelledListener {
        void OnTripCancelled(Trip trip);
    }
}
