/*
 * Opens ProfileActivity in two ways: bare after sign-in, or the way home's drawer starts it for a
 * result. It then edits the form, saves, and hands the result back to home. The camera test
 * registers a capture activity, grants the camera permission by hand and returns a thumbnail. It
 * then checks the image URL that comes back in the saved user. The fields home and request are set
 * by openProfile and read later to deliver the profile's result to home, so openProfile must run
 * first.
 */
package com.zentarix.ui.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;

import com.zentarix.R;
import com.zentarix.models.User;
import com.zentarix.ui.AccountTestSupport;
import com.zentarix.ui.HomeActivity;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ProfileActivity from home's drawer: edit and save, and the profile photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestSupport {

    private HomeActivity home;
    private ShadowActivity.IntentForResult request;

    /**
     * Home's drawer starts the profile for a result. That recorded request is kept, cleared from
     * home's queue of started activities, and its intent is what starts ProfileActivity here.
     */
    private Activity openProfile() throws Exception {
        home = signedInHome();
        // The drawer must show the user's first name before the profile entry is tapped.
        awaitText(home, R.id.menu_name, "Alex");
        tap(home, R.id.menu_profile);
        request = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).clearNextStartedActivities();
        return start(ProfileActivity.class, request.intent);
    }

    private void save(Activity profile) {
        tapText(profile, profile.getString(R.string.profile_update));
    }

    @Test
    public void withoutAUserItShowsTheSignedInOne() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // No "user" extra is passed, so the first name shown must come from the signed-in account.
        Activity profile = start(ProfileActivity.class, new Intent(app, ProfileActivity.class));
        awaitText(profile, R.id.profile_firstname, "Alex");
    }

    @Test
    public void editAndSaveShowsTheNewNameAtHome() throws Exception {
        Activity profile = openProfile();

        // Clearing the first name and saving yields an error on its input layout rather than a
        // dialog.
        type(profile, R.id.profile_firstname, "");
        save(profile);
        assertEquals("This field may not be blank",
                error(profile.getWindow().getDecorView(), R.id.profile_firstname_inputlayout));
        assertTrue(noDialogSince(null));

        type(profile, R.id.profile_firstname, "Alexis");
        type(profile, R.id.profile_lastname, "Moreno");
        type(profile, R.id.profile_about_me, "Weekly flights to Denver.");
        type(profile, R.id.profile_address_address, "1 Market St");
        type(profile, R.id.profile_address_city, "Denver");
        pick(profile, R.id.profile_address_state, R.array.states_code, "CO");
        pick(profile, R.id.profile_address_country, R.array.countries_code, "US");
        save(profile);
        assertMessage("Success", "Your profile has been updated");

        // The saved user comes back wrapped by Parceler under the "user" extra of the result
        // intent.
        User saved = Parcels.unwrap(shadowOf(profile).getResultIntent().getParcelableExtra("user"));
        assertEquals("Moreno", saved.getLastName());
        assertEquals("CO", saved.getState());
        // Home gets the profile's result code and intent against its original request, and its
        // drawer name must then show the new first name.
        shadowOf(home).receiveResult(request.intent, shadowOf(profile).getResultCode(),
                shadowOf(profile).getResultIntent());
        assertEquals("Alexis", text(home, R.id.menu_name));
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The camera feature, plus an activity that answers ACTION_IMAGE_CAPTURE in the default
        // category, let the profile's capture intent resolve.
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The device's camera app.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, capture);
        final Activity profile = openProfile();

        tap(profile, R.id.profile_edit_photo);
        // The permission dialog; the user allows.
        ShadowActivity.PermissionsRequest ask = shadowOf(profile).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, ask.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The grant is recorded on the application, and the permission callback is then called by
        // hand with the request's own code and permission list.
        profile.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // The camera app's answer: a thumbnail under "data".
        ShadowActivity.IntentForResult shot = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // A 64 by 64 bitmap filled red is returned as the capture result under "data".
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload counts as finished once no dialog is showing.
        await("the upload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return latestDialog() == null;
            }
        });

        // The stored address goes back with the profile.
        save(profile);
        awaitMessage();
        User saved = Parcels.unwrap(shadowOf(profile).getResultIntent().getParcelableExtra("user"));
        assertTrue(saved.getUserImageUrl(), saved.getUserImageUrl().matches("http://127\\.0\\.0\\.1:\\d+/media/profile/1-.*\\.jpg"));
    }

    /** Picks the spinner row whose code is this one. */
    private static void pick(Activity activity, int spinnerId, int codesId, String code) {
        // The index is looked up in the codes array, so the spinner's rows are taken to follow
        // that array's order.
        int index = Arrays.asList(activity.getResources().getStringArray(codesId)).indexOf(code);
        ((android.widget.Spinner) activity.findViewById(spinnerId)).setSelection(index);
    }
}
