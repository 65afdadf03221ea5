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

/**
 * A simple {@link Fragment} subclass.
 */
public class SignUpFragment extends Fragment {
    /**
     * Set only between onAttach and onDetach. A click outside that window would hit a null
     * listener.
     */
    private OnSignUpListener mListener;

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Wires the @OnClick methods below to their buttons.
        ButterKnife.bind(this, view);
        return view;
    }

    // email button
    @OnClick(R.id.sign_up_email)
    public void email() {
        // Each button only forwards to the host activity. No sign-up logic runs in this fragment.
        mListener.onSignUpWithEmail();
    }

    // facebook button
    @OnClick(R.id.sign_up_facebook)
    public void facebook() {
        mListener.onSignInWithFacebook();
    }

    // google button
    @OnClick(R.id.sign_up_google)
    public void google() {
        mListener.onSignInWithGoogle();
    }

    // sign in button
    @OnClick(R.id.sign_up_sign_in)
    public void signIn() {
        mListener.onSignIn();
    }

    // TOS button
    @OnClick(R.id.sign_up_terms_of_service)
    public void tos() {
        mListener.onTermsOfService();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnSignUpListener or attaching throws immediately.
        if (context instanceof OnSignUpListener) {
            mListener = (OnSignUpListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSignUpListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity so the fragment does not retain it after detach.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSignUpListener {
        /**
         * The callbacks carry no arguments; the host decides what each choice leads to.
         */
        void onSignUpWithEmail();
        void onSignInWithFacebook();
        void onSignInWithGoogle();
        void onSignIn();
        void onTermsOfService();
    }
}
