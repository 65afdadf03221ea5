/*
 * Tests the airport pickup flow for the demo user, whose rental starts soon enough for Home to
 * show a pickup button. On PickupActivity's pager a phone number, a party size and a terminal are
 * entered, and the driver dash item read back from the backend must hold them; the last page then
 * shows the driver, car and plate and links to terminal directions. PickupOptionService, started
 * with a ddi_id extra, fetches the item again and posts a notification only once it is accepted, a
 * newer item replacing the older one. A company dial intent and a start without intent are covered
 * too.
 */
package com.zentarix.ui.pickup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.DriverDashItem;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.ui.AppTestSupport;
import com.zentarix.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Airport pickup: the request pages, the call from the landed page, the pickup notification. */
@RunWith(RobolectricTestRunner.class)
public class PickupTest extends AppTestSupport {

    /** Home shows today's reservation with its pickup (the demo rental starts within hours). */
    private PickupActivity openPickup() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        HomeActivity home = start(HomeActivity.class, null);
        // The button appears only after the reservation loads, so it is awaited rather than looked
        // up at once.
        await("the pickup button", () -> home.findViewById(R.id.pickup) != null);
        click(home.findViewById(R.id.pickup));
        return (PickupActivity) startNext(home);
    }

    @Test
    public void requestPickupPagesAndSendsIt() throws Exception {
        PickupActivity pickup = openPickup();
        Spinner terminals = (Spinner) pickup.findViewById(R.id.terminals_spinner);
        // Later steps select from the spinner, so its adapter is awaited first.
        await("the terminals", () -> terminals.getAdapter() != null);
        assertEquals("We are standing by to pick you up at LAX", text(pickup, R.id.pick_up_from));

        click(pickup.findViewById(R.id.pickup_next));
        EditText phone = (EditText) pickup.findViewById(R.id.phone);
        phone.setText("call me");
        // "call me" is refused: the pager stays at page 1 and the field shows an error.
        click(pickup.findViewById(R.id.pickup_next));
        assertEquals(1, pickup.pager.getCurrentItem());
        assertEquals("Please provide your phone number", phone.getError().toString());

        phone.setText("+1 415 555 0142");
        ((RadioButton) pickup.findViewById(R.id.party_3)).setChecked(true);
        // A valid number and a party of 3 move the pager to the terminal page at 2.
        click(pickup.findViewById(R.id.pickup_next));
        assertEquals(2, pickup.pager.getCurrentItem());
        // Position 1 is "Terminal 2"; choosing it sends that terminal with the request, and page 3
        // then waits for a driver.
        assertEquals("Terminal 2", terminals.getItemAtPosition(1));
        terminals.setSelection(1);
        click(pickup.findViewById(R.id.pickup_next));
        assertEquals(3, pickup.pager.getCurrentItem());

        await("the driver", () -> text(pickup, R.id.text_driver_status).endsWith("is arriving"));
        // The item read back must hold what was entered, and its driver and car fields build the
        // status, car and plate texts.
        JsonObject item = send("GET", "driver_dash_items/" + pickup.driverDashItem.getId(), null);
        assertEquals("+1 415 555 0142", item.get("phone_number").getAsString());
        assertEquals(3, item.get("party").getAsInt());
        JsonObject car = item.getAsJsonObject("driver_car");
        assertEquals(item.get("driver_first_name").getAsString() + " is arriving", text(pickup, R.id.text_driver_status));
        // The car line is color, make and model joined by single spaces.
        assertEquals(car.get("color").getAsString() + " " + car.get("make").getAsString() + " "
                + car.get("model").getAsString(), text(pickup, R.id.text_pickup_name));
        assertEquals("License plate " + car.get("plate").getAsString(), text(pickup, R.id.text_license_plate));

        click(pickup.findViewById(R.id.pickup_area_directions));
        // The instructions screen shows the text for the chosen terminal.
        Activity instructions = (PickupInstructionsActivity) startNext(pickup);
        assertEquals("Leave baggage claim by door 4; the pickup lane is on the left.",
                text(instructions, R.id.instructions));
    }

    @Test
    public void landedPageCallsTheCompany() throws Exception {
        // Telephony must be present for the contact button to produce a dial intent.
        shadowOf(app.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        PickupActivity pickup = openPickup();

        click(pickup.findViewById(R.id.button_contact_fc));

        Intent dial = started(pickup);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0199", dial.getDataString());
    }

    /** The airport came first; then the request names a terminal, a driver takes it and the push comes. */
    @Test
    public void aLaterDriverUpdateBringsItsTerminalsDirections() throws Exception {
        PickupActivity pickup = openPickup();
        Spinner terminals = (Spinner) pickup.findViewById(R.id.terminals_spinner);
        await("the terminals", () -> terminals.getAdapter() != null);
        long ddiId = pickup.driverDashItem.getId();
        JsonObject airport = send("GET", "airports/" + pickup.driverDashItem.getAirportId() + "?pickup=true", null);
        // The item gets the airport's second pickup terminal, index 1, written directly on the
        // backend, as a later update would.
        send("PATCH", "driver_dash_items/" + ddiId, "{\"terminal_id\": "
                + airport.getAsJsonArray("pickup_terminals").get(1).getAsJsonObject().get("id") + "}");
        // The service is started with the item's id, as a push starts it; the screen must then
        // show the driver and the new terminal's directions.
        Robolectric.buildService(PickupOptionService.class,
                new Intent(app, PickupOptionService.class).putExtra("ddi_id", ddiId)).create().startCommand(0, 1);
        await("the driver", () -> text(pickup, R.id.text_driver_status).endsWith("is arriving"));

        click(pickup.findViewById(R.id.pickup_area_directions));
        assertEquals("Leave baggage claim by door 4; the pickup lane is on the left.",
                text(startNext(pickup), R.id.instructions));
    }

    @Test
    public void aStickyRestartWithoutIntentAsksNothing() {
        // A null intent, as after a sticky restart; the test passes if nothing is thrown.
        Robolectric.buildService(PickupOptionService.class).create().get().onStartCommand(null, 0, 1);
    }

    /** No screen listens: the service notifies, but not while the driver has not accepted. */
    @Test
    public void pickupNotificationOnceTheDriverAccepted() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // The item id comes from the user record, so no pickup screen is open.
        long ddiId = send("GET", "users/" + session.get("user_id").getAsLong(), null).get("pickup_ddi_id").getAsLong();
        Intent push = new Intent(app, PickupOptionService.class).putExtra("ddi_id", ddiId);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE));

        Robolectric.buildService(PickupOptionService.class, push).create().startCommand(0, 1);
        // There is nothing to await, so the service gets 25 rounds of 20 ms, about half a second,
        // before the check that no notification appeared.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(0, notifications.size());

        send("PATCH", "driver_dash_items/" + ddiId, "{}"); // a driver takes the request
        // Start ids 1 then 2 mimic successive starts; this second one must post exactly one
        // notification.
        Robolectric.buildService(PickupOptionService.class, push).create().startCommand(0, 2);
        await("the notification", () -> notifications.size() == 1);

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("Your pickup is on its way. Tap for details.",
                shadowOf(notification).getContentText().toString());
        // The notification's tap intent must open PickupActivity on the same item.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PickupActivity pickup = start(PickupActivity.class, tap);
        await("the driver", () -> ((TextView) pickup.findViewById(R.id.text_driver_status)).getText().toString()
                .endsWith("is arriving"));
        assertEquals(ddiId, pickup.driverDashItem.getId());
    }

    /** A second accepted item replaces the notification, and a tap opens that item. */
    @Test
    public void aNewerPickupNotificationOpensItsOwnItem() {
        // Items 1 and 2, both accepted, are shown one after another.
        for (long id = 1; id <= 2; id++) {
            Utils.displayNotification(new AirportEvent.GetDriverDashItem(new Gson().fromJson(
                    "{\"id\": " + id + ", \"status\": \"accepted\"}", DriverDashItem.class)), app);
        }
        Notification notification = shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // One notification remains, and its tap carries ddi_id 2; 0 would mean the extra is
        // missing.
        assertEquals(2, shadowOf(notification.contentIntent).getSavedIntent().getLongExtra("ddi_id", 0));
    }

    /**
     * performClick returns false when no click listener ran, which fails the test; idle then runs
     * the work the click queued.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Reads a view's text by id; the cast fails if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
