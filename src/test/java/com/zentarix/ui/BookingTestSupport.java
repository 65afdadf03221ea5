package com.zentarix.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentarix.R;
import com.zentarix.host.CalendarStandInProvider;
import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.common.adapters.AirportRecyclerViewAdapter;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the booking, listing and garage tests share: the backend stand-in on 127.0.0.1 and the
 * calendar stand-in, a signed-in user, and the taps a user makes on the wizards' pages. Replies
 * reach the main looper from OkHttp's thread, so waits idle it in a bounded loop.
 */
public abstract class BookingTestSupport {

    protected BackendServer backend;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The seed the backend starts from; null for the default one. */
    protected Path seed() throws Exception {
        return null;
    }

    @Before
    public void startBackend() throws Exception {
        Path seed = seed();
        backend = seed == null ? BackendServer.start(0) : BackendServer.start(0, seed);
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        Robolectric.setupContentProvider(CalendarStandInProvider.class, CalendarContract.AUTHORITY);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    @After
    public void stopAll() {
        // Stopped activities leave the process-wide bus, so the next test's replies reach only its
        // own screens.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        System.clearProperty("zentarix.api.url");
    }

    /** Signs in through the backend and starts the app's process again with the stored session. */
    protected void signIn(String email, String password) throws Exception {
        storeSession(post("login", "email", email, "password", password));
    }

    /** A new account, which has no cars. */
    protected void signUp(String email) throws Exception {
        storeSession(post("users", "email", email, "password", "secret123", "first_name", "Kim",
                "last_name", "Park"));
    }

    private void storeSession(JsonObject session) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("tokenValue", session.get("token").getAsString())
                .putLong("useridValue", session.get("user_id").getAsLong())
                .commit();
        app.onCreate();
    }

    private JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + backend.port() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Starts an activity as the app would with this intent (null: no extras). */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        A activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Takes the activity that a screen started and runs it. */
    protected Activity startNext(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    /** A tap; the bound click listeners ignore a second tap until the looper has run. */
    protected static void tap(View view) {
        assertTrue("cannot tap " + view, view.performClick());
        idle();
    }

    protected static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    protected static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
    }

    protected static void awaitPage(final Activity activity, final int page) throws Exception {
        await("page " + page, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page(activity) == page;
            }
        });
    }

    /** The wizard page of this class. */
    protected static <F extends Fragment> F page(Activity activity, Class<F> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the airport with this code in the location page's list once the list has come. */
    protected static void pickAirport(Fragment locationPage, final String code) throws Exception {
        final RecyclerView list = (RecyclerView) locationPage.getView().findViewById(R.id.location_recycler_view);
        await("airports", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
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
     * Picks a range on the calendar page: the days are counted from the first day it offers
     * (today in the airport's zone), then Continue.
     */
    protected static void pickDays(Fragment calendarPage, int first, int last) {
        List<View> days = new ArrayList<>();
        enabledDays(calendarPage.getView().findViewById(R.id.calendar_view), days);
        tap(days.get(first));
        tap(days.get(last));
        tap(calendarPage, R.id.toolbar_bottom_continue);
    }

    private static void enabledDays(View view, List<View> days) {
        if (view.getTag() instanceof Date && view.isEnabled()) days.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                enabledDays(((ViewGroup) view).getChildAt(i), days);
            }
        }
    }

    /** Checks the slots tagged with these times of day ("HH:mm") on the times page. */
    protected static void pickTimes(Fragment timesPage, String first, String second) {
        tap(timesPage.getView().findViewById(R.id.times_radiogroup_pickup).findViewWithTag(tag(first)));
        tap(timesPage.getView().findViewById(R.id.times_radiogroup_dropoff).findViewWithTag(tag(second)));
    }

    private static String tag(String time) {
        String[] hm = time.split(":");
        return String.valueOf((Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1])) * 60000);
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
