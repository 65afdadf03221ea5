/*
 * Checks where LauncherActivity sends the user: the learn pages on a first run, sign-in once those
 * were left through get started, Home with a stored session, and Home for a link carrying a token
 * and a numeric user id, which it stores in the default shared preferences. Each test builds its
 * activities with Robolectric and reads the intent they start.
 */
package com.zentarix.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.ui.howitworks.LearnActivity;
import com.zentarix.ui.signin.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The app's start: LauncherActivity on a first run, with a stored session and with a link. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTestSupport {

    @Test
    public void firstRunOpensHowItWorks() {
        // With no session, no link and no earlier get started, the learn screen comes first.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(LearnActivity.class.getName(), started(launcher).getComponent().getClassName());
    }

    @Test
    public void getStartedOpensSignUpPage() {
        Activity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        ((ViewPager) learn.findViewById(R.id.pager)).setCurrentItem(3, false);
        // Page 3 is set without animation; idle lets the page settle before its buttons are
        // clicked.
        idle();

        learn.findViewById(R.id.get_started_sign_up).performClick();

        Intent intent = started(learn);
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // The intent must also open SignInActivity's own pager at page 3.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        assertEquals(3, ((ViewPager) signIn.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void afterGetStartedTheLauncherOpensSignIn() {
        Activity learn = Robolectric.buildActivity(LearnActivity.class).setup().get();
        ((ViewPager) learn.findViewById(R.id.pager)).setCurrentItem(3, false);
        idle();
        learn.findViewById(R.id.get_started_sign_in).performClick();
        // With true as the default, a missing extra fails; the sign-in button must send signup as
        // false.
        assertFalse(started(learn).getBooleanExtra("signup", true));

        // A new launcher run that skips the learn screen shows the get-started tap was remembered.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        assertEquals(SignInActivity.class.getName(), started(launcher).getComponent().getClassName());
    }

    @Test
    public void storedSessionOpensHomeWithTheUsersName() throws Exception {
        signIn("demo@zentarix.test", "demo1234"); // the process starts again and loads the stored session

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // awaitStarted, unlike started in the other tests, allows Home to be started after setup
        // returns.
        Intent home = awaitStarted(launcher);

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Alex", ((TextView) activity.findViewById(R.id.menu_name)).getText().toString());
    }

    @Test
    public void deepLinkStartsTheSession() {
        // Per the assertions below, the host becomes tokenValue and the first path segment, 42,
        // becomes useridValue, read back as a long.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zentarix://3f9a7c2e41/42/"));

        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();

        assertEquals(HomeActivity.class.getName(), started(launcher).getComponent().getClassName());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("3f9a7c2e41", prefs.getString("tokenValue", null));
        assertEquals(42, prefs.getLong("useridValue", 0));
    }

    @Test
    public void aLinkWithoutTokenAndIdStartsAsWithoutALink() {
        // No data, only a host, and a non-numeric id segment all fall back to the learn screen;
        // data doubles as the failure message.
        for (String data : new String[]{null, "zentarix://3f9a7c2e41/", "zentarix://3f9a7c2e41/me/"}) {
            Intent link = new Intent(Intent.ACTION_VIEW, data == null ? null : Uri.parse(data));
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
            assertEquals(data, LearnActivity.class.getName(), started(launcher).getComponent().getClassName());
        }
    }
}
