/*
 * Walks the listing wizard against the backend. A new user without a car goes through airport, car
 * name, car details, days, times, summary, policy and confirmation, then finds the car in the
 * garage; the demo user instead picks an existing car and a mileage band. Page numbers show the
 * branch: without a car, name and details sit at 3 and 4; with one, the car list and mileage sit
 * at 1 and 2; both reach the calendar at 5. Further tests cover recreation and airports arriving
 * while the activity is stopped.
 */
package com.zentarix.ui.listing;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.ui.BookingTestSupport;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.common.CalendarFragment;
import com.zentarix.ui.common.LocationFragment;
import com.zentarix.ui.common.TimesFragment;
import com.zentarix.ui.garage.CarAboutFragment;
import com.zentarix.ui.garage.CarAddFragment;
import com.zentarix.ui.policies.PolicyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listing one's car (home → "share") against the backend stand-in, with no car and with one. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest extends BookingTestSupport {

    @Test
    public void listMyFirstCarThenFindItInTheGarage() throws Exception {
        signUp("kim@zentarix.test");
        Activity home = start(HomeActivity.class, null);
        tap(home.findViewById(R.id.home_share));
        tap(latestDialog().findViewById(R.id.dialog_share));
        ListingActivity listing = (ListingActivity) startNext(home);
        // The about page is taken now, before its turn, and the same instance is filled in later
        // in the wizard.
        CarAboutFragment about = page(listing, CarAboutFragment.class);
        AutoCompleteTextView models = (AutoCompleteTextView) about.getView().findViewById(R.id.car_about_model);
        await("car models, fetched as the user has no car", () -> models.getAdapter() != null);

        // With no car, choosing an airport skips straight to page 3.
        pickAirport(page(listing, LocationFragment.class), "AUS");
        assertEquals(3, page(listing));
        nameTheCar(page(listing, CarAddFragment.class), "Red Mini");
        assertEquals(4, page(listing));
        aboutTheCar(about, "Honda Civic");
        assertEquals(5, page(listing));
        // Days 3 to 6 with times 09:00 to 18:00 make the 3 days and 9 hours that the summary
        // charges as 4.
        pickDays(page(listing, CalendarFragment.class), 3, 6);
        TimesFragment times = page(listing, TimesFragment.class);
        pickTimes(times, "09:00", "18:00");
        tap(times, R.id.toolbar_bottom_continue);

        // 3 days and 9 hours count as 4: $12 a day paid, $28 a day of parking saved.
        SummaryListingFragment summary = page(listing, SummaryListingFragment.class);
        // The potential value is the sum of both parts: 4 × $12 = $48 plus 4 × $28 = $112 gives
        // $160.
        await("payout", () -> text(summary, R.id.summary_potential_value).equals("$160"));
        assertEquals("$48", text(summary, R.id.summary_earned_up_to));
        assertEquals("$112", text(summary, R.id.summary_saved_on_parking));
        assertEquals("Honda Civic", text(summary, R.id.summary_car_model));
        // The first continue only opens the policy screen for a result, with type 2; after
        // RESULT_OK is fed back, a second continue reaches page 8.
        tap(summary, R.id.toolbar_bottom_continue);
        ShadowActivity.IntentForResult policy = shadowOf(listing).getNextStartedActivityForResult();
        assertEquals(PolicyActivity.class.getName(), policy.intent.getComponent().getClassName());
        assertEquals(2, policy.intent.getIntExtra("type", 0));
        shadowOf(listing).receiveResult(policy.intent, Activity.RESULT_OK, null);
        tap(summary, R.id.toolbar_bottom_continue);
        awaitPage(listing, 8);

        ConfirmationListingFragment confirmation = page(listing, ConfirmationListingFragment.class);
        assertEquals("Austin-Bergstrom International Airport (AUS)", text(confirmation, R.id.confirmation_location));
        assertEquals(dayInAustin(3) + " 09:00 AM", text(confirmation, R.id.confirmation_dropoff_datetime));
        // Times use a 12-hour clock, so 18:00 reads 06:00 PM.
        assertEquals(dayInAustin(6) + " 06:00 PM", text(confirmation, R.id.confirmation_pickup_datetime));
        // The number is only checked for its form, since the backend chooses it.
        assertTrue(text(confirmation, R.id.confirmation_number).matches("Confirmation: #\\w+"));
        // The calendar tap must both show a message and write an event into the calendar provider,
        // whose title is read back.
        tap(confirmation, R.id.confirmation_add_to_calendar);
        assertTrue(texts(listing.getWindow().getDecorView()).contains("Trip saved to calendar: default"));
        Cursor event = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE}, null, null, null);
        assertTrue(event.moveToFirst());
        assertEquals("ZentaRix Dropoff", event.getString(0));
        event.close();
        tap(confirmation, R.id.toolbar_bottom_continue);
        // The last continue finishes the wizard; the garage opened afterwards must list the new
        // car.
        assertTrue(listing.isFinishing());

        assertTrue(carNames(openGarage()).contains("Red Mini"));
    }

    @Test
    public void theWizardAfterARotation() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // Recreated before the first step, the wizard must still go from airport to car list to
        // mileage.
        ListingActivity listing = recreate(start(ListingActivity.class, null));
        pickAirport(page(listing, LocationFragment.class), "AUS");
        Fragment cars = page(listing, CarsFragment.class);
        await("cars", () -> texts(cars.getView()).contains("Blue Civic"));
        tap(((ViewGroup) cars.getView().findViewById(R.id.cars_layout)).getChildAt(0));
        assertEquals("Honda Civic", text(page(listing, CarMileageFragment.class), R.id.car_mileage_car_name));
    }

    @Test
    public void listACarIHaveButNotOneOfUnacceptableMileage() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        ListingActivity listing = start(ListingActivity.class, null);
        pickAirport(page(listing, LocationFragment.class), "AUS");
        assertEquals(1, page(listing));
        Fragment cars = page(listing, CarsFragment.class);
        await("cars", () -> texts(cars.getView()).contains("Blue Civic"));
        tap(((ViewGroup) cars.getView().findViewById(R.id.cars_layout)).getChildAt(0));
        assertEquals(2, page(listing));

        CarMileageFragment mileage = page(listing, CarMileageFragment.class);
        assertEquals("Honda Civic", text(mileage, R.id.car_mileage_car_name));
        RadioGroup bands = (RadioGroup) mileage.getView().findViewById(R.id.car_mileage_radiogroup);
        // Bands are found by tag; the unacceptable one brings up a refusal dialog and keeps the
        // pager on page 2.
        tap(bands.findViewWithTag("unacceptable mileage"));
        tap(mileage, R.id.toolbar_bottom_continue);
        SweetAlertDialog refused = (SweetAlertDialog) latestDialog();
        assertEquals("We’re sorry", refused.getTitleText());
        assertEquals(2, page(listing));
        tap(refused.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));

        // Once the dialog is confirmed, a high-mileage band is accepted and the pager jumps to the
        // calendar at page 5.
        tap(bands.findViewWithTag("high mileage"));
        tap(mileage, R.id.toolbar_bottom_continue);
        assertEquals(5, page(listing));
    }

    @Test
    public void airportsThatComeWhileInTheBackgroundAreListed() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        ActivityController<ListingActivity> controller = controller(ListingActivity.class, null);
        // Setup, pause and stop run while holding the backend object's lock, so any reply that
        // needs that lock waits until the activity is stopped.
        synchronized (backend) {
            controller.setup().pause().stop();
        }
        RecyclerView airports = (RecyclerView) page(controller.get(), LocationFragment.class).getView()
                .findViewById(R.id.location_recycler_view);
        // The list must fill while the activity is stopped; after restart and resume the airport
        // is picked as usual.
        await("airports while stopped", () -> airports.getAdapter().getItemCount() > 0);
        controller.restart().resume();
        pickAirport(page(controller.get(), LocationFragment.class), "AUS");
        assertEquals(1, page(controller.get()));
    }
}
