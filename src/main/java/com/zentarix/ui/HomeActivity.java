/*
 * Home screen that shows the signed-in user's mini profile in a toolbar button and a side drawer.
 * When the user has a current rental or listing, it also stacks a take-over fragment on top. The
 * user first arrives as a "user" Parcel extra and is refetched through UserService on every
 * resume. That reply comes back as UserEvent.GetUser on the EventBus, which is registered only
 * between onStart and onStop. update redraws the profile and calls showTakeOverScreen, which picks
 * one trip by pickup item id or by the current time; an unmatched id is resolved through
 * AirportService and finished in displayRelevantTrip. Profile and garage return an updated user
 * through onActivityResult.
 */
package com.zentarix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.Utils;
import com.zentarix.models.DriverDashItem;
import com.zentarix.models.Listing;
import com.zentarix.models.Rental;
import com.zentarix.models.User;
import com.zentarix.services.AirportService;
import com.zentarix.services.UserService;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.garage.GarageActivity;
import com.zentarix.ui.listing.ListingActivity;
import com.zentarix.ui.profile.ProfileActivity;
import com.zentarix.ui.reservation.ReservationActivity;
import com.zentarix.ui.signin.SignInActivity;
import com.zentarix.ui.support.SupportActivity;
import com.zentarix.ui.travelbank.TravelBankActivity;
import com.zentarix.ui.trips.CheckInDropOffFragment;
import com.zentarix.ui.trips.CheckInReservationFragment;
import com.zentarix.ui.trips.TodayDropOffFragment;
import com.zentarix.ui.trips.TodayReservationFragment;
import com.zentarix.ui.trips.TripsAndListingsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.inject.Inject;

import net.hockeyapp.android.CrashManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import timber.log.Timber;

public class HomeActivity extends BaseActivity
{
    /**
     * Both request codes are handled the same way in onActivityResult: the returned user replaces
     * the current one.
     */
    public static final int REQUEST_CODE_PROFILE = 1;
    public static final int REQUEST_CODE_GARAGE = 2;

    @Inject
    EventBus bus;

    @Inject
    UserService userService;

    @Inject
    SessionManager sessionManager;

