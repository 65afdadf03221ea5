/*
 * Runs the reservation wizard at two airports: BOS, which gets edited copies of the default
 * allotments and add-ons, and AUS, which keeps the defaults. toCarSize signs in and walks from the
 * location page through the calendar and times pages to the car-size page, page 3, where five
 * tests start. The tests read prices and controls on the sizes, boosts and insurance pages, and
 * step back with onBackPressed to retry choices. Two tests check how the calendar and times pages
 * follow a time zone set on them, and one calls Utils.getColoredText directly.
 */
package com.zentarix.ui.reservation;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.RadioGroup;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarPickerView;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.ui.BookingTestSupport;
import com.zentarix.ui.common.CalendarFragment;
import com.zentarix.ui.common.LocationFragment;
import com.zentarix.ui.common.TimesFragment;

import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the reservation wizard rests on: a size with no stock, the days between the chosen
 * times, and the class (and so the cover offered) for each size.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationRulesTest extends BookingTestSupport {

    /**
     * The stand-in's seed where BOS has no extra-large car, a car seat with no cap and a fifth
     * cover for small cars.
     */
    @Override
    protected Path seed() throws Exception {
        // The default allotments and add-ons are deep-copied. Edits therefore reach only the
        // arrays attached to BOS below, and airport_defaults is left as it was.
        JsonObject seed = defaultSeed();
        JsonElement allotments = seed.getAsJsonObject("airport_defaults").get("allotments").deepCopy();
        for (JsonElement size : allotments.getAsJsonArray()) {
            if (size.getAsJsonObject().get("size").getAsString().equals("xl")) {
                // The extra-large size gets an inventory of 0, which the sizes page must show as
                // SOLD OUT.
                size.getAsJsonObject().addProperty("inventory", 0);
            }
        }
        JsonArray addOns = seed.getAsJsonObject("airport_defaults").getAsJsonArray("add_ons").deepCopy();
        JsonObject bronze = null;
        for (JsonElement addOn : addOns) {
            String name = addOn.getAsJsonObject().get("name").getAsString();
            // The child car seat gets a max_price of 0, which the seat test expects to mean no
            // cap, so the seat costs its daily price times the days.
            if (name.equals("Child car seat")) addOn.getAsJsonObject().addProperty("max_price", 0);
            // The Silver cover is copied whole, so the new entry keeps its other fields. The
            // default seed must hold an entry named "Insurance: Silver" for bronze to be set.
            if (name.equals("Insurance: Silver")) bronze = addOn.getAsJsonObject().deepCopy();
        }
        bronze.addProperty("name", "Insurance: Bronze");
        bronze.addProperty("price", 5);
        // EC is the small size's class, so the new cover is offered for small cars.
        bronze.addProperty("vehicle_class", "EC");
        addOns.add(bronze);
        for (JsonElement airport : seed.getAsJsonArray("airports")) {
            if (airport.getAsJsonObject().get("local_code").getAsString().equals("BOS")) {
                airport.getAsJsonObject().add("allotments", allotments);
                airport.getAsJsonObject().add("add_ons", addOns);
            }
        }
        return seedFile(seed);
    }

    @Test
    public void aSizeWithNoStockIsSoldOut() throws Exception {
        ReservationActivity reservation = toCarSize("BOS", "10:00", "10:00");
        CarSizeFragment sizes = page(reservation, CarSizeFragment.class);

        assertEquals("SOLD OUT", text(sizes, R.id.car_size_price5));
        tap(sizes, R.id.car_size_5);
        // Tapping the sold-out size leaves the wizard on the sizes page, page 3.
        assertEquals(3, page(reservation));
    }

    @Test
    public void aSeatWithNoCapCostsItsDaysAndAFifthCoverIsShown() throws Exception {
        // At BOS one car seat at $10 a day, with no cap, for two days.
        ReservationActivity reservation = toCarSize("BOS", "10:00", "10:00");
        tap(page(reservation, CarSizeFragment.class), R.id.car_size_2);
        BoostsFragment boosts = page(reservation, BoostsFragment.class);
        View seatRow = boosts.getView().findViewWithTag("car_seat");
        tap(seatRow);
        Dialog seats = latestDialog();
        tap(seats.findViewById(R.id.button_increase));
        // With no cap, one seat over two days costs 1 × $10 × 2 = $20, both in the dialog and on
        // the row afterwards.
        assertEquals("$20.00 total", ((TextView) seats.findViewById(R.id.addon_price)).getText().toString());
        tap(seats.findViewById(R.id.dialog_ok));
        assertEquals("$20.00 total", ((TextView) seatRow.findViewById(R.id.addon_price)).getText().toString());

        tap(boosts, R.id.toolbar_bottom_continue);
        View covers = page(reservation, InsuranceFragment.class).getView().findViewById(R.id.insurances_layout);
        // With Bronze added for the small class, the covers layout must hold five rows.
        assertEquals(5, ((ViewGroup) covers).getChildCount());
        assertTrue(texts(covers).contains("Bronze"));
    }

    @Test
    public void partOfADayCountsAsADay() throws Exception {
        // The 4th to the 6th day: 10:00 to 10:00 is two days of a small car at $32.
        ReservationActivity reservation = toCarSize("AUS", "10:00", "10:00");
        tap(page(reservation, CarSizeFragment.class), R.id.car_size_2);
        assertEquals("$64.00", text(page(reservation, BoostsFragment.class), R.id.toolbar_total_price));

        // Half an hour more makes three.
        reservation.onBackPressed();
        // Two back presses go from the boosts page to the sizes page and then to the times page,
        // page 2.
        reservation.onBackPressed();
        assertEquals(2, page(reservation));
        TimesFragment times = page(reservation, TimesFragment.class);
        // 10:00 to 10:30 across the same two days is two days and thirty minutes. That rounds up
        // to three days: 3 × $32 = $96.
        pickTimes(times, "10:00", "10:30");
        tap(times, R.id.toolbar_bottom_continue);
        awaitPage(reservation, 3);
        tap(page(reservation, CarSizeFragment.class), R.id.car_size_2);
        assertEquals("$96.00", text(page(reservation, BoostsFragment.class), R.id.toolbar_total_price));

        // The same days picked again keep the times.
        while (page(reservation) != 1) {
            reservation.onBackPressed();
        }
        pickDays(page(reservation, CalendarFragment.class), 3, 5);
        // The times page is continued without picking times again. A total of $96 shows that the
        // 10:30 drop-off was kept.
        tap(page(reservation, TimesFragment.class), R.id.toolbar_bottom_continue);
        awaitPage(reservation, 3);
        tap(page(reservation, CarSizeFragment.class), R.id.car_size_2);
        assertEquals("$96.00", text(page(reservation, BoostsFragment.class), R.id.toolbar_total_price));
    }

    @Test
    public void todayLateInTheEveningOffersTheLastSlotOnly() throws Exception {
        // An airport where it is 23:05 now.
        long now = System.currentTimeMillis(), day = 86400000L;
        // The raw offset puts local time at 23:05. The target minus the current UTC time of day is
        // shifted into −12 h to +12 h by adding a day and a half, taking the remainder by a day,
        // then subtracting half a day. Example: with now at 10:00 UTC, 83,100,000 − 36,000,000 =
        // 47,100,000. Adding 129,600,000 gives 176,700,000, whose remainder is 3,900,000.
        // Subtracting 43,200,000 leaves −39,300,000, about −10 h 55 min, so 10:00 becomes 23:05
        // the day before.
        TimeZone zone = new SimpleTimeZone((int) (((23 * 60 + 5) * 60000L - now % day + day + day / 2) % day - day / 2), "late");
        signIn("demo@zentarix.test", "demo1234");
        ReservationActivity reservation = start(ReservationActivity.class, null);
        pickAirport(page(reservation, LocationFragment.class), "AUS");
        awaitPage(reservation, 1);
        // The calendar and the times page both get the zone, so the current day and time are
        // judged at 23:05 local.
        page(reservation, CalendarFragment.class).updateTimeZone(zone);
        TimesFragment times = page(reservation, TimesFragment.class);
        times.setTimeZone(zone);
        // The first offered day is picked as both the pick-up and the drop-off day.
        pickDays(page(reservation, CalendarFragment.class), 0, 0);

        RadioGroup pickUp = (RadioGroup) times.getView().findViewById(R.id.times_radiogroup_pickup);
        // The tags are compared as strings, so these checks pass only if the slot buttons carry
        // String tags.
        assertEquals("84600000", pickUp.findViewById(pickUp.getCheckedRadioButtonId()).getTag());
        assertFalse(pickUp.findViewWithTag("36000000").isEnabled());
    }

    @Test
    public void calendarDaysStartAtMidnightInTheZoneSetBeforeItIsShown() throws Exception {
        // The chosen zone lies on the other side of UTC from the default: Honolulu when the
        // default is ahead of UTC, Tokyo otherwise. Local midnight there is therefore not midnight
        // in the default zone.
        TimeZone zone = TimeZone.getTimeZone(TimeZone.getDefault().getRawOffset() > 0 ? "Pacific/Honolulu" : "Asia/Tokyo");
        signIn("demo@zentarix.test", "demo1234");
        ReservationActivity reservation = start(ReservationActivity.class, null);
        // The fragment is built and given the zone before it is added, so the zone is in place
        // when it first creates its view.
        CalendarFragment calendar = CalendarFragment.newInstace(true);
        calendar.updateTimeZone(zone);
        reservation.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        pickDays(calendar, 0, 0);

        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        time.setTimeZone(zone);
        // The first selected date must fall at 00:00 in the given zone, not in the default one.
        assertEquals("00:00", time.format(((CalendarPickerView) calendar.getView().findViewById(R.id.calendar_view))
                .getSelectedDates().get(0)));
    }

    @Test
    public void eachSizeAndClassOffersItsOwnCover() throws Exception {
        ReservationActivity reservation = toCarSize("AUS", "10:00", "10:00");
        // size row, class tile (0: the size has one class), price of that class's Gold cover
        int[][] choices = {
                {R.id.car_size_2, 0, 14},                 // small: EC
                {R.id.car_size_3, R.id.car_class1, 16},   // medium basic: FS
                {R.id.car_size_3, R.id.car_class2, 21},   // medium luxury: LX
                {R.id.car_size_4, R.id.car_class1, 19},   // large basic: SU
                {R.id.car_size_4, R.id.car_class2, 24},   // large luxury: PV
                {R.id.car_size_5, 0, 21},                 // extra large: MV
        };
        for (int[] choice : choices) {
            tap(page(reservation, CarSizeFragment.class), choice[0]);
            // A size with a single class goes straight from the sizes page to the boosts page.
            // Otherwise the class page is passed first.
            if (choice[1] != 0) {
                Fragment carClass = page(reservation, CarClassFragment.class);
                tap(carClass, choice[1]);
                tap(carClass, R.id.toolbar_bottom_continue);
            }
            tap(page(reservation, BoostsFragment.class), R.id.toolbar_bottom_continue);
            // Page 6 is the insurance page. Every choice must offer its class's Gold price and a
            // None row.
            assertEquals(6, page(reservation));

            List<String> cover = texts(page(reservation, InsuranceFragment.class).getView()
                    .findViewById(R.id.insurances_layout));
            // The list is the failure message, so a failure shows every text in the covers layout.
            assertTrue(cover.toString(), cover.contains(String.format("$%d.00/day", choice[2])));
            assertTrue(cover.toString(), cover.contains("None"));

            // Stepping back to page 3 lets the next row start from the sizes page.
            while (page(reservation) != 3) {
                reservation.onBackPressed();
            }
        }
    }

    @Test
    public void aTitleWithOneActionWordColorsThatWord() {
        SpannableString title = Utils.getColoredText(app, "Select your pick up date", true);
        assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void theClassPickedAgainAfterGoingBackIsTheOneBooked() throws Exception {
        // Medium basic, back from the boosts, then luxury: $58 a day for two days at AUS.
        ReservationActivity reservation = toCarSize("AUS", "10:00", "10:00");
        tap(page(reservation, CarSizeFragment.class), R.id.car_size_3);
        CarClassFragment carClass = page(reservation, CarClassFragment.class);
        tap(carClass, R.id.car_class1);
        tap(carClass, R.id.toolbar_bottom_continue);
        // After going back, the test keeps tapping through the same carClass reference, so the
        // class page must still be that fragment.
        reservation.onBackPressed();
        tap(carClass, R.id.car_class2);
        tap(carClass, R.id.toolbar_bottom_continue);
        // Luxury costs $58 a day for two days, giving $116. The basic class picked first must not
        // be the one booked.
        assertEquals("$116.00", text(page(reservation, BoostsFragment.class), R.id.toolbar_total_price));
    }

    /** Signed in, the airport, the 4th to the 6th day it offers, these times: the sizes page. */
    private ReservationActivity toCarSize(String airport, String pickUp, String dropOff) throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        ReservationActivity reservation = start(ReservationActivity.class, null);
        pickAirport(page(reservation, LocationFragment.class), airport);
        awaitPage(reservation, 1);
        // Day indexes 3 and 5 are the fourth and sixth days offered, two days apart, so 10:00 to
        // 10:00 is two days.
        pickDays(page(reservation, CalendarFragment.class), 3, 5);
        TimesFragment times = page(reservation, TimesFragment.class);
        pickTimes(times, pickUp, dropOff);
        tap(times, R.id.toolbar_bottom_continue);
        awaitPage(reservation, 3);
        return reservation;
    }
}
