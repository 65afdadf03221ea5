/*
 * Shows a rental's check-in details: the car greeting, the owner's introduction and optional
 * welcome note, and the return date. Taps start navigation to the airport lot, open the trip
 * details, or open the listing or reservation screens. The rental must be passed to update before
 * onCreateView, because initViews reads it only once while the views are built. Directions need
 * fine location permission: without it, the tap requests the permission, and
 * onRequestPermissionsResult repeats the tap once access is granted. With no rental, the views
 * keep their layout defaults and the directions and trip-details taps do nothing.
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
import com.zentarix.models.Rental;
import com.zentarix.models.Trip;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.reservation.ReservationActivity;

import org.parceler.Parcels;

public class CheckInReservationFragment extends Fragment {

    /**
     * Request code that links the permission result in onRequestPermissionsResult back to the
     * directions tap.
     */
    private static final int PERMISSION_LOCATION = 101;

    private TodayReservationFragment.OnClickReservationDetailsListener mListener;

    @BindView(R.id.background) ImageView background;
    @BindView(R.id.introduce_car_title) TextView introduceCarTitle;
    @BindView(R.id.introduce_car_text) TextView introduceCarText;
    @BindView(R.id.welcome_note_row) View welcomeNoteRow;
    @BindView(R.id.welcome_title) TextView welcomeTitle;
    @BindView(R.id.welcome_text) TextView welcomeText;
    @BindView(R.id.date_return) TextView dateReturn;
    @BindView(R.id.car_image) ImageView carImage;
    @BindView(R.id.person_image) ImageView personImage;

    private Rental rental;

    public CheckInReservationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_in_reservation, container, false);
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
        if (context instanceof TodayReservationFragment.OnClickReservationDetailsListener) {
            mListener = (TodayReservationFragment.OnClickReservationDetailsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void initViews() {
        Glide.with(getContext())
                .load(R.drawable.bg_1)
                .centerCrop()
                .into(background);

        if (rental != null) {
            // The greeting block runs only when both car and owner exist; otherwise the title, the
            // introduction, the welcome title and the welcome row keep their layout defaults,
            // while the return date below is still set.
            if (rental.getCar() != null && rental.getCar().getOwner() != null) {
                // Without a car name, the title falls back to a plain greeting.
                if (rental.getCar().getName() != null) {
                    introduceCarTitle.setText(getString(R.string.introduce_car_hi, rental.getCar().getName()));
                } else {
                    introduceCarTitle.setText("Hi!");
                }
                // A missing owner city selects the shorter string, which takes the first name and
                // the two dates; the full string takes the first name, the city, the start and the
                // end.
                if (rental.getCar().getOwner().getCity() != null) {
                    introduceCarText.setText(getString(R.string.introduce_car_full,
                            rental.getCar().getOwner().getFirstName(),
                            rental.getCar().getOwner().getCity(),
                            Utils.formatDate(rental.getStart(), true, false, rental.getAirport().getTimezoneName()),
                            Utils.formatDate(rental.getEnd(), true, false, rental.getAirport().getTimezoneName())));
                } else {
                    introduceCarText.setText(getString(R.string.introduce_car_no_city,
                            rental.getCar().getOwner().getFirstName(),
                            Utils.formatDate(rental.getStart(), true, false, rental.getAirport().getTimezoneName()),
                            Utils.formatDate(rental.getEnd(), true, false, rental.getAirport().getTimezoneName())));
                }
                welcomeTitle.setText(getString(R.string.welcome_note, rental.getCar().getOwner().getFirstName()));
                //hide welcome note if the owner didn't input any description
                if (rental.getCar().getOwner().getAboutMe() != null &&
                        !rental.getCar().getOwner().getAboutMe().trim().isEmpty()) {
                    welcomeText.setText(rental.getCar().getOwner().getAboutMe());
                    welcomeNoteRow.setVisibility(View.VISIBLE);
                } else {
                    welcomeNoteRow.setVisibility(View.GONE);
                }
            }
            // The return date is formatted in the airport's time zone, so getAirport must return
            // an airport here, as it must everywhere else in this fragment.
            dateReturn.setText(Utils.formatDate(rental.getEnd(), rental.getAirport().getTimezoneName()));
        }
    }

    public void update(Rental r) {
        // Only stores the rental; the views are not refreshed here.
        rental = r;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The tap is repeated only when this request code returns with its permission granted; an
        // empty grantResults, as for an interrupted request, or a denial leaves it unanswered.
        if (requestCode == PERMISSION_LOCATION &&
                grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // getDirections now passes the permission check and starts navigation.
            getDirections();
        }
    }

    @OnClick(R.id.directions)
    void getDirections() {
        if (rental != null) {
            //start map directions intent
            int permissionCheck = ContextCompat.checkSelfPermission(
                    getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
            // Without fine location permission, the tap only asks for it, and navigation then
            // starts from onRequestPermissionsResult.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_LOCATION);
            } else {
                // The lot's coordinates form the navigation query; for example, lat 40.64 and lon
                // -73.78 give google.navigation:q=40.64,-73.78.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" +
                        rental.getAirport().getLotLat() + "," + rental.getAirport().getLotLon());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage limits the intent to the Google Maps app, so no app chooser is shown.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        }
    }

    @OnClick(R.id.trip_details)
    void showTripDetails() {
        // A tap before update has supplied a rental does nothing.
        if (rental != null) {
            showTripDetails(rental);
        }
    }

    private void showTripDetails(Trip trip) {
        Intent intent = new Intent(getActivity(), TripDetailsActivity.class);
        intent.putExtra("Trip", Parcels.wrap(trip));
        // Category UPCOMING marks a trip that is not activated and CURRENT one that is.
        if (!trip.isActivated()) {
            intent.putExtra("Category", TripsAndListingsActivity.UPCOMING);
        } else {
            intent.putExtra("Category", TripsAndListingsActivity.CURRENT);
        }
        startActivity(intent);
        // A transition of 0, 0 switches screens with no animation.
        getActivity().overridePendingTransition(0, 0);
    }

    @OnClick(R.id.share_layout)
    void onClickShare(View view) {
        // Opens ListingActivity with no extras; the rental is not passed.
        Intent intent = new Intent(getActivity(), ListingActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.reserve_layout)
    void onClickReserve(View view) {
        // Opens ReservationActivity with no extras, so that screen gets nothing from this rental.
        Intent intent = new Intent(getActivity(), ReservationActivity.class);
        startActivity(intent);
    }
}
