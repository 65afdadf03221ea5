package com.zentarix.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentarix.R;
import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.signin.SignInEmailFragment;
import com.zentarix.ui.signin.SignInFragment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: the backend stand-in on 127.0.0.1, the app started as the
 * launcher starts it, taps and typing, and the SweetAlert dialogs. Replies reach the main looper
 * from OkHttp's thread, so waits idle it in a bounded loop. Libraries that call their own
 * services (Facebook's SDK, Stripe) are sent to a closed port on 127.0.0.1: nothing leaves this
 * host.
 */
public abstract class AccountTestSupport {

    protected BackendServer backend;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private Object javaPlatform;

    @Before
    public void startBackend() throws Exception {
        answerOnMainThread(true);
        // Kept for the rest of the run: the libraries' own requests may start after a test ends.
        if (!(ProxySelector.getDefault() instanceof LocalOnly)) {
            ProxySelector.setDefault(new LocalOnly());
        }
        backend = BackendServer.start(0);
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        app = RuntimeEnvironment.getApplication();
        // No Google Play services here: the bind that Facebook's SDK tries for the advertising id
        // fails as it would on a device without them (Robolectric would hand it a null binder).
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    @After
    public void stopAll() throws Exception {
        // Stopped activities leave the process-wide bus, so the next test's replies reach only its
        // own screens.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        System.clearProperty("zentarix.api.url");
        answerOnMainThread(false);
    }

    /**
     * Retrofit finds no Android under Robolectric (its java.vm.name is not "Dalvik"), so its
     * replies would run on OkHttp's thread; on a device they are posted to the main thread. The
     * tests put Retrofit's Android platform in place and give the other one back afterwards.
     */
    private void answerOnMainThread(boolean on) throws Exception {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
        Object base = unsafe.staticFieldBase(field);
        long offset = unsafe.staticFieldOffset(field);
        if (on) {
            javaPlatform = unsafe.getObjectVolatile(base, offset);
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            unsafe.putObjectVolatile(base, offset, android.newInstance());
        } else {
            unsafe.putObjectVolatile(base, offset, javaPlatform);
        }
    }

    /** Any host but 127.0.0.1 is reached through a closed port on 127.0.0.1, so never. */
    private static class LocalOnly extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            if ("127.0.0.1".equals(uri.getHost())) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        }
    }

    /** Signs in through the backend and starts the app's process again with the stored session. */
    protected void signIn(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + backend.port() + "/api/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject session = new JsonParser().parse(
                new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("tokenValue", session.get("token").getAsString())
                .putLong("useridValue", session.get("user_id").getAsLong())
                .commit();
        app.onCreate();
    }

    /** The app from the launcher, for a user who has seen "how it works" before. */
    protected Activity launch() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first", false).commit();
        return start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Signs in on the email page from the app's start; returns home as sign-in opens it. */
    protected HomeActivity emailSignIn(String email, String password) throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_email);
        Fragment emailPage = page(signIn, SignInEmailFragment.class);
        type(emailPage, R.id.sign_in_username, email);
        type(emailPage, R.id.sign_in_password, password);
        tap(emailPage, R.id.toolbar_bottom_sign_in);
        return (HomeActivity) awaitNext(signIn);
    }

    /** Home from the app's start with a stored session (the demo user). */
    protected HomeActivity signedInHome() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        return (HomeActivity) awaitNext(launch());
    }

    /** Starts an activity as the app would with this intent. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        A activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Waits for the screen that this one starts, then runs it. */
    protected Activity awaitNext(final Activity from) throws Exception {
        await("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (30 s at most). */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits until the view with this id shows the text. */
    protected static void awaitText(final Activity activity, final int id, final String text) throws Exception {
        await(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.contentEquals(((TextView) activity.findViewById(id)).getText());
            }
        });
    }

    /** A tap; the bound click listeners ignore a second tap until the looper has run. */
    protected static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    /** Taps the shown view with this text (for views that have no id). */
    protected static void tapText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        tap(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error the field's input layout shows. */
    protected static String error(View root, int inputLayoutId) {
        CharSequence error = ((TextInputLayout) root.findViewById(inputLayoutId)).getError();
        return error == null ? null : error.toString();
    }

    protected static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
    }

    /** The pager page of this class. */
    protected static <F extends Fragment> F page(Activity activity, Class<F> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message dialog that answers a request (not the loading one). */
    protected static SweetAlertDialog awaitMessage() throws Exception {
        await("a message dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = latestDialog();
                return d instanceof SweetAlertDialog
                        && ((SweetAlertDialog) d).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
            }
        });
        return (SweetAlertDialog) latestDialog();
    }

    protected static void assertMessage(String title, String text) throws Exception {
        SweetAlertDialog dialog = awaitMessage();
        assertEquals(title, dialog.getTitleText());
        assertEquals(text, dialog.getContentText());
    }

    /** Taps the dialog's confirm button. */
    protected static void confirm(SweetAlertDialog dialog) {
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** Nothing was sent: no loading or message dialog came up since this one (null: none). */
    protected static boolean noDialogSince(Dialog before) {
        idle();
        return ShadowDialog.getLatestDialog() == before;
    }
}