    @Inject
    AirportService airportService;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.toolbar_home_menu)
    ImageButton homeMiniProfile;

    @BindView(R.id.menu_image)
    ImageView profileImage;

    @BindView(R.id.menu_top_bg)
    ImageView menuTopBg;

    @BindView(R.id.menu_name)
    TextView profileName;

    @BindView(R.id.menu_complete)
    TextView profileComplete;

    private long userId;

    /**
     * Last known user, replaced by the intent extra, each GetUser event or an activity result;
     * null until one arrives, and profile and garage do nothing while it is null.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Injection must come before onStart, which uses the injected bus.
        ZentarixApplication.getApplicationComponent().inject(this);

        // Binding needs the views from setContentView above; the binder fails on any required id
        // it cannot find.
        ButterKnife.bind(this);

        Glide.with(this)
                .load(R.drawable.profile_background_2)
                .centerCrop()
                .into(menuTopBg);

        // The toolbar is optional; without it no support action bar is set.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
        }

        if (getIntent() != null)
        {
            user = Parcels.unwrap(getIntent().getParcelableExtra("user"));
        }
        // The first draw uses the intent's user with animation; without it the screen waits for
        // the onResume fetch.
        if (user != null)
        {
            userId = user.getId();
            update(user, true);
        }

        checkForUpdates();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // Registration is paired with onStop, so events reach this activity only while it is
        // started.
        bus.register(this);
    }

    @Override
    protected void onStop()
    {
        bus.unregister(this);

        super.onStop();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The reply is delivered asynchronously as UserEvent.GetUser; this assumes
        // sessionManager.current() returns a session while the home screen is showing.
        userService.get(sessionManager.current()
                                      .getUserId());

        checkForCrashes();
    }

    @Override
    public void onBackPressed()
    {
        // Take-over fragments are added with addToBackStack, so Back removes them one at a time
        // before leaving the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            getSupportFragmentManager().popBackStack();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        unregisterManagers();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        unregisterManagers();
    }

    /**
     * Background refreshes redraw without animation, but they can still stack a take-over fragment
     * through update.
     */
    @Subscribe
    public void onEvent(UserEvent.GetUser event)
    {
        user = event.user;

        update(user, false);
    }

    /**
     * The animation flag affects only the drawer's image, name and completeness; the toolbar
     * button never animates.
     */
    private void update(User user, final boolean animation)
    {
        if (user != null)
        {
            // TextUtils.isEmpty treats a null URL as empty, so both cases fall back to the
            // placeholder.
            if (TextUtils.isEmpty(user.getUserImageUrl()))
            {
                Glide.with(this)
                     .load(R.drawable.placeholder_profile)
                     .asBitmap()
                     .fitCenter()
                     .into(new BitmapImageViewTarget(homeMiniProfile)
                     {
                         // setResource is overridden to wrap the loaded bitmap in a circular
                         // drawable instead of setting it square.
                         @Override
                         protected void setResource(Bitmap resource)
                         {
                             RoundedBitmapDrawable circularBitmapDrawable =
                                     RoundedBitmapDrawableFactory.create(getResources(), resource);
                             circularBitmapDrawable.setCircular(true);
                             homeMiniProfile.setImageDrawable(circularBitmapDrawable);
                         }
                     });
            }
            else
            {
                // Skipping both caches makes every update fetch the photo again from its URL, so a
                // changed picture at the same address still shows.
                Glide.with(this)
                     .load(user.getUserImageUrl())
                     .asBitmap()
                     .diskCacheStrategy(DiskCacheStrategy.NONE)
                     .skipMemoryCache(true)
                     .fitCenter()
                     .into(new BitmapImageViewTarget(homeMiniProfile)
                     {
                         @Override
                         protected void setResource(Bitmap resource)
                         {
                             RoundedBitmapDrawable circularBitmapDrawable =
                                     RoundedBitmapDrawableFactory.create(getResources(), resource);
                             circularBitmapDrawable.setCircular(true);
                             homeMiniProfile.setImageDrawable(circularBitmapDrawable);
                         }
                     });
            }

            // Each view gets its own Animation instance because the start offset is per instance;
            // one shared instance could not stagger the three.
            final Animation imagePopUp = AnimationUtils.loadAnimation(this, R.anim.pop_up);
            final Animation namePopUp = AnimationUtils.loadAnimation(this, R.anim.pop_up);
            final Animation completePopUp = AnimationUtils.loadAnimation(this, R.anim.pop_up);

            // The offsets stagger the pop-ups: image at 0 ms, name at 200 ms, completeness at 300
            // ms.
            imagePopUp.setStartOffset(0L);
            namePopUp.setStartOffset(200L);
            completePopUp.setStartOffset(300L);

            profileName.setText(user.getFirstName());
            if (animation)
            {
                profileName.startAnimation(namePopUp);
            }
            // The doubled %% prints a literal percent sign; a completeness of 80 shows as "80%
            // Complete".
            profileComplete.setText(String.format("%d%% Complete", user.getCompleteness()));
            if (animation)
            {
                profileComplete.startAnimation(completePopUp);
            }

            if (TextUtils.isEmpty(user.getUserImageUrl()))
            {
                Glide.with(this)
                     .load(R.drawable.placeholder_profile)
                     .asBitmap()
                     .fitCenter()
                     .into(new BitmapImageViewTarget(profileImage)
                     {
                         @Override
                         protected void setResource(Bitmap resource)
                         {
                             RoundedBitmapDrawable circularBitmapDrawable =
                                     RoundedBitmapDrawableFactory.create(getResources(), resource);
                             circularBitmapDrawable.setCircular(true);
                             profileImage.setImageDrawable(circularBitmapDrawable);
                             // The image animation starts only once Glide delivers the bitmap, so
                             // on a slow load it can begin after the name and completeness.
                             if (animation)
                             {
                                 profileImage.startAnimation(imagePopUp);
                             }
                         }
                     });
            }
            else
            {
                // The remote photo is center-cropped, while the placeholder above is fit-centered.
                Glide.with(this)
                     .load(user.getUserImageUrl())
                     .asBitmap()
                     .diskCacheStrategy(DiskCacheStrategy.NONE)
                     .skipMemoryCache(true)
                     .centerCrop()
                     .into(new BitmapImageViewTarget(profileImage)
                     {
                         @Override
                         protected void setResource(Bitmap resource)
                         {
                             RoundedBitmapDrawable circularBitmapDrawable =
                                     RoundedBitmapDrawableFactory.create(getResources(), resource);
                             circularBitmapDrawable.setCircular(true);
                             profileImage.setImageDrawable(circularBitmapDrawable);
                             if (animation)
                             {
                                 profileImage.startAnimation(imagePopUp);
                             }
                         }
                     });
            }

            // Either list may be null; showTakeOverScreen takes a null list as empty.
            if ((user.getRelevantListings() != null && !user.getRelevantListings()
                                                            .isEmpty()) ||
                (user.getRelevantRentals() != null && !user.getRelevantRentals()
                                                            .isEmpty()))
            {
                showTakeOverScreen(user);
            }
        }
    }

    /**
     * Picks at most one rental or listing to show. When a pickup item id is set, it matches that
     * id, checking rentals before listings. Otherwise it takes a rental running now, then a
     * listing running now, then a listing that Utils.startsTodayWithinHours accepts. The first
     * match in list order wins.
     */
    private void showTakeOverScreen(User user)
    {
        // Null lists become empty lists, so the loops below need no null checks.
        ArrayList<Listing> listings = user.getRelevantListings() != null ? user.getRelevantListings() : new ArrayList<Listing>();
        ArrayList<Rental> rentals = user.getRelevantRentals() != null ? user.getRelevantRentals() : new ArrayList<Rental>();
        if (!listings.isEmpty() || !rentals.isEmpty())
        {
            long pickupDdiId = user.getPickupDdiId();
            Timber.d("pickupDdiId=%d", pickupDdiId);

            // A positive pickup id takes priority over any time-based match, even if a different
            // trip is running now.
            if (pickupDdiId > 0)
            {
                for (Rental rental : rentals)
                {
                    Timber.d("rental.getDriverDashItemId()=%d", rental.getDriverDashItemId());
                    if (rental.getDriverDashItemId() == pickupDdiId)
                    {
                        displayRelevantRental(rental);
                        return;
                    }
                }
                for (Listing listing : listings)
                {
                    Timber.d("listing.getDriverDashItemId()=%d", listing.getDriverDashItemId());
                    if (listing.getDriverDashItemId() == pickupDdiId)
                    {
                        displayRelevantListing(listing);
                        return;
                    }
                }

                // With no local match, nothing is shown yet; the reply arrives as
                // AirportEvent.GetDriverDashItem and is handled by displayRelevantTrip.
                airportService.getDriverDashItem(pickupDdiId);
            }
            else
            {
                for (Rental rental : rentals)
                {
                    // The current time is read again on each iteration.
                    Date now = Calendar.getInstance()
                                       .getTime();
                    // Both comparisons are strict: with start 09:00 and end 17:00, 12:00 matches
                    // but exactly 09:00 does not. Rentals without a car are skipped.
                    if (rental.getStart()
                              .before(now) && rental.getEnd()
                                                    .after(now) &&
                        rental.getCar() != null)
                    {
                        displayRelevantRental(rental);
                        return;
                    }
                }

                for (Listing listing : listings)
                {
                    Date now = Calendar.getInstance()
                                       .getTime();
                    if (listing.getStart()
                               .before(now) && listing.getEnd()
                                                      .after(now) &&
                        listing.getCar() != null)
                    {
                        displayRelevantListing(listing);
                        return;
                    }
                }

                // This upcoming-today fallback is applied to listings only, never to rentals.
                for (Listing listing : listings)
                {
                    if (Utils.startsTodayWithinHours(listing))
                    {
                        displayRelevantListing(listing);
                        return;
                    }
                }
            }
        }
    }

    /**
     * A listing that has been checked in gets the check-in drop-off fragment; otherwise it gets
     * the today drop-off fragment.
     */
    private void displayRelevantListing(Listing listing)
    {
        Fragment fragment;

        if (listing.getCheckedInTime() != null)
        {
            CheckInDropOffFragment checkInDropOffFragment = new CheckInDropOffFragment();
            checkInDropOffFragment.update(listing);
            fragment = checkInDropOffFragment;
        }
        else
        {
            TodayDropOffFragment todayDropOffFragment = new TodayDropOffFragment();
            todayDropOffFragment.update(listing);
            fragment = todayDropOffFragment;
        }

        // The tag stops the same listing from stacking again when update reruns on every resume.
        // Listing 42 is tagged "listing_42", and the fragment built above is discarded if that tag
        // is already present.
        if (getSupportFragmentManager().findFragmentByTag("listing_" + listing.getId()) == null)
        {
            // Added on top of the take_over container with a back-stack entry, so onBackPressed
            // pops it.
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.take_over, fragment, "listing_" + listing.getId())
                                       .addToBackStack(null)
                                       .commit();
        }
    }

    private void displayRelevantRental(Rental rental)
    {
        Fragment fragment;

        if (rental.getCheckedInTime() != null)
        {
            CheckInReservationFragment checkInReservationFragment = new CheckInReservationFragment();
            checkInReservationFragment.update(rental);
            fragment = checkInReservationFragment;
        }
        else
        {
            TodayReservationFragment todayReservationFragment = new TodayReservationFragment();

            // This reads the user field, not a parameter; every path that reaches here sets the
            // field first.
            Timber.d("getPickupDdiId=%d getDriverDashItemId=%d",
                     user.getPickupDdiId(),
                     rental.getDriverDashItemId());

            todayReservationFragment.update(rental, user.getPickupDdiId());
            fragment = todayReservationFragment;
        }

        // The "rental_" prefix keeps rental tags apart from listing tags, so a rental and a
        // listing with the same id do not block each other.
        if (getSupportFragmentManager().findFragmentByTag("rental_" + rental.getId()) == null)
        {
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.take_over, fragment, "rental_" + rental.getId())
                                       .addToBackStack(null)
                                       .commit();
        }
    }

    /**
     * This answers the AirportService request made in showTakeOverScreen; an event or item that is
     * null is ignored.
     */
    @Subscribe
    public void onEvent(AirportEvent.GetDriverDashItem event)
    {
        if (event != null)
        {
            Timber.d("GetDriverDashItem: %s", event.toString());
            if (event.driverDashItem != null)
            {
                Timber.d("DriverDashItem: %s", event.driverDashItem.toString());
                displayRelevantTrip(event.driverDashItem);
            }
        }
    }

    /**
     * The item type string chooses which list to search, and objectId is compared with each
     * entry's id. Every match is displayed, since the loop does not stop, but the fragment tags
     * keep duplicates off the screen. Unknown types show nothing. The current user field is used,
     * which may have been replaced since the request.
     */
    private void displayRelevantTrip(DriverDashItem driverDashItem)
    {
        switch (driverDashItem.getItemType())
        {
            case "LP":
                for (Listing listing : user.getRelevantListings() != null ? user.getRelevantListings() : new ArrayList<Listing>())
                {
                    if (listing.getId() == driverDashItem.getObjectId())
                    {
                        displayRelevantListing(listing);
                    }
                }
                break;
            case "RP":
                for (final Rental rental : user.getRelevantRentals() != null ? user.getRelevantRentals() : new ArrayList<Rental>())
                {
                    if (rental.getId() == driverDashItem.getObjectId())
                    {
                        displayRelevantRental(rental);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers with the HockeyApp CrashManager on every resume.
     */
    private void checkForCrashes()
    {
        CrashManager.register(this);
    }

    private void checkForUpdates()
    {
    }

    private void unregisterManagers()
    {
    }

    /**
     * The first time, an intro dialog is shown instead of opening the listing screen. The
     * "firstShare" flag defaults to true and is cleared only by the dialog's share button, so
     * closing the dialog brings it back on the next tap.
     */
    @OnClick(R.id.home_share)
    public void share()
    {
        boolean isFirst = PreferenceManager.getDefaultSharedPreferences(this)
                                           .getBoolean("firstShare", true);
        if (isFirst)
        {

            // The dialog is created empty and given the inflated custom layout before show.
            final AlertDialog dialog = new AlertDialog.Builder(this).create();

            View dialogView = getLayoutInflater().inflate(R.layout.dialog_first_share, null);
            dialogView.findViewById(R.id.dialog_share)
                      .setOnClickListener(new View.OnClickListener()
                      {
                          @Override
                          public void onClick(View v)
                          {
                              dialog.dismiss();
                              // apply writes the flag in the background; the in-memory preferences
                              // already read false for the next tap.
                              PreferenceManager.getDefaultSharedPreferences(HomeActivity.this)
                                               .edit()
                                               .putBoolean("firstShare", false)
                                               .apply();
                              startActivity(new Intent(HomeActivity.this, ListingActivity.class));
                          }
                      });
            dialogView.findViewById(R.id.dialog_close)
                      .setOnClickListener(new View.OnClickListener()
                      {
                          @Override
                          public void onClick(View v)
                          {
                              dialog.dismiss();
                          }
                      });

            dialog.setView(dialogView);
            dialog.show();
        }
        else
        {
            startActivity(new Intent(this, ListingActivity.class));
        }
    }

    @OnClick(R.id.home_reserve)
    public void reserve()
    {
        startActivity(new Intent(this, ReservationActivity.class));
    }

    @OnClick(R.id.toolbar_home_menu)
    public void menu()
    {
        // Opens the drawer on the right edge; DrawerLayout throws if the layout has no drawer with
        // that gravity.
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.menu_profile)
    public void profile()
    {
        // Does nothing until a user has been loaded.
        if (user != null)
        {
            Intent intent = new Intent(this, ProfileActivity.class);
            // The profile screen is expected to send an updated user back under the same "user"
            // key, which onActivityResult reads.
            intent.putExtra("user", Parcels.wrap(user));
            startActivityForResult(intent, REQUEST_CODE_PROFILE);
        }
    }

    @OnClick(R.id.menu_garage)
    public void garage()
    {
        if (user != null)
        {
            Intent intent = new Intent(this, GarageActivity.class);
            intent.putExtra("user", Parcels.wrap(user));
            startActivityForResult(intent, REQUEST_CODE_GARAGE);
        }
    }

    @OnClick(R.id.menu_trips)
    public void trips()
    {
        startActivity(new Intent(this, TripsAndListingsActivity.class));
    }

    @OnClick(R.id.menu_travel_bank)
    public void travelBank()
    {
        Intent intent = new Intent(this, TravelBankActivity.class);
        // The id comes from the session, not the user field, so this works before the user has
        // loaded.
        intent.putExtra("userid", sessionManager.current().getUserId());
        startActivity(intent);
    }

    @OnClick(R.id.menu_support)
    public void support()
    {
        startActivity(new Intent(this, SupportActivity.class));
    }

    @OnClick(R.id.menu_logout)
    public void logout()
    {
        // The close and no buttons both only dismiss; only yes ends the session.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_logout, null);
        dialogView.findViewById(R.id.dialog_yes)
                  .setOnClickListener(new View.OnClickListener()
                  {
                      @Override
                      public void onClick(View v)
                      {
                          dialog.dismiss();
                          // The session is destroyed before the sign-in screen starts, and finish
                          // takes this activity off the task.
                          sessionManager.destroy();
                          startActivity(new Intent(HomeActivity.this, SignInActivity.class));
                          finish();
                      }
                  });
        dialogView.findViewById(R.id.dialog_close)
                  .setOnClickListener(new View.OnClickListener()
                  {
                      @Override
                      public void onClick(View v)
                      {
                          dialog.dismiss();
                      }
                  });
        dialogView.findViewById(R.id.dialog_no)
                  .setOnClickListener(new View.OnClickListener()
                  {
                      @Override
                      public void onClick(View v)
                      {
                          dialog.dismiss();
                      }
                  });
        dialog.setView(dialogView);
        dialog.show();
    }

    /**
     * Only RESULT_OK results are handled; cancelled returns leave the current user untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_CODE_PROFILE:
                {
                    // This relies on the launched screen returning an intent whenever it reports
                    // RESULT_OK.
                    User user = Parcels.unwrap(data.getParcelableExtra("user"));
                    // A returned null user keeps the current one. Otherwise the screen redraws
                    // with animation, which may also stack a take-over fragment.
                    if (user != null)
                    {
                        this.user = user;
                        update(this.user, true);
                    }

                    break;
                }

                case REQUEST_CODE_GARAGE:
                {
                    User user = Parcels.unwrap(data.getParcelableExtra("user"));
                    if (user != null)
                    {
                        this.user = user;
                        update(this.user, true);
                    }

                    break;
                }

                default:
                    break;
            }
        }
    }
}
