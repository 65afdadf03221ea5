/*
 * Shows a get-started screen with a background image, an icon and two buttons. It forwards the
 * user's choice to the host activity through OnGetStartedListener: true for sign up and false for
 * sign in. The host is captured in onAttach and must implement the interface or attaching throws,
 * and it is released in onDetach.
 */
package com.zentarix.ui.howitworks;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;

public class GetStartedFragment extends Fragment {

    @BindView(R.id.parallax_background) ImageView background;
    @BindView(R.id.icon) ImageView icon;

    private OnGetStartedListener mListener;

    public interface OnGetStartedListener {
        void onGetStarted(boolean signUp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.get_started_sign_up) public void signUp() {
        mListener.onGetStarted(true);
    }

    @OnClick(R.id.get_started_sign_in) public void signIn() {
        mListener.onGetStarted(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_started, container, false);

        ButterKnife.bind(this, view);
        // Images are loaded only after binding, so background and icon are set; Glide.with(this)
        // ties each request to this fragment's lifecycle.
        Glide.with(this).load(R.drawable.hiw_get_started).centerCrop().into(background);
        Glide.with(this).load(R.drawable.ic_action_road).centerCrop().into(icon);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGetStartedListener) {
            mListener = (OnGetStartedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGetStartedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
