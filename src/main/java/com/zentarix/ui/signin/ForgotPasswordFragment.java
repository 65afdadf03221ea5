/*
 * Inflates the reset page and binds its email views. When the reset button is tapped, it checks
 * the field with the inherited validate before passing the email up. The host context must
 * implement OnForgotPasswordListener, which is held from onAttach until onDetach.
 */
package com.zentarix.ui.signin;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.ui.InputFragment;

/**
 * Password reset page; the listener gets the typed email only when the field passes validate.
 */
public class ForgotPasswordFragment extends InputFragment {

    private OnForgotPasswordListener mListener;

    @BindView(R.id.forgot_password_email)
    EditText emailET;

    @BindView(R.id.forgot_password_email_inputlayout)
    TextInputLayout emailIL;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Binding has to happen here because reset reads emailET and emailIL, which are set by
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.toolbar_bottom_reset)
    public void reset() {
        if (validate(emailET, emailIL)) {
            // Sends the text exactly as typed; if validate fails, nothing is sent.
            mListener.onForgotPasswordDone(emailET.getText().toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnForgotPasswordListener) {
            mListener = (OnForgotPasswordListener) context;
        } else {
            // A host without the listener fails at attach time instead of at the first reset.
            throw new RuntimeException(context.toString()
                    + " must implement OnForgotPasswordListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnForgotPasswordListener {
        void onForgotPasswordDone(String email);
    }
}
