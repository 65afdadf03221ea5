package com.zentarix.ui.pickup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;
import com.zentarix.services.AirportService;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.views.NoSwipeViewPager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Airport pickup request: pages 0 landed, 1 user info, 2 terminal, 3 location. The pages fill
 * driverDashItem as the user moves on; the terminal page sends it with patchDriverDashItem.
 * While started, this screen receives driver dash item updates on the bus, so
 * PickupOptionService posts no notification for them.
 */
public class PickupActivity extends BaseActivity {

    private static final int FRAGMENTS_COUNT = 4;

    @BindView(R.id.pager) NoSwipeViewPager pager;

    @Inject SessionManager sessionManager;
    @Inject AirportService airportService;
    @Inject EventBus bus;

    /**
     * The request the pages fill in: the "ddi" extra until the item fetched by "ddi_id" arrives.
     */
    DriverDashItem driverDashItem;

    private PagerAdapter adapter;
    private AirportPickup airportPickup;
    /**
     * True once the pages were filled from a fetched item; later items (a driver accepting)
     * only refresh the location page, so what the user is typing is kept.
     */
    private boolean pagesFilled = false;

    private class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Each page is created once, and getItem returns the same instance every time. This lets
         * the activity call the pages' update methods through these fields.
         */
        private PickupLandedFragment landedFragment = new PickupLandedFragment();
        private PickupUserInfoFragment userInfoFragment = new PickupUserInfoFragment();
        private PickupTerminalFragment terminalFragment = new PickupTerminalFragment();
        private PickupLocationFragment locationFragment = new PickupLocationFragment();

        public PagerAdapter(FragmentManager fm, String airportLocalCode) {
            super(fm);
            Bundle arguments = new Bundle();
            // Only the landed page is given the airport's local code.
            arguments.putString("airport_lc", airportLocalCode);
            landedFragment.setArguments(arguments);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 falls to the default. getCount limits the positions to 0 to 3.
            switch (position) {
                case 1:
                    return userInfoFragment;
                case 2:
                    return terminalFragment;
                case 3:
                    return locationFragment;
                default:
                    return landedFragment;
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
        setContentView(R.layout.activity_pickup);
        // Injection must come before onStart, because onStart registers with the injected bus.
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        driverDashItem = Parcels.unwrap(getIntent().getParcelableExtra("ddi"));
        // When the extra is missing, the id defaults to 0, so no item is fetched.
        final long ddiId = getIntent().getLongExtra("ddi_id", 0);

        adapter = new PagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("airport_lc"));
        // Every page is kept alive: the updates below write into the pages' views, and the
        // location page dereferences its views when it becomes the current page.
        pager.setOffscreenPageLimit(FRAGMENTS_COUNT - 1);
        pager.setAdapter(adapter);

        // The item and then the airport's pickup data arrive as bus events and fill the pages'
        // views, so they are asked for once the pager's first layout has created the pages. An
        // id of 0 means the trip has no pickup request: the pages then send nothing.
        if (ddiId > 0) {
            pager.post(new Runnable() {
                @Override
                public void run() {
                    airportService.getDriverDashItem(ddiId);
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop. An event posted while the screen is
        // stopped is not delivered here.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    /**
     * The handler for android:onClick must stay public and take a View. Every page must be a
     * PickupFragment, because the page is cast to one.
     */
    public void next(View view) {
        ((PickupFragment) adapter.getItem(pager.getCurrentItem())).buttonNext();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the first page, back leaves the screen. On any later page, it goes back one page.
        if (pager.getCurrentItem() == 0) {
            finish();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }

    /**
     * Sends what the pages filled in; the reply comes as AirportEvent.UpdateDriverDashItem.
     */
    void patchDriverDashItem() {
        // The loading state stays until the UpdateDriverDashItem event stops it.
        loadingEvent(getResources().getColor(R.color.pink));
        // The item must not be null, because its own id is read to address the update.
        airportService.updateDriverDashItem(driverDashItem.getId(), driverDashItem);
    }

    @Subscribe
    public void onEvent(AirportEvent.GetDriverDashItem event) {
        if (event.driverDashItem != null) {
            // Only the first fetched item fills the pages. Later items reach only the location
            // page, so what the user has typed is kept.
            if (!pagesFilled) {
                pagesFilled = true;
                // The fetched item replaces the one taken from the "ddi" extra.
                driverDashItem = event.driverDashItem;
                adapter.userInfoFragment.update(driverDashItem);
                adapter.terminalFragment.update(driverDashItem.getTerminalId());
                // The item exists on the server, so the terminal page sends the request.
                adapter.terminalFragment.update(true);
                // The pickup data needs the item's airport id, so it is asked for only once the
                // item is known. It arrives as GetPickup.
                airportService.getPickup(driverDashItem.getAirportId(), true, null);
            }
            // The location page gets every item, including the first one.
            adapter.locationFragment.update(event.driverDashItem);
        }
    }

    @Subscribe
    public void onEvent(AirportEvent.GetPickup event) {
        // A null airport is ignored, and any pickup data received earlier is kept.
        if (event.airport != null) {
            airportPickup = event.airport;
            adapter.terminalFragment.update(airportPickup.getPickupTerminals());
            adapter.locationFragment.update(airportPickup);
        }
    }

    @Subscribe
    public void onEvent(AirportEvent.UpdateDriverDashItem event) {
        // Loading stops whether the reply is an error or a success.
        stopLoadingEvent();
        // A null item is how AirportService reports an error reply.
        if (event.driverDashItem == null) {
            showErrorDialog();
        } else {
            driverDashItem = event.driverDashItem;
            adapter.locationFragment.update(driverDashItem);
            // The terminals are known only once the pickup data has arrived.
            if (airportPickup != null) {
                adapter.locationFragment.updateTerminal(driverDashItem.getTerminalId());
            }
        }
    }
}
