/*
 * Robolectric tests drive the sign-in activity's pages from the app's start, tapping and typing
 * into each page's fragment through AccountTestSupport helpers. Each test first reaches the
 * sign-in activity with awaitNext(launch()), then moves from page to page by looking up the shown
 * fragment by its class. The email tests check field errors, toasts, message dialogs and the home
 * screen that follows. The Facebook test feeds the SDK a forged login result, and the Google test
 * only checks the browser intent that a tap fires.
 */
package com.zentarix.ui.signin;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.zentarix.R;
import com.zentarix.ui.AccountTestSupport;
import com.zentarix.ui.HomeActivity;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, sign-up and password reset on SignInActivity's pages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AccountTestSupport {

    /**
     * Error text that an empty required field shows under its input layout, on both the email
     * sign-in page and the forgot-password page.
     */
    private static final String BLANK = "This field may not be blank";

    @Test
    public void emailSignInOpensHomeForThatUser() throws Exception {
        // emailSignIn gives back the home activity reached after signing in, and its menu header
        // must show the seeded account's first name.
        HomeActivity home = emailSignIn("demo@zentarix.test", "demo1234");

        awaitText(home, R.id.menu_name, "Alex");
    }

    @Test
    public void emptyFieldSendsNothingAndWrongPasswordShowsServerMessage() throws Exception {
        // The activity that follows the launched one is the sign-in screen, and it hosts every
        // page looked up below.
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_email);
        Fragment emailPage = page(signIn, SignInEmailFragment.class);

        // With both fields empty, validation on the page itself must stop the attempt: the layout
        // shows BLANK and no dialog may have appeared.
        tap(emailPage, R.id.toolbar_bottom_sign_in);
        assertEquals(BLANK, error(emailPage.getView(), R.id.sign_in_username_inputlayout));
        assertTrue(noDialogSince(null));

        type(emailPage, R.id.sign_in_username, "demo@zentarix.test");
        type(emailPage, R.id.sign_in_password, "wrong");
        tap(emailPage, R.id.toolbar_bottom_sign_in);
        // A wrong password brings the server's error detail up in a dialog titled with the app's
        // error string.
        assertMessage(signIn.getString(R.string.error), "Unable to log in with provided credentials.");
    }

    @Test
    public void signUpRefusesUnder18ThenRegisters() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_sign_up);
        tap(page(signIn, SignUpFragment.class), R.id.sign_up_email);
        Fragment form = page(signIn, SignUpEmailFragment.class);
        type(form, R.id.sign_up_firstname, "Robin");
        type(form, R.id.sign_up_lastname, "Moss");
        type(form, R.id.sign_up_email, "robin@example.test");
        type(form, R.id.sign_up_password, "secret123");

        // The birthday starts as today.
        tap(form, R.id.toolbar_bottom_continue);
        assertEquals("You must be a minimum of 18 years old.", ShadowToast.getTextOfLatestToast());
        assertTrue(noDialogSince(null));

        // The form's birthday was refused above, so opening the picker here lets the test set a
        // date that passes.
        tap(form, R.id.sign_up_birthday);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months count from zero, so 4 is the fifth month; the year puts the birthday
        // well past the 18-year limit.
        picker.updateDate(1990, 4, 17);
        // Only the positive button hands the picked date back to the form.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form, R.id.toolbar_bottom_continue);

        // Registering leads on to the home screen, which shows the new account's first name.
        awaitText(awaitNext(signIn), R.id.menu_name, "Robin");
    }

    @Test
    public void resetPasswordChecksFieldAndEmail() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_email);
        tap(page(signIn, SignInEmailFragment.class), R.id.sign_in_forgot_password);
        // Called without a class, page gives the index of the shown page; the forgot-password page
        // is expected at index 2.
        assertEquals(2, page(signIn));
        Fragment forgot = page(signIn, ForgotPasswordFragment.class);

        tap(forgot, R.id.toolbar_bottom_reset);
        assertEquals(BLANK, error(forgot.getView(), R.id.forgot_password_email_inputlayout));
        assertTrue(noDialogSince(null));

        type(forgot, R.id.forgot_password_email, "nobody@example.test");
        tap(forgot, R.id.toolbar_bottom_reset);
        assertMessage(signIn.getString(R.string.error), "No account uses this email address.");
        // Closes the error dialog so that the next attempt's dialog is the one checked.
        confirm(awaitMessage());

        type(forgot, R.id.forgot_password_email, "demo@zentarix.test");
        tap(forgot, R.id.toolbar_bottom_reset);
        assertMessage("Success!", "Your password has been reset.");
    }

    @Test
    public void facebookTokenSignsIn() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_facebook);

        // The SDK's login request; Facebook's own activity is not run here.
        ShadowActivity.IntentForResult login = shadowOf(signIn).getNextStartedActivityForResult();
        // The tap must start the SDK's FacebookActivity for a result.
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // Clears the recorded starts so that only what the sign-in activity starts after the login
        // result remains.
        shadowOf(signIn).clearNextStartedActivities();

        // Its answer with a token, in the form the SDK's activity returns it (a package-private
        // class of the SDK, hence reflection).
        Parcelable request = login.intent.getParcelableExtra("request");
        // The token carries the SDK's configured application id, a user id and one permission; the
        // other permissions and the dates are left null.
        AccessToken token = new AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1",
                Arrays.asList("public_profile"), null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null);
        // The method is found by its declared parameter types: the runtime class of the request
        // taken from the intent, and AccessToken.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // invoke gets null as its target because the method is static; the result goes under the
        // extra key that the SDK reads back.
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, request, token));
        // Hands the result to the sign-in activity as if FacebookActivity had finished with
        // RESULT_OK.
        shadowOf(signIn).receiveResult(login.intent, Activity.RESULT_OK, data);

        // The stand-in keeps a user per Facebook token.
        awaitText(awaitNext(signIn), R.id.menu_name, "Facebook");
    }

    @Test
    public void googleOpensTheBrowserAtSocialLogin() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_google);

        // Only the started intent is checked: a view action on the backend's Google social-login
        // address.
        Intent browser = shadowOf(signIn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://carshare.example/api/social-login/google-oauth2", browser.getDataString());
    }
}
