/*
 * Shows one user's profile: photo, a heading with the first name, city and state, the about text
 * and transmission preference, and passes taps on the edit button to the host activity.
 * newInstance stores the user as a parceled argument. onCreateView inflates the layout, binds the
 * view fields, unwraps the user and fills the views through loadUser. onAttach requires the host
 * to implement OnProfileListener, onDetach clears that listener, and onDestroyView releases the
 * bound views.
 */
package com.zentarix.ui.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zentarix.R;
import com.zentarix.models.User;

import org.parceler.Parcels;

public class ProfileFragment extends Fragment {

	/**
	 * The host activity, set in onAttach and null again after onDetach.
	 */
	private OnProfileListener mListener;
	private User user;
	/**
	 * Returned by ButterKnife.bind in onCreateView and needed to clear the bound views in
	 * onDestroyView.
	 */
	private Unbinder unbinder;

	@BindView(R.id.profile_little_bit)
	TextView profileLittleBit;
	@BindView(R.id.profile_pic)
	ImageView profileImage;
	@BindView(R.id.profile_place)
	TextView profilePlace;
	@BindView(R.id.profile_welcome_message)
	TextView profileWelcomeMessage;
	@BindView(R.id.profile_transmission)
	TextView profileTransmission;

	public ProfileFragment() {
	}

	/**
	 * The user is wrapped with Parceler under the key "user", the same key onCreateView reads
	 * back.
	 */
	public static ProfileFragment newInstance(User user) {
		ProfileFragment fragment = new ProfileFragment();
		Bundle args = new Bundle();
		args.putParcelable("user", Parcels.wrap(user));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profile, container, false);
		// Binding must come before loadUser, which writes straight into the bound view fields.
		unbinder = ButterKnife.bind(this, view);

		// A fragment made with the no-argument constructor has no arguments, so its layout stays
		// unfilled.
		if (getArguments() != null) {
			user = Parcels.unwrap(getArguments().getParcelable("user"));
			if (user != null) {
				loadUser(user);
			}
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * Requires the views to be bound already. Text fields are set at once, while the photo is
	 * loaded asynchronously by Glide.
	 */
	public void loadUser(User user) {
		// A null or empty URL shows the bundled placeholder image instead of a remote one.
		if (TextUtils.isEmpty(user.getUserImageUrl())) {
			Glide.with(this).load(R.drawable.placeholder_profile).asBitmap().centerCrop().into(new BitmapImageViewTarget(profileImage) {
				@Override
				protected void setResource(Bitmap resource) {
					// setResource is overridden so the decoded bitmap is shown as a circle instead
					// of the plain centre-cropped square.
					RoundedBitmapDrawable circularBitmapDrawable =
							RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
					circularBitmapDrawable.setCircular(true);
					profileImage.setImageDrawable(circularBitmapDrawable);
				}
			});
		} else {
			// Both the disk and memory caches are skipped, so each load fetches the image again
			// and a new photo at the same URL is shown.
			Glide.with(this)
					.load(user.getUserImageUrl())
					.asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.skipMemoryCache(true)
					.centerCrop()
					.into(new BitmapImageViewTarget(profileImage) {
						@Override
						protected void setResource(Bitmap resource) {
							RoundedBitmapDrawable circularBitmapDrawable =
									RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
							circularBitmapDrawable.setCircular(true);
							profileImage.setImageDrawable(circularBitmapDrawable);
						}
					});
		}
		profileLittleBit.setText(String.format("A little bit about %s", user.getFirstName()));
		// Place is set only when both parts are non-empty, e.g. "Austin" and "TX" give "Austin,
		// TX"; with an empty state the view keeps whatever text it had.
		if (!TextUtils.isEmpty(user.getCity()) && !TextUtils.isEmpty(user.getState())) {
			profilePlace.setText(String.format("%s, %s", user.getCity(), user.getState()));
		}
		profileWelcomeMessage.setText(user.getAboutMe());
		// true shows "Manual", false shows "Automatic".
		profileTransmission.setText(user.isCanDriveManual() ? "Manual" : "Automatic");
	}

	@OnClick(R.id.profile_toolbar_edit)
	public void edit() {
		mListener.onEditProfile();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Failing at attach time means edit can call the listener without a type check.
		if (context instanceof OnProfileListener) {
			mListener = (OnProfileListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnProfileListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public interface OnProfileListener {
		void onEditProfile();
	}

}
