/*
 * Collects a username and password, checks each with validate from InputFragment, and passes both
 * to the host activity. Login is triggered by the sign-in button or by the keyboard's done action
 * on the password field. The forgot-password link asks the host to switch pages. The host must
 * implement OnSignInListener, or attaching fails.
 */
package com.zentarix.ui.signin;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.ui.InputFragment;

public class SignInEmailFragment extends InputFragment {

    /**
     * Set in onAttach and cleared in onDetach; the click handlers assume it is set.
     */
    private OnSignInListener mListener;

    @BindView(R.id.sign_in_username)
    EditText usernameET;

    @BindView(R.id.sign_in_username_inputlayout)
    TextInputLayout usernameIL;

    @BindView(R.id.sign_in_password)
    EditText passwordET;

    @BindView(R.id.sign_in_password_inputlayout)
    TextInputLayout passwordIL;

    @BindView(R.id.toolbar_bottom_sign_in)
    Button signIn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_email, container, false);
        ButterKnife.bind(this, view);
        passwordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits. Returning false leaves the action unconsumed, so
                // the default done handling still runs after login.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login();
                }
                return false;
            }
        });
        return view;
    }

    @OnClick(R.id.sign_in_forgot_password)
    public void forgotPassword() {
        mListener.onForgotPassword();
    }

    @OnClick(R.id.toolbar_bottom_sign_in)
    public void login() {
        // The && short-circuits, so when the username fails validation the password is not checked
        // and nothing is sent.
        if (validate(usernameET, usernameIL) &&
                validate(passwordET, passwordIL)) {
            mListener.onSignInEmail(usernameET.getText().toString(),
                    passwordET.getText().toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an OnSignInListener is rejected with a RuntimeException at attach
        // time.
        if (context instanceof OnSignInListener) {
            mListener = (OnSignInListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSignUpCompleteListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnSignInListener {
        void onForgotPassword();

        void onSignInEmail(String username, String password);
    }
}
