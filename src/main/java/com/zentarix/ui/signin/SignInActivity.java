/*
 * Runs sign-in and sign-up as five fragment pages in a pager, and the fragments move between pages
 * only through their listener callbacks into this activity. Each callback that submits credentials
 * shows a loading state and hands the request to the user service. The result comes back later as
 * a bus event, which clears the loading state and then either starts a session and opens the home
 * screen or shows a password-reset dialog. Facebook login results reach the callback manager only
 * because onActivityResult forwards them. Bus events are received only between onStart and onStop.
 */
package com.zentarix.ui.signin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.User;
import com.zentarix.services.UserService;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.HomeActivity;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.views.NoSwipeViewPager;

import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SignInActivity extends BaseActivity
        implements
        SignInEmailFragment.OnSignInListener,
        SignInFragment.OnSignInListener,
        ForgotPasswordFragment.OnForgotPasswordListener,
        SignUpFragment.OnSignUpListener,
        SignUpEmailFragment.OnSignUpCompleteListener {

    /**
     * Index FRAGMENTS_COUNT - 2 (3) is the sign-up page and the last index (4) is the email
     * sign-up page. Both back and the signup extra depend on that layout of pages.
     */
    private static final int FRAGMENTS_COUNT = 5;
    private PagerAdapter adapter;
    /**
     * Resolved in onCreate and passed to every loadingEvent call; it stays 0 until then.
     */
    private int pink = 0;
    /**
     * Created in onCreate and fed by onActivityResult; the Facebook callback below fires only
     * through it.
     */
    private CallbackManager callbackManager;

    @BindView(R.id.pager)
    NoSwipeViewPager pager;

    @BindView(R.id.pager_bg)
    ImageView pagerBg;

    @Inject
    SessionManager sessionManager;

    @Inject
    UserService userService;

    @Inject
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because the login callbacks use userService and onStart
        // registers with bus.
        ZentarixApplication.getApplicationComponent().inject(this);
        setContentView(R.layout.activity_sign_in);
        // Binding must follow setContentView so that pager and pagerBg are found in the inflated
        // layout before they are used below.
        ButterKnife.bind(this);

        Glide.with(this)
                .load(R.drawable.profile_background_2)
                .centerCrop()
                .into(pagerBg);

        adapter = new PagerAdapter(getSupportFragmentManager());
        pink = getResources().getColor(R.color.pink);
        pager.setAdapter(adapter);

        // The SDK is initialised before the callback manager is created and LoginManager is used.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Shows loading, then sends the Facebook token to the backend; the outcome
                        // returns as a UserEvent.Login on the bus.
                        loadingEvent(pink);
                        userService.loginWithFacebook(loginResult.getAccessToken().getToken());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error both return to page 0, the sign-in choices.
                        pager.setCurrentItem(0);
                    }

                    @Override
                    public void onError(FacebookException error) {
                        pager.setCurrentItem(0);
                    }
                });

        Intent intent = getIntent();
        // With a true "signup" extra the activity opens on page 3 (5 - 2), the sign-up page. A
        // missing extra reads as false and the pager stays on page 0.
        if (intent != null && intent.getBooleanExtra("signup", false)) {
            pager.setCurrentItem(FRAGMENTS_COUNT - 2);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so login, register and reset results are delivered only
        // while the activity is started.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    /**
     * Pages 3 and 4 go back to page 3, and pages 0 to 2 go back to page 0. For example, from page
     * 2 (forgot password) it goes to 0, and from page 4 it goes to 3.
     */
    public void back(View v) {
        if (pager.getCurrentItem() >= (FRAGMENTS_COUNT - 2)) {
            pager.setCurrentItem(FRAGMENTS_COUNT - 2);
        } else {
            pager.setCurrentItem(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook callback registered in onCreate never receives the
        // login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each fragment is created once per adapter, and getItem returns that same instance for its
     * position. Each fragment requires this activity to implement its listener when it attaches.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        private SignInFragment signInFragment = new SignInFragment();
        private SignInEmailFragment signInEmailFragment = new SignInEmailFragment();
        private ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        private SignUpFragment signUpFragment = new SignUpFragment();
        private SignUpEmailFragment signUpEmailFragment = new SignUpEmailFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map to sign-in choices, email sign-in, forgot password, sign-up and
            // email sign-up. Any other position falls back to the sign-in choices.
            switch (position) {
                case 1:
                    return signInEmailFragment;
                case 2:
                    return forgotPasswordFragment;
                case 3:
                    return signUpFragment;
                case 4:
                    return signUpEmailFragment;
                case 0:
                default:
                    return signInFragment;
            }
        }

        @Override
        public int getCount() {
            return FRAGMENTS_COUNT;
        }
    }

    @Subscribe
    public void onEvent(UserEvent.Login event) {
        // Login and Register are handled alike. Each clears loading, starts the session from the
        // event and opens home, and finish removes this screen from the back stack.
        stopLoadingEvent();
        sessionManager.start(event.session);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Subscribe
    public void onEvent(UserEvent.ResetPassword event) {
        stopLoadingEvent();
        // Only clears loading and shows a success dialog; the current page is left as it is.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Success!")
                .setContentText("Your password has been reset.")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    @Subscribe
    public void onEvent(UserEvent.Register event) {
        stopLoadingEvent();
        sessionManager.start(event.session);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    public void onForgotPassword() {
        pager.setCurrentItem(2);
    }

    @Override
    public void onSignInWithFacebook() {
        // The result arrives in the callback registered in onCreate, by way of onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    @Override
    public void onSignInWithGoogle() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://carshare.example/api/".concat("social-login/google-oauth2")));
        startActivity(browserIntent);
    }

    @Override
    public void onSignInWithEmail() {
        pager.setCurrentItem(1);
    }

    @Override
    public void onSignInEmail(String username, String password) {
        loadingEvent(pink);
        userService.login(username, password);
    }

    @Override
    public void onSignUp() {
        pager.setCurrentItem(3);
    }

    @Override
    public void onTermsOfService() {
        Intent i = new Intent(SignInActivity.this, PolicyActivity.class);
        i.putExtra("type", 0);
        startActivity(i);
    }

    @Override
    public void onForgotPasswordDone(String email) {
        loadingEvent(pink);
        userService.resetPassword(email);
    }

    @Override
    public void onSignUpWithEmail() {
        pager.setCurrentItem(4);
    }

    @Override
    public void onSignIn() {
        pager.setCurrentItem(0);
    }

    @Override
    public void onSignUpEmailComplete(User user, String password) {
        // Registration sends the user's email and names along with the separately passed password;
        // the result arrives as UserEvent.Register.
        loadingEvent(pink);
        userService.register(user.getEmail(),
                password,
                user.getFirstName(),
                user.getLastName());
    }
}
