/*
 * Lets the user edit first name, last name, an about-me text and a profile photo, and hands
 * address and billing edits elsewhere. newInstance puts a Parceler-wrapped user in the arguments;
 * onCreateView unwraps it, and loadUser fills the fields and draws the photo as a circle through
 * Glide. save validates both names, copies the fields onto that same user object and tells the
 * host. The photo button checks the camera permission, asking for it first when needed, and the
 * captured thumbnail comes back in onActivityResult as JPEG bytes for the host. The host must
 * implement OnEditProfileListener.
 */
package com.zentarix.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zentarix.R;
import com.zentarix.models.User;
import com.zentarix.ui.InputFragment;
import com.zentarix.ui.payment.ChangePaymentActivity;

import java.io.ByteArrayOutputStream;

import org.parceler.Parcels;

/**
 * Fragment to edit pressonal profile information.
 */

public class ProfileEditFragment extends InputFragment {

    // Request codes used to launch activities to take pictures
    static final int REQUEST_IMAGE_CAPTURE = 1;

    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult. It is
     * distinct from REQUEST_IMAGE_CAPTURE, which is matched in onActivityResult.
     */
    private static final int PERMISSION_CAMERA = 101;

    @BindView(R.id.profile_firstname)
    EditText profileFirstnameET;

    @BindView(R.id.profile_firstname_inputlayout)
    TextInputLayout profileFirstnameIL;

    @BindView(R.id.profile_lastname)
    EditText profileLastnameET;

    @BindView(R.id.profile_lastname_inputlayout)
    TextInputLayout profileLastnameIL;

    @BindView(R.id.profile_little_bit)
    TextView profileLittleBit;

    @BindView(R.id.profile_about_me)
    EditText profileWelcomeMessage;

    @BindView(R.id.profile_pic)
    ImageView profileImage;

    /**
     * Set from the host context in onAttach and cleared in onDetach; the click handlers and
     * onActivityResult call through it.
     */
    private OnEditProfileListener mListener;

    private User user;

    public ProfileEditFragment() {
        // Required empty public constructor
    }


    /**
     * Method used to create a new instance of the fragment
     *
     * @param user User to load
     * @return instance of ProfileEditFragment
     */
    public static ProfileEditFragment newInstance(User user) {
        ProfileEditFragment fragment = new ProfileEditFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", Parcels.wrap(user));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_edit, container, false);
        ButterKnife.bind(this, v);

        if (getArguments() != null) {
            // Unwraps under the same key newInstance used. With no argument or a null user, the
            // views keep their layout contents and user stays null.
            user = Parcels.unwrap(getArguments().getParcelable("user"));

            if (user != null) {
                loadUser(user);
            }
        }

        return v;
    }

    /**
     * Load de profile information about the user
     */
    public void loadUser(User user) {
        // Without an image URL the bundled placeholder is drawn instead; both branches crop and
        // round the bitmap the same way.
        if (TextUtils.isEmpty(user.getUserImageUrl())) {
            Glide.with(this).load(R.drawable.placeholder_profile).asBitmap().centerCrop().into(new BitmapImageViewTarget(profileImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    // Instead of setting the bitmap directly, this wraps it in a drawable made
                    // circular before it reaches the image view.
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    profileImage.setImageDrawable(circularBitmapDrawable);
                }
            });
        } else {
            // Disk and memory caching are switched off for the remote photo, so each load fetches
            // the image again and a new photo stored under the same URL is shown rather than a
            // cached copy.
            Glide.with(this).load(user.getUserImageUrl()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).centerCrop().into(new BitmapImageViewTarget(profileImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    profileImage.setImageDrawable(circularBitmapDrawable);
                }
            });
        }

        // For a first name of Sam this reads "A little bit about Sam".
        profileLittleBit.setText(String.format("A little bit about %s", user.getFirstName()));
        profileFirstnameET.setText(user.getFirstName());
        profileLastnameET.setText(user.getLastName());
        profileWelcomeMessage.setText(user.getAboutMe());

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing at attach time reveals a host without the listener before any button is used.
        if (context instanceof OnEditProfileListener) {
            mListener = (OnEditProfileListener) context;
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

    @OnClick(R.id.profile_edit_photo)
    public void editPhoto() {

        // Without the camera permission, only the request dialog is shown here.
        // onRequestPermissionsResult calls this method again once every result is granted.
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        } else {
            PackageManager pm = getContext().getPackageManager();
            // A device that reports no camera gets no capture attempt, and the click then has no
            // visible effect.
            if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(pm) != null) {
                    // Start the image capture intent to take photo
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                }
            }
        }
    }

    @OnClick(R.id.profile_edit_address)
    public void editAddress() {
        mListener.onEditAddress();
    }

    @OnClick(R.id.profile_edit_billing)
    public void editBilling() {
        startActivity(new Intent(getActivity(), ChangePaymentActivity.class));
    }

    /**
     * This method is execute when the user press the save button
     */
    @OnClick(R.id.profile_toolbar_save)
    public void save() {
        // The fields are checked in order and the method stops at the first failure. The first
        // name is already written onto user when the last name then fails, and the host is
        // notified only when both pass.
        if (!validate(profileFirstnameET, profileFirstnameIL))
            return;
        else {
            user.setFirstName(profileFirstnameET.getText().toString());
        }
        if (!validate(profileLastnameET, profileLastnameIL))
            return;
        else
            user.setLastName(profileLastnameET.getText().toString());

        // The about-me text is not validated and is stored even when empty.
        user.setAboutMe(profileWelcomeMessage.getText().toString());

        mListener.onEditProfileSave();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // With no output location given, the camera app returns a small thumbnail bitmap under
            // the "data" extra.
            Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
            if (imageBitmap != null) {

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // JPEG at quality 80 gives the byte array handed to the host. The same bytes are
                // then loaded by Glide so the new photo shows at once.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byteArray = stream.toByteArray();

                mListener.onUpdatePhoto(byteArray);
                Glide.with(this).load(byteArray).asBitmap().centerCrop().into(new BitmapImageViewTarget(profileImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getActivity().getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        profileImage.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes are left to the superclass call above.
        if (requestCode == PERMISSION_CAMERA) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0) {

                // Any denied entry ends the handler silently; only when all are granted does the
                // photo flow restart.
                for (int result : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != result) {
                        return;
                    }
                }
                editPhoto();
            }
        }
    }

    /**
     * Implemented by the host activity: onEditAddress serves the address button, onEditProfileSave
     * follows a save that copied valid fields onto the user, and onUpdatePhoto receives the JPEG
     * bytes of a new capture.
     */
    public interface OnEditProfileListener {

        void onEditAddress();

        void onEditProfileSave();

        void onUpdatePhoto(byte[] photoBytes);
    }
}
