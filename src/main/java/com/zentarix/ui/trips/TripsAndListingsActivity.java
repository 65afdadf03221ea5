/*
 * Runs a two-page trips screen: page 0 lists trips, page 1 shows one trip's details. On create it
 * requests the session user's record, listing history and rental history. Each reply comes back as
 * a bus event, is merged into one of two sorted sets, and both sets are then pushed to the list
 * page again. Picking a trip fills the details page with a category and moves to page 1. Back
 * returns to the list or closes the screen. A cancel asks the matching service, and the cancel
 * event that follows removes the item from the list.
 */
package com.zentarix.ui.trips;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.Trip;
import com.zentarix.models.User;
import com.zentarix.services.ListingService;
import com.zentarix.services.RentalService;
import com.zentarix.services.UserService;
import com.zentarix.services.events.ListingEvent;
import com.zentarix.services.events.RentalEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.views.NoSwipeViewPager;

import java.util.TreeSet;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class TripsAndListingsActivity extends BaseActivity
        implements TripsAndListingsFragment.OnTripSelectedListener, TripDetailsFragment.OnTripCancelledListener {
    /**
     * Trip categories handed to the details page; onTripSelected chooses one for each trip.
     */
    public static final int CURRENT = 101, UPCOMING = 102, PREVIOUS = 103;
    public static final String EXTRA_AIRPORT_LC = "airport_lc";
    public static final String EXTRA_DDI = "ddi";
    public static final String EXTRA_DDI_ID = "ddi_id";
    public static final String EXTRA_TRIP = "trip";
    /**
     * Must match getItem, where 0 is the list, 1 is the details page, and any other position also
     * yields the list.
     */
    private static final int FRAGMENTS_COUNT = 2;

    @BindView(R.id.pager)NoSwipeViewPager pager;
    @BindView(R.id.pager_bg) ImageView pagerBg;

    @Inject EventBus bus;
    @Inject SessionManager sessionManager;
    @Inject UserService userService;
    @Inject ListingService listingService;
    @Inject RentalService rentalService;

    private User user;
    private PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
    /**
     * Both sets order and de-duplicate trips by Trip's own ordering. A trip reported twice is
     * therefore kept once, and each handler resends the whole accumulated sets rather than only
     * the new reply.
     */
    private TreeSet<Trip> trips = new TreeSet<>();
    private TreeSet<Trip> historyTrips = new TreeSet<>();

    /**
     * Keeps one instance of each page so the activity can call them directly. onCreate swaps in
     * restored fragments so those calls reach the pages actually on screen.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private TripsAndListingsFragment tripsAndListingsFragment = new TripsAndListingsFragment();
        private TripDetailsFragment tripDetailsFragment = new TripDetailsFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0 :
                    return tripsAndListingsFragment;
                case 1 :
                    return tripDetailsFragment;
                default:
                    return tripsAndListingsFragment;
            }
        }

        @Override
        public int getCount() {
            return FRAGMENTS_COUNT;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trips_and_listings);

        // Injection comes before fetchTrips and onStart because both use the injected services and
        // bus.
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // After a recreation the pager shows the pages the fragment manager restored, so the
        // adapter's fields are pointed at those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TripsAndListingsFragment)
                adapter.tripsAndListingsFragment = (TripsAndListingsFragment) fragment;
            if (fragment instanceof TripDetailsFragment)
                adapter.tripDetailsFragment = (TripDetailsFragment) fragment;
        }
        pager.setAdapter(adapter);
        Glide.with(this).load(R.drawable.mobileapp_mytrips_background_6).centerCrop().into(pagerBg);
        fetchTrips();
    }

    /**
     * Sends three requests with the same session user id. Each reply is handled by one of the
     * event methods below, and since every handler resends both full sets, their arrival order
     * does not change the final list.
     */
    private void fetchTrips() {
        userService.get(sessionManager.current().getUserId());
        listingService.getListingHistory(sessionManager.current().getUserId());
        rentalService.getRentalHistory(sessionManager.current().getUserId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from the first start until onDestroy, so a reply that comes while the screen
        // is stopped is still handled.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    public void close(View view) {
        finish();
    }

    @Subscribe
    public void onEvent(UserEvent.GetUser event) {
        this.user = event.user;
        Timber.d(user.toString());
        if (user.getRelevantListings() != null) trips.addAll(user.getRelevantListings());
        if (user.getRelevantRentals() != null) trips.addAll(user.getRelevantRentals());
        adapter.tripsAndListingsFragment.update(trips, historyTrips);
    }

    @Subscribe
    public void onEvent(ListingEvent.GetListingHistory event) {
        Timber.d(String.valueOf(event.listingHistory));
        if (event.listingHistory != null && event.listingHistory.getListings() != null) {
            for (Trip trip : event.listingHistory.getListings()) {
                trip.setHistory(true);
                historyTrips.add(trip);
            }
        }
        adapter.tripsAndListingsFragment.update(trips, historyTrips);
    }

    @Subscribe
    public void onEvent(RentalEvent.GetRentalHistory event) {
        Timber.d(String.valueOf(event.rentalHistory));
        if (event.rentalHistory != null && event.rentalHistory.getRentals() != null) {
            for (Trip trip : event.rentalHistory.getRentals()) {
                trip.setHistory(true);
                historyTrips.add(trip);
            }
        }
        adapter.tripsAndListingsFragment.update(trips, historyTrips);
    }

    @Subscribe
    public void onEvent(ListingEvent.CancelListing event) {
        Snackbar.make(pager, "Listing cancelled.", Snackbar.LENGTH_LONG).show();
        adapter.tripsAndListingsFragment.removeItem(event.listing);
    }

    @Subscribe
    public void onEvent(RentalEvent.CancelRental event) {
        Snackbar.make(pager, "Reservation cancelled.", Snackbar.LENGTH_LONG).show();
        adapter.tripsAndListingsFragment.removeItem(event.rental);
    }

    @Override
    public void onTripSelected(Trip trip) {
        if (trip.isHistory()) {
            showTripDetails(trip, PREVIOUS);
        } else if (trip.isActivated()) {
            showTripDetails(trip, CURRENT);
        } else {
            showTripDetails(trip, UPCOMING);
        }
    }

    private void showTripDetails(Trip trip, int tripCategory) {
        // The details page is filled before the pager switches, so page 1 already shows the chosen
        // trip.
        adapter.tripDetailsFragment.update(trip, tripCategory);
        pager.setCurrentItem(1);
    }

    public void toolbarBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the list, back closes the screen; on the details page, it returns to the list.
        if (pager.getCurrentItem() == 0) {
            close();
        } else {
            back();
        }
    }

    private void back() {
        // Keeps the index from going below 0 when already on the first page.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    private void close() {
        finish();
    }

    @Override
    public void OnTripCancelled(Trip trip) {
        // Only the LISTING and RENTAL types send a cancel request. Any other type sends nothing,
        // but every case still steps back to the list.
        switch (trip.getType()) {
            case LISTING:
                listingService.cancel(trip.getId());
                break;
            case RENTAL:
                rentalService.cancel(trip.getId());
                break;
        }
        back();
    }
}
