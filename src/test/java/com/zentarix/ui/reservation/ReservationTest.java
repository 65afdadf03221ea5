/*
 * Drives the whole reservation wizard at AUS through toSummary. toSummary picks days 3 to 7 at
 * 10:00, a medium luxury car, two car seats and the first cover row. The tests then check the
 * summary, payment and confirmation pages against the seeded prices. pay taps "pay now", answers
 * the renter policy screen it starts with RESULT_OK, and taps again to reach the confirmation,
 * page 9. Other tests apply a promo code and return its result, add the trip to a calendar twice,
 * recreate the activity before the wizard, and stop the backend to get an error dialog.
 */
package com.zentarix.ui.reservation;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.ui.BookingTestSupport;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.common.CalendarFragment;
import com.zentarix.ui.common.LocationFragment;
import com.zentarix.ui.common.TimesFragment;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.promocode.PromoCodeActivity;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reserving a car (home → "reserve") against the backend stand-in: the wizard to the
 * confirmation, a promo code on the summary, and the confirmation added to the calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationTest extends BookingTestSupport {

    @Test
    public void reserveACarFromHomeToTheConfirmation() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        Activity home = start(HomeActivity.class, null);
        tap(home.findViewById(R.id.home_reserve));
        ReservationActivity reservation = (ReservationActivity) startNext(home);

        toSummary(reservation);

        // Medium luxury at AUS, 4 days: $58 × 4 = $232; two car seats at $10/day capped at $30
        // each; Platinum LX cover $30 × 4; fees $4.50 and $2 a day and $15; $20 travel credit.
        SummaryReservationFragment summary = page(reservation, SummaryReservationFragment.class);
        assertEquals("Austin-Bergstrom International Airport (AUS)", text(summary, R.id.summary_location));
        assertEquals("Medium Luxury", text(summary, R.id.summary_carsize_text));
        assertEquals("$232.00", text(summary, R.id.summary_carsize_price));
        assertTrue(texts(summary.getView().findViewById(R.id.summary_boosts_layout)).contains("$60.00"));
        assertEquals("$120.00", text(summary, R.id.summary_insurance_price));
        // The fees row checked is $4.50 × 4 days = $18. Adding $2 × 4 = $8 and $15, the total is
        // 232 + 60 + 120 + 18 + 8 + 15 − 20 credit = $433.
        assertTrue(texts(summary.getView().findViewById(R.id.summary_fees_layout)).contains("$18.00"));
        assertEquals("$433.00", text(summary, R.id.toolbar_total_price));

        tap(summary, R.id.toolbar_bottom_continue);
        MakePaymentFragment payment = page(reservation, MakePaymentFragment.class);
        // Continuing from the summary, page 7, leads to the payment page, page 8, which carries
        // the same total.
        assertEquals(8, page(reservation));
        assertEquals("$433.00", text(payment, R.id.make_payment_total_price));
        assertTrue(text(payment, R.id.make_payment_card_text).startsWith("Visa"));
        pay(reservation);

        ConfirmationReservationFragment confirmation = page(reservation, ConfirmationReservationFragment.class);
        assertEquals("Austin-Bergstrom International Airport (AUS)", text(confirmation, R.id.confirmation_location));
        // Pick-up is on the day at index 3 and return on the day at index 7, both at 10:00 AM as
        // picked, with the dates formatted by dayInAustin.
        assertEquals(dayInAustin(3) + " 10:00 AM", text(confirmation, R.id.confirmation_pickup_datetime));
        assertEquals(dayInAustin(7) + " 10:00 AM", text(confirmation, R.id.confirmation_return_datetime));
        assertTrue(text(confirmation, R.id.confirmation_number).matches("Confirmation: #\\w+"));
        tap(confirmation, R.id.toolbar_bottom_continue);
        assertTrue(reservation.isFinishing());
    }

    @Test
    public void promoCodeOnTheSummary() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        ReservationActivity reservation = start(ReservationActivity.class, null);
        toSummary(reservation);
        SummaryReservationFragment summary = page(reservation, SummaryReservationFragment.class);

        tap(summary, R.id.summary_promo_code);
        // The started intent is peeked before startNext, so the original request is still at hand
        // to send the promo result back to the reservation.
        Intent request = shadowOf(reservation).peekNextStartedActivityForResult().intent;
        PromoCodeActivity promo = (PromoCodeActivity) startNext(reservation);

        // A code of another airport is refused and the screen stays.
        SweetAlertDialog answer = submitCode(promo, "BAYAREA25");
        assertEquals("Sorry", answer.getTitleText());
        assertEquals("Your coupon is invalid.", answer.getContentText());
        tap(answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertFalse(promo.isFinishing());

        answer = submitCode(promo, "WELCOME10");
        assertEquals("Success", answer.getTitleText());
        tap(answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // Confirming an accepted code finishes the promo screen. Its result is then delivered to
        // the reservation by hand against the saved request.
        assertTrue(promo.isFinishing());
        shadowOf(reservation).receiveResult(request, shadowOf(promo).getResultCode(),
                shadowOf(promo).getResultIntent());

        TextView total = (TextView) summary.getView().findViewById(R.id.toolbar_total_price);
        // The summary is recomputed after the result arrives, so the test polls for $433 − $10 =
        // $423 rather than reading the total at once.
        await("recomputed summary", () -> total.getText().toString().equals("$423.00"));
        assertEquals("Welcome discount", text(summary, R.id.summary_coupons_text));
        assertEquals("$10.00", text(summary, R.id.summary_coupons_price));
    }

    @Test
    public void addingTheReservationToTheCalendarTwiceKeepsOneEvent() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // A Google account and a calendar owned by it are set up, so the app has a calendar named
        // "Alex's calendar" to write into.
        shadowOf(AccountManager.get(app)).addAccount(new Account("demo@zentarix.test", "com.google"));
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, "demo@zentarix.test");
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, "com.google");
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, "demo@zentarix.test");
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Alex's calendar");
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, calendar);

        ReservationActivity reservation = start(ReservationActivity.class, null);
        toSummary(reservation);
        tap(page(reservation, SummaryReservationFragment.class), R.id.toolbar_bottom_continue);
        pay(reservation);
        ConfirmationReservationFragment confirmation = page(reservation, ConfirmationReservationFragment.class);

        tap(confirmation, R.id.confirmation_add_to_calendar);
        await("snackbar", () -> texts(reservation.getWindow().getDecorView())
                .contains("Trip saved to calendar: Alex's calendar"));
        // The second tap on "add to calendar" comes after the first has reported success. idle
        // lets it finish before the events are counted.
        tap(confirmation, R.id.confirmation_add_to_calendar);
        idle();

        Cursor events = app.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,
                        CalendarContract.Events.EVENT_TIMEZONE}, null, null, null);
        // Exactly one event may exist after the two taps, so the second add must not insert
        // another.
        assertEquals(1, events.getCount());
        events.moveToFirst();
        assertEquals("ZentaRix Reservation", events.getString(0));
        assertTrue(events.getString(1).startsWith("Pick up on " + dayInAustin(3) + " at 10:00 AM"));
        assertEquals(TimeZone.getDefault().getID(), events.getString(2));
        events.close();
    }

    @Test
    public void theWizardAfterARotation() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // The activity is recreated before any step, and the wizard must still reach the same $433
        // total.
        ReservationActivity reservation = recreate(start(ReservationActivity.class, null));
        toSummary(reservation);
        assertEquals("$433.00", text(page(reservation, SummaryReservationFragment.class), R.id.toolbar_total_price));
    }

    @Test
    public void noAirportReachableShowsTheErrorDialog() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // With the backend stopped, starting the reservation must raise an ERROR_TYPE dialog
        // titled "Error".
        backend.stop();

        start(ReservationActivity.class, null);

        // The dialog appears only after the failed request, so the test polls until the latest
        // dialog is a SweetAlertDialog.
        await("error dialog", () -> latestDialog() instanceof SweetAlertDialog);
        SweetAlertDialog dialog = (SweetAlertDialog) latestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals("Error", dialog.getTitleText());
    }

    /**
     * AUS, the 4th to the 8th day the calendar offers at 10:00, medium luxury, two car seats, the
     * dearest cover: the wizard up to the summary.
     */
    private static void toSummary(ReservationActivity reservation) throws Exception {
        pickAirport(page(reservation, LocationFragment.class), "AUS");
        awaitPage(reservation, 1);
        pickDays(page(reservation, CalendarFragment.class), 3, 7);
        // Picking the return day moves straight to the times page, page 2.
        assertEquals(2, page(reservation));
        TimesFragment times = page(reservation, TimesFragment.class);
        pickTimes(times, "10:00", "10:00");
        tap(times, R.id.toolbar_bottom_continue);
        awaitPage(reservation, 3);

        tap(page(reservation, CarSizeFragment.class), R.id.car_size_3);
        CarClassFragment carClass = page(reservation, CarClassFragment.class);
        tap(carClass, R.id.car_class2);
        tap(carClass, R.id.toolbar_bottom_continue);
        // Medium has two classes, so the class page comes between the sizes page and the boosts
        // page, page 5.
        assertEquals(5, page(reservation));

        BoostsFragment boosts = page(reservation, BoostsFragment.class);
        tap(boosts.getView().findViewWithTag("car_seat"));
        Dialog seats = latestDialog();
        // None chosen: the daily price and the cap; two for 4 days: $80 capped at 2 × $30.
        TextView seatPrice = (TextView) seats.findViewById(R.id.addon_price);
        assertEquals("$10.00/day\nMax $30.00/trip", seatPrice.getText().toString());
        tap(seats.findViewById(R.id.button_increase));
        tap(seats.findViewById(R.id.button_increase));
        assertEquals("$60.00 total", seatPrice.getText().toString());
        tap(seats.findViewById(R.id.dialog_ok));
        tap(boosts, R.id.toolbar_bottom_continue);
        assertEquals(6, page(reservation));

        InsuranceFragment insurance = page(reservation, InsuranceFragment.class);
        // The first row of the covers layout is tapped. The summary prices it at $30 × 4 = $120.
        tap(((ViewGroup) insurance.getView().findViewById(R.id.insurances_layout)).getChildAt(0));
        tap(insurance, R.id.toolbar_bottom_continue);
        // The summary, page 7, is awaited rather than asserted, since it may appear only after the
        // tap returns.
        awaitPage(reservation, 7);
    }

    /** "Pay": the renter policy screen opens, its OK comes back, then "pay" again. */
    private static void pay(ReservationActivity reservation) throws Exception {
        MakePaymentFragment payment = page(reservation, MakePaymentFragment.class);
        tap(payment, R.id.make_payment_pay_now);
        // The first "pay now" tap does not pay. It starts PolicyActivity for a result with type 1,
        // the renter policy.
        ShadowActivity.IntentForResult policy = shadowOf(reservation).getNextStartedActivityForResult();
        assertEquals(PolicyActivity.class.getName(), policy.intent.getComponent().getClassName());
        assertEquals(1, policy.intent.getIntExtra("type", 0));
        // RESULT_OK with no data is what the policy's Agree returns. idle lets the reservation
        // handle it before the second tap.
        shadowOf(reservation).receiveResult(policy.intent, Activity.RESULT_OK, null);
        idle();
        tap(payment, R.id.make_payment_pay_now);
        // The second tap pays, and the confirmation, page 9, is awaited.
        awaitPage(reservation, 9);
    }

    private static SweetAlertDialog submitCode(PromoCodeActivity promo, String code) throws Exception {
        ((TextView) promo.findViewById(R.id.code)).setText(code);
        // The submit button is found anywhere in the window by its label text.
        tap(viewWithText(promo.getWindow().getDecorView(), promo.getString(R.string.promo_code_submit)));
        // A progress dialog shows while the code is checked, so the wait lasts until the latest
        // dialog is a SweetAlertDialog of another type.
        await("coupon answer", () -> latestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) latestDialog()).getAlerType() != SweetAlertDialog.PROGRESS_TYPE);
        return (SweetAlertDialog) latestDialog();
    }

    /**
     * Searches depth first from view and returns the first TextView whose text equals text
     * exactly, in child order, or null when none matches. The loop runs only when view is a
     * ViewGroup.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
