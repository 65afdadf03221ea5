/*
 * Exercises HomeActivity under Robolectric for a signed-in account: the drawer header, the
 * activity each entry starts, share's one-time dialog, the travel bank and support screens,
 * log-out, and a user parsed with one list missing. After each tap, the intent the tap started is
 * taken by opened, which fails when nothing was started.
 */
package com.zentarix.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.User;
import com.zentarix.ui.garage.GarageActivity;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.profile.ProfileActivity;
import com.zentarix.ui.reservation.ReservationActivity;
import com.zentarix.ui.signin.SignInActivity;
import com.zentarix.ui.support.SupportActivity;
import com.zentarix.ui.travelbank.TravelBankActivity;
import com.zentarix.ui.trips.TripsAndListingsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's drawer and the screens it opens: travel bank, support, log out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AccountTestSupport {

    @Test
    public void drawerHeaderAndEntries() throws Exception {
        final HomeActivity home = signedInHome();

        // If the 10-of-11 count holds, 10/11 is 90.9%, so "90%" means the figure is cut down
        // rather than rounded to 91.
        awaitText(home, R.id.menu_name, "Alex");
        // The demo profile fills 10 of the 11 fields the stand-in counts (no picture yet).
        assertEquals("90% Complete", text(home, R.id.menu_complete));
        await("the picture", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ImageView) home.findViewById(R.id.menu_image)).getDrawable() != null;
            }
        });

        // Each row pairs a view id with the activity its tap must start; the loop casts both back
        // from Object.
        Object[][] entries = {
                {R.id.menu_profile, ProfileActivity.class}, {R.id.menu_garage, GarageActivity.class},
                {R.id.menu_trips, TripsAndListingsActivity.class}, {R.id.menu_support, SupportActivity.class},
                {R.id.home_reserve, ReservationActivity.class}};
        for (Object[] entry : entries) {
            // opened removes the intent it returns, so each row is checked against its own tap
            // only.
            tap(home, (Integer) entry[0]);
            assertEquals(((Class<?>) entry[1]).getName(), opened(home).getComponent().getClassName());
        }

        // Share: its dialog the first time only.
        tap(home, R.id.home_share);
        // The first share tap shows a dialog whose share button opens the listing; the second tap
        // opens it directly with no dialog left as the latest.
        tap(latestDialog().findViewById(R.id.dialog_share));
        assertEquals(ListingActivity.class.getName(), opened(home).getComponent().getClassName());
        tap(home, R.id.home_share);
        assertEquals(ListingActivity.class.getName(), opened(home).getComponent().getClassName());
        assertNull(latestDialog());
    }

    @Test
    public void travelBankShowsTheSignedInUsersBank() throws Exception {
        // Home as sign-in opens it: without a user of its own.
        HomeActivity home = emailSignIn("demo@zentarix.test", "demo1234");
        tap(home, R.id.menu_travel_bank);
        Activity bank = awaitNext(home);

        assertTrue(bank instanceof TravelBankActivity);
        // 0 is the default for a missing extra, so this fails if Home passed no user id.
        assertEquals(1L, bank.getIntent().getLongExtra("userid", 0));
        awaitText(bank, R.id.travel_bank_balance, "$20.00");
        assertEquals("$12.50", text(bank, R.id.travel_bank_cash_balance));
        assertEquals("3", text(bank, R.id.travel_bank_day_balance));
    }

    @Test
    public void supportDialsTheSupportNumbers() throws Exception {
        HomeActivity home = signedInHome();
        // Telephony is reported as present before the support screen opens, so the dial intents
        // below are tested as on a phone.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        tap(home, R.id.menu_support);
        Activity support = awaitNext(home);

        tapText(support, support.getString(R.string.support_call_pickup));
        Intent dial = opened(support);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Each entry dials its own Utils constant as a tel: URI; ACTION_DIAL only fills in the
        // dialer and places no call.
        assertEquals("tel:" + Utils.PHONE_PICKUP, dial.getDataString());
        tapText(support, support.getString(R.string.support_call_car));
        assertEquals("tel:" + Utils.PHONE_FLT_CAR, opened(support).getDataString());
    }

    @Test
    public void logOutForgetsTheSession() throws Exception {
        HomeActivity home = signedInHome();
        tap(home, R.id.menu_logout);
        // Only the dialog's yes button starts sign-in and finishes Home.
        tap(latestDialog().findViewById(R.id.dialog_yes));

        assertEquals(SignInActivity.class.getName(), opened(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The app's process starts again: no session, so sign-in.
        app.onCreate();
        assertTrue(awaitNext(launch()) instanceof SignInActivity);
    }

    @Test
    public void aUserWithOneListAbsentIsShown() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        JsonObject json = send("GET", "users/" + session.get("user_id").getAsLong(), null);
        json.remove("relevant_rentals"); // listings only, as a server may send it
        // Gson leaves the removed field as User initialises it, null unless the class sets a
        // value, and Home must still show the name.
        User user = new Gson().fromJson(json, User.class);
        HomeActivity home = start(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("user", Parcels.wrap(user)));
        assertEquals("Alex", text(home, R.id.menu_name));
    }

    /**
     * Fails with "nothing opened" when no started intent is queued.
     */
    private static Intent opened(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing opened", intent != null);
        return intent;
    }
}
