package com.zentarix.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentarix.R;
import com.zentarix.stubs.backend.BackendServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screens' tests share: the backend stand-in on 127.0.0.1 with the app pointed at it, a
 * user signed in through it, the activities a test built ended after it, and a bounded wait on
 * the main looper for the stand-in's replies, which reach it from OkHttp's threads.
 */
public abstract class AppTestSupport {

    protected BackendServer backend;
    protected Application app;
    /** The session the app was last given. */
    protected JsonObject session;
    /**
     * Every activity built through controller(), so stopAll can end it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The seed the backend starts from; null for the default one. */
    protected Path seed() throws Exception {
        return null;
    }

    /** The stand-in's default seed, to change for {@link #seedFile}. */
    protected static JsonObject defaultSeed() throws Exception {
        return new JsonParser().parse(new String(
                Files.readAllBytes(Paths.get(BackendServer.DEFAULT_SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed written to a temporary file, for {@link #seed}. */
    protected static Path seedFile(JsonObject seed) throws Exception {
        Path file = Files.createTempFile("seed", ".json");
        // The file is removed when the JVM exits, not after the test.
        file.toFile().deleteOnExit();
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Before
    public void startBackend() throws Exception {
        // seed() runs before every test; a subclass overrides it with a file from seedFile.
        backend = startStandIn(seed());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() {
        for (ActivityController<?> controller : controllers) {
            // An activity the test already ended is not taken through the lifecycle again.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        stopStandIn(backend);
    }

    /** Starts the backend stand-in on a free port (null seed: the default one) and points the app at it. */
    public static BackendServer startStandIn(Path seed) throws Exception {
        // Port 0 lets the server pick a free port, read back with port().
        BackendServer backend = seed == null ? BackendServer.start(0) : BackendServer.start(0, seed);
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        return backend;
    }

    public static void stopStandIn(BackendServer backend) {
        backend.stop();
        // Cleared so a later test doesn't point at a stopped server's port.
        System.clearProperty("zentarix.api.url");
    }

    /** Signs in through the backend and starts the app's process again with the stored session. */
    protected void signIn(String email, String password) throws Exception {
        // The login answer carries "token" and "user_id", which storeSession reads.
        storeSession(post("login", "email", email, "password", password));
    }

    protected void storeSession(JsonObject session) {
        this.session = session;
        // commit writes synchronously, so the stored session is there before onCreate reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("tokenValue", session.get("token").getAsString())
                .putLong("useridValue", session.get("user_id").getAsLong())
                .commit();
        // Runs the application's onCreate again so the app takes up the stored session, as a new
        // process would.
        app.onCreate();
    }

    /** A form posted to the backend, as another client of it would; returns its JSON answer. */
    protected JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form is name, value pairs, and an odd count throws. Only values are encoded: ("email",
        // "a@b", "note", "x y") gives email=a%40b&note=x+y.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + backend.port() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on a 4xx or 5xx status, so an error answer fails the caller.
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A request as the signed-in user's app makes it, with a JSON body (null: none); returns its JSON answer. */
    protected JsonObject send(String method, String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + backend.port() + "/api/" + path)
                .header("Authorization", "Token " + session.get("token").getAsString())
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json))
                .build();
        // A new client per call; string() reads the body whole and closes it.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Builds an activity with this intent (null: none), ended after the test. */
    protected <A extends Activity> ActivityController<A> controller(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller;
    }

    /**
     * Starts an activity as the app would with this intent (null: no extras). On a device its
     * first frame, where the pagers make their pages, comes before the replies to what onCreate
     * asked; the stand-in answers within milliseconds, so it is held meanwhile (it serves requests
     * under its own lock), for a few seconds at most.
     */
    protected <A extends Activity> A start(Class<A> type, Intent intent) throws Exception {
        ActivityController<A> controller = controller(type, intent);
        CountDownLatch held = new CountDownLatch(1), shown = new CountDownLatch(1);
        Thread gate = new Thread(() -> {
            synchronized (backend) {
                held.countDown();
                try {
                    // Bounded, so the backend is held for 5 s at most even if shown is never
                    // counted down.
                    shown.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        gate.start();
        // Setup must not start until the lock is taken, or a reply could slip in before the first
        // frame.
        held.await();
        try {
            controller.setup();
            // Advances the looper clock 100 ms so the first frame runs while replies are still
            // held.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        } finally {
            // In finally so a failing setup releases the backend at once rather than after 5 s.
            shown.countDown();
        }
        // The lock is released before idle, so the replies it held can be handled.
        gate.join();
        idle();
        return controller.get();
    }

    /** The activity made again, as on a rotation, with what it saved. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A recreate(A activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // The controller stays the same; get() then returns the new instance.
                controller.recreate();
                idle();
                return (A) controller.get();
            }
        }
        // Only activities built through controller() can be recreated.
        throw new AssertionError("not started here");
    }

    /** Runs the activity that a screen started. */
    protected Activity startNext(Activity from) throws Exception {
        Intent intent = started(from);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The activity that the screen started last. */
    protected static Intent started(Activity from) {
        // getNextStartedActivity removes the intent it returns. awaitStarted only peeks, so this
        // call still finds it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Waits for the activity that the screen starts. */
    protected static Intent awaitStarted(final Activity from) throws Exception {
        await("the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return started(from);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (30 s at most). */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time. Each round sleeps 20 ms and advances the looper 20 ms,
        // so delayed messages keep pace with real replies.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    protected static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
    }

    /** The pager page of this class. */
    protected static <F extends Fragment> F page(Activity activity, Class<F> type) {
        // The first fragment of the type wins.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
