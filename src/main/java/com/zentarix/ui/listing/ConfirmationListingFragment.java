/*
 * The host activity is captured in onAttach and told through onConfirmation when continue is
 * pressed. update() fills the four text views and keeps the listing. The calendar button checks
 * both calendar permissions and asks for them if either is missing, then runs again from
 * onRequestPermissionsResult once both are granted. Utils.getCalendarAndAddTrip does the writing
 * and calls back onTripAddedToCalendar, which shows the chosen calendar's name in a Snackbar.
 */
package com.zentarix.ui.listing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.listeners.OnTripAddedToCalendarListener;
import com.zentarix.models.Listing;
import com.zentarix.models.Trip;

/**
 * Final step of the listing flow: shows the created listing, offers to add it to the device
 * calendar and reports completion to the host activity.
 */
public class ConfirmationListingFragment extends Fragment implements OnTripAddedToCalendarListener {

    /**
     * Request code that lets onRequestPermissionsResult tell this calendar request apart from
     * other results delivered to the fragment.
     */
    private static final int PERMISSION_CALENDAR = 101;
    @BindView(R.id.confirmation_location) TextView confirmationLocation;
    @BindView(R.id.confirmation_dropoff_datetime) TextView confirmationDropoffDateTime;
    @BindView(R.id.confirmation_pickup_datetime) TextView confirmationPickupDateTime;
    @BindView(R.id.confirmation_number) TextView confirmationNumber;
    @BindView(R.id.confirmation_add_to_calendar) View buttonCalendar;
    private OnConfirmationListener mListener;
    private Listing listing;

    public ConfirmationListingFragment() {
        // Required empty public constructor
    }

    /**
     * Must be called after onCreateView, because it writes to the bound TextViews. Stores the
     * listing so a later calendar click has something to add. The owner drops the car off at the
     * start and picks it up at the end, both shown in the airport's zone.
     */
    public void update(String airportName, Listing listing, String timeZone) {
        this.listing = listing;

        confirmationLocation.setText(airportName);

        confirmationDropoffDateTime.setText(Utils.formatDate(listing.getStart(), timeZone));

        confirmationPickupDateTime.setText(Utils.formatDate(listing.getEnd(), timeZone));

        // Prefixes the listing's confirmation value with "#"; for example, a value of 1234 shows
        // as "Confirmation: #1234".
        confirmationNumber.setText(String.format("Confirmation: #%s", listing.getConfirmation()));
    }

    /**
     * Only reports completion; leaving this screen is up to the host.
     */
    @OnClick(R.id.toolbar_bottom_continue) public void done() {
        mListener.onConfirmation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirmation_listing, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnConfirmationListener) {
            mListener = (OnConfirmationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnConfirmationListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.confirmation_add_to_calendar) void addTripToCalendar() {
        // Both read and write are checked, and if either one is missing, both are asked for again
        // in a single request.
        int permissionCheckRead = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_CALENDAR);
        int permissionCheckWrite = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_CALENDAR);

        if (permissionCheckRead != PackageManager.PERMISSION_GRANTED
                || permissionCheckWrite != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                    PERMISSION_CALENDAR
            );
        } else {
            // Without a listing, that is before update() ran, a click with permissions granted
            // does nothing.
            if (listing != null)
                Utils.getCalendarAndAddTrip(getActivity(), listing, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Two results are expected, read then write, in the order they were requested in
        // addTripToCalendar. A denied or cancelled request, whose result array may be empty, ends
        // here with nothing shown.
        if (requestCode == PERMISSION_CALENDAR
                && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            // Running the click handler again re-checks the permissions, which are now granted,
            // and goes on to add the listing.
            addTripToCalendar();
        }
    }

    @Override public void onTripAddedToCalendar(Trip trip, String calendarName) {
        // buttonCalendar anchors the Snackbar so it finds this screen's layout to appear in.
        Snackbar.make(buttonCalendar, "Trip saved to calendar: " + calendarName, Snackbar.LENGTH_LONG).show();
    }

    public interface OnConfirmationListener {
        void onConfirmation();
    }
}
