package com.zentarix.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.ui.signin.SignInEmailFragment;
import com.zentarix.ui.signin.SignInFragment;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * What the account tests share: the app started as the launcher starts it, taps and typing, and
 * the SweetAlert dialogs.
 */
public abstract class AccountTestSupport extends AppTestSupport {

    /** The app from the launcher, for a user who has seen "how it works" before. */
    protected Activity launch() {
        // "first" false skips the how-it-works screen. commit writes synchronously, so the
        // launcher reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("first", false).commit();
        return start(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Signs in on the email page from the app's start; returns home as sign-in opens it. */
    protected HomeActivity emailSignIn(String email, String password) throws Exception {
        // With no stored session the launcher starts sign-in, which awaitNext runs.
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_email);
        Fragment emailPage = page(signIn, SignInEmailFragment.class);
        type(emailPage, R.id.sign_in_username, email);
        type(emailPage, R.id.sign_in_password, password);
        tap(emailPage, R.id.toolbar_bottom_sign_in);
        // Sign-in starts home only after the backend's reply, hence the wait.
        return (HomeActivity) awaitNext(signIn);
    }

    /** Home from the app's start with a stored session (the demo user). */
    protected HomeActivity signedInHome() throws Exception {
        // The session is stored before launch, so the launcher goes straight to home.
        signIn("demo@zentarix.test", "demo1234");
        return (HomeActivity) awaitNext(launch());
    }

    /** Starts an activity as the app would with this intent. */
    protected <A extends Activity> A start(Class<A> type, Intent intent) {
        // This hides the held start in AppTestSupport, so awaitNext here runs screens with no hold
        // on the backend. Replies may arrive during setup.
        A activity = controller(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the screen that this one starts, then runs it. */
    protected Activity awaitNext(Activity from) throws Exception {
        Intent intent = awaitStarted(from);
        // The started intent is passed on as is, so its extras reach the new screen.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the view with this id shows the text. */
    protected static void awaitText(final Activity activity, final int id, final String text) throws Exception {
        await(text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getText gives a CharSequence that may be styled, so it is compared by content.
                return text.contentEquals(((TextView) activity.findViewById(id)).getText());
            }
        });
    }

    /** A tap; the bound click listeners ignore a second tap until the looper has run. */
    protected static void tap(View view) {
        // performClick returns false when no click listener is set, so a missing binding fails
        // here.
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
        // Depth-first, the first match wins. Hidden views are searched too.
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
        // Null when the layout shows no error.
        return error == null ? null : error.toString();
    }

    /** The message dialog that answers a request (not the loading one). */
    protected static SweetAlertDialog awaitMessage() throws Exception {
        await("a message dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = latestDialog();
                // latestDialog is null for a dismissed dialog, so one that has already closed is
                // not taken.
                return d instanceof SweetAlertDialog
                        && ((SweetAlertDialog) d).getAlerType() != SweetAlertDialog.PROGRESS_TYPE;
            }
        });
        // Read again after the wait. It is the same dialog as long as nothing ran in between.
        return (SweetAlertDialog) latestDialog();
    }

    protected static void assertMessage(String title, String text) throws Exception {
        SweetAlertDialog dialog = awaitMessage();
        assertEquals(title, dialog.getTitleText());
        assertEquals(text, dialog.getContentText());
    }

    /** Taps the dialog's confirm button. */
    protected static void confirm(SweetAlertDialog dialog) {
        // The button id comes from the SweetAlert library's R, not the app's.
        tap(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    /** Nothing was sent: no loading or message dialog came up since this one (null: none). */
    protected static boolean noDialogSince(Dialog before) {
        idle();
        // Compared with the latest dialog even if dismissed, so a dialog that came and went still
        // counts as sent.
        return ShadowDialog.getLatestDialog() == before;
    }
}
