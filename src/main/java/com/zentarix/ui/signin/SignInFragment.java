/*
 * Shows the sign-in choices and forwards each of its four button clicks to the host activity
 * through OnSignInListener. It holds no state besides that listener. The ButterKnife binding in
 * onCreateView attaches the click handlers.
 */
package com.zentarix.ui.signin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;

public class SignInFragment extends Fragment {

    /**
     * Held only between onAttach and onDetach; a click outside that window would hit null.
     */
    private OnSignInListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.sign_in_facebook)
    public void facebook() {
        mListener.onSignInWithFacebook();
    }

    @OnClick(R.id.sign_in_google)
    public void google() {
        mListener.onSignInWithGoogle();
    }

    @OnClick(R.id.sign_in_email)
    public void email() {
        mListener.onSignInWithEmail();
    }

    @OnClick(R.id.sign_in_sign_up)
    public void signUp() {
        mListener.onSignUp();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks OnSignInListener is rejected when the fragment attaches.
        if (context instanceof OnSignInListener) {
            mListener = (OnSignInListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSignInListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The activity implements these methods to move the pager or to start a Facebook or browser
     * login.
     */
    public interface OnSignInListener {
        void onSignInWithFacebook();
        void onSignInWithGoogle();
        void onSignInWithEmail();
        void onSignUp();
    }
}
