/*
 * Robolectric tests of the trips list and its details page, trip cancelling, the home screen's
 * take-over card and directions to the lot, each run against seeded accounts. home() signs in and
 * waits for a card fragment in R.id.take_over, and trips() goes on from there to the trips list
 * and waits for its seven rows. rows() and texts() turn the list into strings: each adapter
 * position is bound into a fresh holder, and the non-empty texts of its view tree are joined with
 * "|", so most checks match by prefix. Several tests read the signed-in user through user() to
 * work out expected times and coordinates.
 */
package com.zentarix.ui.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Rental;
import com.zentarix.models.Rental$$Parcelable;
import com.zentarix.ui.AppTestSupport;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.reservation.ReservationActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Trips list and details, cancelling a trip, the home trip cards and directions to the lot. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest extends AppTestSupport {

    /** Home as the app opens it for a signed-in user, once its card for today has come. */
    private HomeActivity home(String email, String password) throws Exception {
        signIn(email, password);
        HomeActivity home = start(HomeActivity.class, null);
        // The card is added some time after the activity starts, so reading the container at once
        // could find it empty.
        await("today's card", () -> home.getSupportFragmentManager().findFragmentById(R.id.take_over) != null);
        return home;
    }

    private TripsAndListingsActivity trips() throws Exception {
        HomeActivity home = home("demo@zentarix.test", "demo1234");
        click(home.findViewById(R.id.menu_trips));
        // startNext gives the activity that the click on the trips menu started.
        TripsAndListingsActivity trips = (TripsAndListingsActivity) startNext(home);
        RecyclerView list = (RecyclerView) trips.findViewById(R.id.trips_recycler_view);
        await("7 rows", () -> list.getAdapter().getItemCount() == 7); // 4 trips under 3 headings
        return trips;
    }

    /** The signed-in user as the backend gives it. */
    private JsonObject user() throws Exception {
        // session holds the JSON from sign-in; its user_id picks the account that GET users/<id>
        // returns.
        return send("GET", "users/" + session.get("user_id").getAsLong(), null);
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so this assert fails on
        // a tap that would do nothing; idle() then lets the work queued by the click run.
        assertTrue(view.performClick());
        idle();
    }

    /** The list's rows as its adapter binds them. */
    private static List<View> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.trips_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The rows are rebuilt from the adapter rather than read from the RecyclerView's
            // children, so every position is bound even if it is not laid out. The tests click
            // these views and rely on the listeners bound with them.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static String texts(View view) {
        // A TextView gives its text; a ViewGroup gives its children's texts depth first, with
        // empty ones dropped; any other view gives "". Example: a row holding "Dropoff", an empty
        // label and an airport name gives "Dropoff|<airport name>".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            if (!child.isEmpty()) texts.append(texts.length() > 0 ? "|" : "").append(child);
        }
        return texts.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tripsListedUnderTheirHeadings() throws Exception {
        TripsAndListingsActivity trips = trips();

        List<String> rows = new ArrayList<>();
        for (View row : rows(trips)) rows.add(texts(row));
        // The LAX rental has its pickup (a driver dash item), so it is current.
        assertEquals("Current Trips", rows.get(0));
        // The row ends with the pickup time, which is checked against the backend's start time at
        // the end of the test.
        assertTrue(rows.get(1), rows.get(1).startsWith("Reservation|Los Angeles International Airport (LAX)|Pick up:|"));
        assertEquals("Upcoming Trips", rows.get(2));
        assertTrue(rows.get(3), rows.get(3).startsWith("Dropoff|San Francisco International Airport (SFO)|Drop off:|"));
        assertEquals("Previous Trips", rows.get(4));
        assertTrue(rows.get(5), rows.get(5).startsWith("Dropoff|San Francisco International Airport (SFO)"));
        assertTrue(rows.get(6), rows.get(6).startsWith("Reservation|Seattle-Tacoma International Airport (SEA)"));

        // The date is shown in the airport's time zone.
        JsonObject rental = user().getAsJsonArray("relevant_rentals").get(0).getAsJsonObject();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat la = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        la.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
        // The start is parsed as UTC and shown on Los Angeles time in the default locale; for
        // example, 17:30 UTC during daylight time shows as 05:30 PM minus seven hours, that is
        // 10:30 AM.
        assertTrue(rows.get(1), rows.get(1).endsWith(la.format(utc.parse(rental.get("start").getAsString()))));
    }

    @Test
    public void tripsAndDetailsAfterARotation() throws Exception {
        // The recreated activity fills its adapter again, so the row count is awaited a second
        // time before a row is clicked.
        TripsAndListingsActivity trips = recreate(trips());
        RecyclerView list = (RecyclerView) trips.findViewById(R.id.trips_recycler_view);
        await("7 rows", () -> list.getAdapter().getItemCount() == 7);
        // Row 3 is the upcoming SFO trip.
        click(rows(trips).get(3));
        assertEquals("San Francisco International Airport (SFO)", text(trips, R.id.trip_details_airport));
    }

    @Test
    public void upcomingTripDetailsAndCancel() throws Exception {
        TripsAndListingsActivity trips = trips();

        click(rows(trips).get(3));
        // Tapping a trip moves the pager from the list on page 0 to the details on page 1.
        assertEquals(1, ((ViewPager) trips.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("San Francisco International Airport (SFO)", text(trips, R.id.trip_details_airport));
        assertEquals("Dropoff", text(trips, R.id.trip_details_title));
        click(trips.findViewById(R.id.trip_details_cancel));

        assertEquals(0, ((ViewPager) trips.findViewById(R.id.pager)).getCurrentItem());
        await("the cancel message", () -> texts(trips.getWindow().getDecorView()).contains("Listing cancelled."));
        // The cancelled trip was the only upcoming one, so both its row and its heading go: 7 - 2
        // = 5 rows, and "Previous Trips" moves up from index 4 to index 2.
        assertEquals(5, rows(trips).size());
        assertEquals("Previous Trips", texts(rows(trips).get(2)));
    }

    @Test
    public void homeShowsTodaysReservationCard() throws Exception {
        HomeActivity home = home("demo@zentarix.test", "demo1234");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.take_over) instanceof TodayReservationFragment);
        assertEquals("Los Angeles International Airport (LAX)", text(home, R.id.airport));
        // The time must have two-digit hours and minutes followed by AM or PM.
        assertTrue(text(home, R.id.time).matches("\\d\\d:\\d\\d [AP]M"));

        click(home.findViewById(R.id.share_layout));
        // started reads the next activity that home started; the share and reserve buttons open
        // the listing and reservation screens.
        assertEquals(ListingActivity.class.getName(), started(home).getComponent().getClassName());
        click(home.findViewById(R.id.reserve_layout));
        assertEquals(ReservationActivity.class.getName(), started(home).getComponent().getClassName());

        click(home.findViewById(R.id.trip_details));
        TripDetailsActivity details = (TripDetailsActivity) startNext(home);
        assertEquals("Los Angeles International Airport (LAX)", text(details, R.id.trip_details_airport));
        assertEquals("Reservation", text(details, R.id.trip_details_title));
        // A reservation that is under way offers no cancel button in its details.
        assertEquals(View.GONE, details.findViewById(R.id.trip_details_cancel).getVisibility());
    }

    /** A listing in progress and no pickup: home shows the drop-off card. */
    @Test
    public void dropOffCardDirectionsAfterPermission() throws Exception {
        HomeActivity home = home("sam@zentarix.test", "owner1234");
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.take_over) instanceof TodayDropOffFragment);

        click(home.findViewById(R.id.directions));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the test grants the permission in
        // the shadow application and delivers the result itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        JsonObject lax = user().getAsJsonArray("relevant_listings").get(0).getAsJsonObject()
                .getAsJsonObject("airport");
        Intent navigation = started(home);
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The expected URI joins the lot's latitude and longitude as Java prints doubles, and the
        // intent must target the Maps app package.
        assertEquals("google.navigation:q=" + lax.get("lot_lat").getAsDouble() + ","
                + lax.get("lot_lon").getAsDouble(), navigation.getDataString());
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
    }

    /** After a rotation the checked-in cards come back without their trip; a tap on details does nothing. */
    @Test
    public void checkedInCardsAfterARotation() throws Exception {
        // One renter account and one owner account, each checked in.
        for (String[] user : new String[][]{{"taylor@zentarix.test", "renter5678"}, {"jordan@zentarix.test", "owner5678"}}) {
            HomeActivity home = recreate(home(user[0], user[1]));
            click(home.getSupportFragmentManager().findFragmentById(R.id.take_over).getView()
                    .findViewById(R.id.trip_details));
            // Null means the tap on details started nothing.
            assertNull(shadowOf(home).getNextStartedActivity());
        }
    }

    /** Checked in: the renter of Jordan's car sees the car's card and the owner's note, Jordan the drop-off. */
    @Test
    public void homeShowsCheckedInCards() throws Exception {
        HomeActivity home = home("taylor@zentarix.test", "renter5678");
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.take_over);
        assertTrue(shown instanceof CheckInReservationFragment);
        View card = shown.getView();
        assertEquals("Hi, I'm Red Accord!", text(card, R.id.introduce_car_title));
        assertTrue(text(card, R.id.introduce_car_text).startsWith("Jordan from Denver shares this car with you from "));
        assertEquals("A welcome note from Jordan", text(card, R.id.welcome_title));
        assertEquals("Snacks in the glovebox, help yourself. Please keep the seats upright.", text(card, R.id.welcome_text));
        click(card.findViewById(R.id.trip_details));
        assertEquals(101, started(home).getIntExtra("Category", 0)); // checked in = activated

        // home signs in again, so user() below reads the second account.
        home = home("jordan@zentarix.test", "owner5678");
        shown = home.getSupportFragmentManager().findFragmentById(R.id.take_over);
        assertTrue(shown instanceof CheckInDropOffFragment);
        card = shown.getView();
        JsonObject listing = user().getAsJsonArray("relevant_listings").get(0).getAsJsonObject();
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals("Parked at the DEN lot, Denver, CO", text(card, R.id.airport));
        // Both dates come from the listing's UTC fields, formatted by Utils.formatDate on Denver
        // time as the card must show them.
        assertEquals(Utils.formatDate(utc.parse(listing.get("checked_in_time").getAsString()), "America/Denver"),
                text(card, R.id.date_shared));
        assertEquals(Utils.formatDate(utc.parse(listing.get("end").getAsString()), "America/Denver"),
                text(card, R.id.date_return));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.pickup).getVisibility()); // no pickup for it
    }

    /** A trip goes to its screens in a parcel, with its airport's driver locations. */
    @Test
    public void aTripsAirportKeepsItsDriverLocationsInAParcel() {
        // Gson fills only the rental's airport with a single driver location.
        Rental rental = new Gson().fromJson("{\"airport\": {\"driver_locations\": "
                + "[{\"driver\": \"north\", \"driver_states\": \"waiting\"}]}}", Rental.class);
        Parcel parcel = Parcel.obtain();
        Parcels.wrap(rental).writeToParcel(parcel, 0);
        // The position goes back to 0 so that the generated CREATOR reads from the start of what
        // was just written.
        parcel.setDataPosition(0);
        Rental read = Parcels.unwrap(Rental$$Parcelable.CREATOR.createFromParcel(parcel));
        // Equal toString output shows that both fields of the driver location came through the
        // parcel.
        assertEquals("[DriverLocation{driver='north', driverStates='waiting'}]",
                read.getAirport().getDriverLocations().toString());
    }
}
