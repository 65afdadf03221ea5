package com.zentarix.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.stubs.backend.BackendServer;
import com.zentarix.ui.howitworks.LearnActivity;
import com.zentarix.ui.signin.SignInActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: LauncherActivity on a first run, with a stored session and with a link. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("zentarix.api.url", "http://127.0.0.1:" + backend.port() + "/api/");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("zentarix.api.url");
    }

    @Test
    public void firstRunOpensHowItWorks() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(LearnActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void getStartedOpensSignUpPage() {
        Activity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        ((ViewPager) learn.findViewById(R.id.pager)).setCurrentItem(3, false);
        idle();

        learn.findViewById(R.id.get_started_sign_up).performClick();

        Intent intent = nextStarted(learn);
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        assertEquals(3, ((ViewPager) signIn.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void afterGetStartedTheLauncherOpensSignIn() {
        Activity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        ((ViewPager) learn.findViewById(R.id.pager)).setCurrentItem(3, false);
        idle();
        learn.findViewById(R.id.get_started_sign_in).performClick();
        assertFalse(nextStarted(learn).getBooleanExtra("signup", true));

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(SignInActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensHomeWithTheUsersName() throws Exception {
        JsonObject session = login("demo@zentarix.test", "demo1234");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("tokenValue", session.get("token").getAsString())
                .putLong("useridValue", session.get("user_id").getAsLong())
                .commit();
        app.onCreate(); // the process starts again and loads the stored session

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent home = awaitStarted(launcher);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Alex", ((TextView) activity.findViewById(R.id.menu_name)).getText().toString());
    }

    @Test
    public void deepLinkStartsTheSession() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentarix://3f9a7c2e41/42/"));

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();

        assertEquals(HomeActivity.class.getName(), nextStarted(launcher).getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("3f9a7c2e41", prefs.getString("tokenValue", null));
        assertEquals(42, prefs.getLong("useridValue", 0));
    }

    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /** Waits for the backend's answer, which reaches the main looper from OkHttp's thread. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("no activity started", intent);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject login(String email, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + backend.port() + "/api/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("email=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
