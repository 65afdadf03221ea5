package com.zentarix.ui;

import android.Manifest;
import android.app.Activity;
import android.provider.CalendarContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.host.CalendarStandInProvider;
import com.zentarix.ui.common.adapters.AirportRecyclerViewAdapter;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the booking, listing and garage tests share: the calendar stand-in, a new user, and the
 * taps a user makes on the wizards' pages.
 */
public abstract class BookingTestSupport extends AppTestSupport {

    @Before
    public void registerCalendar() {
        Robolectric.setupContentProvider(CalendarStandInProvider.class, CalendarContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** A new account, which has no car. */
    protected void signUp(String email) throws Exception {
        // The answer to "users" must carry "token" and "user_id" for storeSession.
        storeSession(post("users", "email", email, "password", "secret123", "first_name", "Kim",
                "last_name", "Park"));
    }

    /** A tap; the bound click listeners ignore a second tap until the looper has run. */
    protected static void tap(View view) {
        // Unlike the account tests' tap, the click result is not asserted, so a view with no
        // listener passes silently.
        view.performClick();
        idle();
    }

    protected static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    protected static void awaitPage(Activity activity, int page) throws Exception {
        await("page " + page, () -> page(activity) == page);
    }

    protected static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Every text shown under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Taps the airport with this code on the location page once the list has come. */
    protected static void pickAirport(Fragment locationPage, String code) throws Exception {
        RecyclerView list = (RecyclerView) locationPage.getView().findViewById(R.id.location_recycler_view);
        // The list fills from a backend reply.
        await("airports", () -> list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling, then measuring and laying out at 480x800, binds the row at i, so its
            // holder is found rather than null.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            AirportRecyclerViewAdapter.ViewHolder row =
                    (AirportRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            if (row.mItem.getLocalCode().equals(code)) {
                tap(row.itemView);
                return;
            }
        }
        fail("no airport " + code);
    }

    /**
     * Picks a range on the calendar page, counting days from the first it offers (today in the
     * airport's zone), then Continue.
     */
    protected static void pickDays(Fragment calendarPage, int first, int last) {
        List<View> days = new ArrayList<>();
        // Only enabled views tagged with a Date count, in layout order, so index 0 is the first
        // day offered.
        enabledDays(calendarPage.getView().findViewById(R.id.calendar_view), days);
        tap(days.get(first));
        // The second tap ends the range; first and last must both be enabled days.
        tap(days.get(last));
        tap(calendarPage, R.id.toolbar_bottom_continue);
    }

    private static void enabledDays(View view, List<View> days) {
        if (view.getTag() instanceof Date && view.isEnabled()) days.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            enabledDays(((ViewGroup) view).getChildAt(i), days);
        }
    }

    /** Checks the slots of these times of day ("HH:mm") on the times page. */
    protected static void pickTimes(Fragment timesPage, String first, String second) {
        tap(timesPage.getView().findViewById(R.id.times_radiogroup_pickup).findViewWithTag(slot(first)));
        tap(timesPage.getView().findViewById(R.id.times_radiogroup_dropoff).findViewWithTag(slot(second)));
    }

    private static String slot(String time) {
        String[] hm = time.split(":");
        // A slot's tag is milliseconds from midnight: "09:30" gives (9 * 60 + 30) * 60000 =
        // 34200000.
        return String.valueOf((Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000);
    }

    /** Names the car on the add-car page: a blank name is refused, then this one is taken. */
    protected static void nameTheCar(Fragment addPage, String name) {
        TextView nameField = (TextView) addPage.getView().findViewById(R.id.car_add_name);
        // Blanked first so the refusal of an empty name is checked before the real one.
        nameField.setText("");
        tap(addPage, R.id.toolbar_bottom_continue);
        assertEquals("This field may not be blank",
                ((TextInputLayout) addPage.getView().findViewById(R.id.car_add_name_inputlayout)).getError());
        nameField.setText(name);
        tap(addPage, R.id.toolbar_bottom_continue);
    }

    /** The about-the-car page: the model typed and picked from the suggestions, low mileage, automatic. */
    protected static void aboutTheCar(Fragment aboutPage, String model) {
        AutoCompleteTextView models = (AutoCompleteTextView) aboutPage.getView().findViewById(R.id.car_about_model);
        models.setText(model);
        // A one-item list stands in for the dropdown, so the listener gets position 0, the typed
        // model.
        ListView suggestions = new ListView(aboutPage.getContext());
        suggestions.setAdapter(new ArrayAdapter<>(aboutPage.getContext(), R.layout.item_dropdown, new String[]{model}));
        models.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        // Child 0 of each group is its first option.
        tap(((RadioGroup) aboutPage.getView().findViewById(R.id.car_about_mileage_radiogroup)).getChildAt(0));
        tap(((RadioGroup) aboutPage.getView().findViewById(R.id.car_about_transmission_radiogroup)).getChildAt(0));
        tap(aboutPage, R.id.toolbar_bottom_continue);
    }

    /** Home, then the drawer's garage once the user has come. */
    protected Activity openGarage() throws Exception {
        Activity home = start(HomeActivity.class, null);
        // Each call removes one intent, so the loop empties what earlier screens started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what earlier screens started is not the garage
        }
        // The tap is repeated every round until the user has loaded and the menu starts the
        // garage.
        await("garage", () -> {
            tap(home.findViewById(R.id.menu_garage));
            return shadowOf(home).peekNextStartedActivity() != null;
        });
        return startNext(home);
    }

    /** The names on the garage's list. */
    protected static List<String> carNames(Activity garage) {
        List<String> names = new ArrayList<>();
        ViewGroup list = (ViewGroup) garage.findViewById(R.id.garage_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.car_name)).getText().toString());
        }
        return names;
    }

    /** The date n days after today in Austin, as Utils.formatDate writes it ("May 3rd, 2025"). */
    protected static String dayInAustin(int n) {
        // Austin is in the America/Chicago zone.
        LocalDate day = LocalDate.now(ZoneId.of("America/Chicago")).plusDays(n);
        int d = day.getDayOfMonth();
        // 11, 12 and 13 take "th"; 21, 22 and 23 take "st", "nd" and "rd".
        String suffix = d % 10 == 1 && d != 11 ? "st" : d % 10 == 2 && d != 12 ? "nd"
                : d % 10 == 3 && d != 13 ? "rd" : "th";
        // The suffix goes between the day and the year: 22 gives "May 22nd, 2025".
        return day.format(DateTimeFormatter.ofPattern("MMMM d", Locale.US)) + suffix
                + day.format(DateTimeFormatter.ofPattern(", yyyy", Locale.US));
    }
}
