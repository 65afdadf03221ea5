package com.zentarix.ui.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.LauncherActivity;

import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;

/**
 * The app as the issue-7 tests drive it: the backend stand-in on 127.0.0.1 with the app pointed
 * at it, a user signed in through the app's sign-in link, each started activity built as the
 * system would, and a bounded wait on the main looper for the stand-in's answers.
 */
public class RunningApp {

    public final BackendServer backend;
    public String token;
    public long userId;

    public RunningApp() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
    }

    public void stop() {
        backend.stop();
        System.clearProperty("zentarix.api.url");
    }

    /** Signs in with the stand-in and opens the app's link; returns the launcher, which starts home. */
    public Activity signIn(String email, String password) throws Exception {
        JsonObject session = call("POST", "login", "email=" + email + "&password=" + password);
        token = session.get("token").getAsString();
        userId = session.get("user_id").getAsLong();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentarix://" + token + "/" + userId + "/"));
        return Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
    }

    /** Builds the activity that {@code from} started last, after checking its class. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            idle();
        }
    }

    /** A request to the stand-in as another client of the backend makes it (JSON body or form). */
    public JsonObject call(String method, String path, String body) throws Exception {
        Request.Builder request = new Request.Builder()
                .url("http://127.0.0.1:" + backend.port() + "/api/" + path);
        if (token != null) request.header("Authorization", "Token " + token);
        if (body != null) {
            String type = body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded";
            request.method(method, RequestBody.create(MediaType.parse(type), body));
        }
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return new JsonParser().parse(answer).getAsJsonObject();
    }
}
