/*
 * Shows the signed-in user's profile and lets them edit names, about text, address and photo. The
 * user comes from a "user" intent extra, or else is fetched through UserService by the session's
 * user id. Service results arrive as UserEvent posts on the EventBus, which this activity listens
 * to only between onStart and onStop. Saving validates both names, copies the form into the shared
 * user field and sends it. The update event then returns that user to the caller as the activity
 * result. The photo path checks camera permission, captures a thumbnail, uploads it as JPEG and
 * shows it cropped to a circle.
 */
package com.zentarix.ui.profile;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.User;
import com.zentarix.services.UserService;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.rey.material.widget.Spinner;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.pager_bg)
    ImageView profileBg;
    @BindView(R.id.profile_address_address)
    EditText profileAddress;
    @BindView(R.id.profile_address_address_layout)
    TextInputLayout profileAddressLayout;
    @BindView(R.id.profile_address_address2)
    EditText profileAddress2;
    @BindView(R.id.profile_address_address2_layout)
    TextInputLayout profileAddress2Layout;
    @BindView(R.id.profile_address_city)
    EditText profileCity;
    @BindView(R.id.profile_address_city_layout)
    TextInputLayout profileCityLayout;
    @BindView(R.id.profile_address_state)
    Spinner stateSpinner;
    @BindView(R.id.profile_address_zip)
    EditText profileZIP;
    @BindView(R.id.profile_address_zip_layout)
    TextInputLayout profileZIPLayout;
    @BindView(R.id.profile_address_country)
    Spinner countrySpinner;

    @BindView(R.id.profile_pic)
    ImageView profileImage;
    @BindView(R.id.profile_little_bit)
    TextView profileLittleBit;
    @BindView(R.id.profile_firstname)
    EditText profileFirstnameET;
    @BindView(R.id.profile_firstname_inputlayout)
    TextInputLayout profileFirstnameIL;
    @BindView(R.id.profile_lastname)
    EditText profileLastnameET;
    @BindView(R.id.profile_lastname_inputlayout)
    TextInputLayout profileLastnameIL;
    @BindView(R.id.profile_about_me)
    EditText profileWelcomeMessage;

    @Inject
    EventBus bus;
    @Inject
    SessionManager sessionManager;
    @Inject
    UserService userService;

    /**
     * The profile being edited. After onCreate it is never null, and updateUserUI replaces it
     * whenever fresh data is shown.
     */
    private User user;

    /**
     * Parallel to the countries_name and states_name arrays shown in the spinners. Position i in a
     * spinner corresponds to entry i here, in both directions.
     */
    private String[] countryCodes;
    private String[] stateCodes;

    /**
     * Request codes that let onActivityResult and onRequestPermissionsResult tell their own
     * callbacks apart from others.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 8;
    private static final int PERMISSION_CAMERA = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up every bound id and fails
        // if any is missing.
        setContentView(R.layout.activity_profile);

        // Fills bus, sessionManager and userService; the fetch below and the handlers depend on
        // them.
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        Glide.with(this).load(R.drawable.profile_background_2).centerCrop().into(profileBg);

        // The code arrays and spinner adapters must be ready before updateUserUI runs below, since
        // it searches these arrays to select spinner entries.
        countryCodes = getResources().getStringArray(R.array.countries_code);
        stateCodes = getResources().getStringArray(R.array.states_code);

        countrySpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.countries_name, R.layout.item_dropdown));
        stateSpinner.setAdapter(ArrayAdapter.createFromResource(this, R.array.states_name, R.layout.item_dropdown));

        if (getIntent() != null) {
            // Parcels.unwrap turns the parcelable extra back into a User. A missing extra leaves
            // user null and falls through to the fetch.
            user = Parcels.unwrap(getIntent().getParcelableExtra("user"));
            if (user != null) {
                updateUserUI(user);
            }
        }

        // An empty User is placed here so update() and the handlers never see null while the fetch
        // is in flight. The fetched user then arrives as UserEvent.GetUser.
        if (user == null) {
            user = new User();
            userService.get(sessionManager.current().getUserId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop ties event delivery to visibility.
        // Service results are handled here only while the activity is started.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void close(View view) {
        finish();
    }

    /**
     * Validation stops at the first blank name. Anything copied onto user before that point stays
     * set, but no request is sent.
     */
    public void update(View view) {

        if (!validate(profileFirstnameET, profileFirstnameIL)) {
            return;
        }
        user.setFirstName(profileFirstnameET.getText().toString());

        if (!validate(profileLastnameET, profileLastnameIL)) {
            return;
        }
        user.setLastName(profileLastnameET.getText().toString());

        user.setAboutMe(profileWelcomeMessage.getText().toString());

        user.setAddress(profileAddress.getText().toString());
        user.setAddress2(profileAddress2.getText().toString());
        user.setCity(profileCity.getText().toString());
        // The selected spinner position indexes the parallel code array: position 2 sends
        // stateCodes[2]. This relies on states_code and states_name having the same order.
        user.setState(stateCodes[stateSpinner.getSelectedItemPosition()]);
        user.setZipcode(profileZIP.getText().toString());
        user.setCountry(countryCodes[countrySpinner.getSelectedItemPosition()]);

        // The loading state started here is ended by stopLoadingEvent in the UpdateUser handler,
        // once the update's result event arrives.
        loadingEvent(getResources().getColor(R.color.purple));
        userService.update(user.getId(), user);
    }

    /**
     * Empty text (null or length zero) shows the error on the layout, moves focus to the field and
     * returns false. Otherwise setErrorEnabled(false) clears any earlier error, so a corrected
     * field loses its message on the next save.
     */
    protected boolean validate(EditText edt, TextInputLayout il) {
        if (TextUtils.isEmpty(edt.getText())) {
            il.setError("This field may not be blank");
            edt.requestFocus();
            return false;
        }

        il.setErrorEnabled(false);
        return true;
    }

    @Subscribe
    public void onEvent(UserEvent.GetUser event) {
        // Shows the fetched user, which then replaces the user field.
        updateUserUI(event.user);
    }

    @Subscribe
    public void onEvent(UserEvent.UpdateUser event) {
        // updateUserUI is given the local user, which already holds the values just sent, so the
        // form shows what was saved.
        stopLoadingEvent();
        updateUserUI(user);

        Intent intent = new Intent();
        // Uses the same "user" key that onCreate reads, so a caller can pass the result back into
        // this screen.
        intent.putExtra("user", Parcels.wrap(user));
        setResult(RESULT_OK, intent);

        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Success")
                .setContentText("Your profile has been updated")
                .show();
    }

    @Subscribe
    public void onEvent(UserEvent.UpdateImage event) {
        // Stores the server's image URL on user so the next profile update sends the new picture
        // reference.
        user.setUserImageUrl(event.photo.getProfileImage());
        stopLoadingEvent();
    }

    private void updateUserUI(User user) {
        // Assigned first, so the field and the form always describe the same user.
        this.user = user;

        profileAddress.setText(user.getAddress());
        profileAddress2.setText(user.getAddress2());
        profileCity.setText(user.getCity());
        profileZIP.setText(user.getZipcode());

        String value = user.getCountry();
        // Linear search for the user's country code; the matching position is selected. With the
        // code at index 3, setSelection(3). A null or unknown code matches nothing and leaves the
        // current selection in place.
        int index = 0;
        for (String code : countryCodes) {
            if (code.equals(value)) {
                countrySpinner.setSelection(index);
                break;
            }
            index++;
        }

        value = user.getState();
        index = 0;
        for (String code : stateCodes) {
            if (code.equals(value)) {
                stateSpinner.setSelection(index);
                break;
            }
            index++;
        }

        // With no image URL, a local placeholder is shown. Both branches draw the bitmap as a
        // circular RoundedBitmapDrawable instead of the plain square bitmap.
        if (TextUtils.isEmpty(user.getUserImageUrl())) {
            Glide.with(ProfileActivity.this)
                    .load(R.drawable.placeholder_profile)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(profileImage) {
                              @Override
                              protected void setResource(Bitmap resource) {
                                  RoundedBitmapDrawable circularBitmapDrawable =
                                          RoundedBitmapDrawableFactory.create(getResources(), resource);
                                  circularBitmapDrawable.setCircular(true);
                                  profileImage.setImageDrawable(circularBitmapDrawable);
                              }
                          }
                    );
        } else {
            Glide.with(ProfileActivity.this)
                    .load(user.getUserImageUrl())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(new BitmapImageViewTarget(profileImage) {
                              @Override
                              protected void setResource(Bitmap resource) {
                                  RoundedBitmapDrawable circularBitmapDrawable =
                                          RoundedBitmapDrawableFactory.create(getResources(), resource);
                                  circularBitmapDrawable.setCircular(true);
                                  profileImage.setImageDrawable(circularBitmapDrawable);
                              }
                          }
                    );
        }

        // String.format prints a null first name as "null".
        profileLittleBit.setText(String.format("A little bit about %s", user.getFirstName()));
        profileFirstnameET.setText(user.getFirstName());
        profileLastnameET.setText(user.getLastName());
        profileWelcomeMessage.setText(user.getAboutMe());
    }

    @OnClick(R.id.profile_edit_photo)
    public void editPhoto() {
        // From Android M, camera permission is granted at run time. Without it the method asks and
        // returns, and onRequestPermissionsResult calls it again once every result is granted.
        // Earlier versions grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
            if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, PERMISSION_CAMERA);
                return;
            }
        }

        PackageManager pm = getPackageManager();
        // Without a camera feature, or with no app able to handle the capture intent, nothing
        // happens and no message is shown.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(pm) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the permission request was interrupted, so it is treated
        // like a refusal.
        if (requestCode != PERMISSION_CAMERA || grantResults.length <= 0) {
            return;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        editPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With ACTION_IMAGE_CAPTURE and no output location given, the camera returns a small
        // bitmap in the "data" extra.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            if (imageBitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Compressed to JPEG at quality 80. This matches the image/jpeg type that
                // updatePhoto declares for the upload.
                imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);

                byte[] photo = bos.toByteArray();

                updatePhoto(photo);

                // The captured bytes are shown right away without waiting for the upload. The
                // stored URL changes only when UserEvent.UpdateImage arrives.
                Glide.with(ProfileActivity.this)
                        .load(photo)
                        .asBitmap()
                        .centerCrop()
                        .into(new BitmapImageViewTarget(profileImage) {
                                  @Override
                                  protected void setResource(Bitmap resource) {
                                      RoundedBitmapDrawable circularBitmapDrawable =
                                              RoundedBitmapDrawableFactory.create(getResources(), resource);
                                      circularBitmapDrawable.setCircular(true);
                                      profileImage.setImageDrawable(circularBitmapDrawable);
                                  }
                              }
                        );
            }
        }
    }

    private void updatePhoto(byte[] photo) {
        // Ended by stopLoadingEvent in the UpdateImage handler.
        loadingEvent(getResources().getColor(R.color.purple));

        RequestBody bodyImage = RequestBody.create(MediaType.parse("image/jpeg"), photo);
        // The target is the session's user id, not user.getId(); the result arrives as
        // UserEvent.UpdateImage.
        userService.updatePicture(sessionManager.current().getUserId(), bodyImage);
    }
}
