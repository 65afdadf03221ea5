/*
 * Runs a three-page pager for the car flow: the garage list, a car-add page and the car details
 * form. Each page reports back through a listener interface that this activity implements. The
 * activity hands the chosen car from page to page and sends create or update calls to CarService.
 * Replies arrive as EventBus events that refill the model list or the user's cars and return to
 * the first page. The user comes from the intent's "user" extra, or is fetched for the current
 * session when that leaves it null.
 */
package com.zentarix.ui.garage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.Car;
import com.zentarix.models.User;
import com.zentarix.services.CarService;
import com.zentarix.services.UserService;
import com.zentarix.services.events.CarEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.views.NoSwipeViewPager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class GarageActivity extends BaseActivity implements GarageFragment.OnCarSelectedListener,
        CarAddFragment.OnCarAddedListener,
        CarAboutFragment.OnCarChangedListener {

    /**
     * Also used as the offscreen limit, so all three pages stay created.
     */
    private static final int FRAGMENTS_COUNT = 3;
    @BindView(R.id.pager_bg)
    ImageView pagerBg;
    @BindView(R.id.pager)
    NoSwipeViewPager pager;
    @Inject
    EventBus bus;
    @Inject
    SessionManager sessionManager;
    @Inject
    CarService carService;
    @Inject
    UserService userService;

    private User user;

    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garage);
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.mobileapp_share_flow_background).centerCrop().into(pagerBg);

        if (getIntent() != null) {
            // If this leaves user null, updateUserCars fetches the session's user instead.
            user = Parcels.unwrap(getIntent().getParcelableExtra("user"));
        }

        adapter = new PagerAdapter(getSupportFragmentManager());
        // After a recreation the pager shows the pages the fragment manager restored, so the
        // adapter's fields are pointed at those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GarageFragment)
                adapter.garageFragment = (GarageFragment) fragment;
            if (fragment instanceof CarAddFragment)
                adapter.carAddFragment = (CarAddFragment) fragment;
            if (fragment instanceof CarAboutFragment)
                adapter.carAboutFragment = (CarAboutFragment) fragment;
        }
        // With the limit equal to the page count, every page stays alive, so event handlers can
        // call any of the three fragments.
        pager.setOffscreenPageLimit(FRAGMENTS_COUNT);
        pager.setAdapter(adapter);

        // The reply arrives as CarEvent.GetCarModels and goes to the details page.
        carService.getModels();
    }

    /**
     * Either fills the garage from the user already known, or asks for the session's user, whose
     * GetUser reply fills it.
     */
    protected void updateUserCars() {
        if (user == null) {
            // No user passed in, load the current session's user
            userService.get(sessionManager.current().getUserId());
        } else {
            adapter.garageFragment.update(user.getCars());
        }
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

    /**
     * Occurs when user presses the back (x) button.
     */
    public void close(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the activity close without a transition.
        overridePendingTransition(0, 0);
    }

    public void toolbarBack(View view) {
        onBackPressed();
    }

    private void next() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    private void back() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    public void onBackPressed() {
        // On the first page, back closes the activity. On later pages it steps back one page.
        if (pager.getCurrentItem() == 0) {
            close(null);
        } else {
            back();
        }
    }

    @Subscribe
    public void onEvent(UserEvent.GetUser event) {
        user = event.user;
        adapter.garageFragment.update(user.getCars());
    }

    @Subscribe
    public void onEvent(CarEvent.GetCarModels event) {
        adapter.carAboutFragment.updateModels(event.carModels);
    }

    /**
     * After a save, the user is fetched again so the garage shows the saved car, and the pager
     * returns to page 0. This needs user to be non-null.
     */
    @Subscribe
    public void onEvent(CarEvent.CreateCar event) {
        stopLoadingEvent();
        userService.get(user.getId());
        pager.setCurrentItem(0);
    }

    @Subscribe
    public void onEvent(CarEvent.UpdateCar event) {
        stopLoadingEvent();
        userService.get(user.getId());
        pager.setCurrentItem(0);
    }

    @Override
    public void onCreateGarageFragment() {
        updateUserCars();
    }

    /**
     * isSelectedOnClick is passed as smoothScroll, so a tap animates to page 1 and any other
     * selection jumps there.
     */
    @Override
    public void onCarSelected(Car car, boolean isSelectedOnClick) {
        adapter.carAddFragment.update(car);
        pager.setCurrentItem(1, isSelectedOnClick);
    }

    @Override
    public void onCarAdded(Car car) {
        adapter.carAboutFragment.update(car);
        next();
    }

    /**
     * Starts the loading state, which the CreateCar or UpdateCar handler stops. An id of 0 marks a
     * new car, so it is created; any other car is updated by its id.
     */
    @Override
    public void onCarChanged(Car car) {
        loadingEvent(getResources().getColor(R.color.purple));

        if (car.getId() == 0) {
            carService.create(car);
        } else {
            carService.update(car.getId(), car);
        }
    }

    /**
     * Hands out the three fragment instances kept in its fields, which onCreate points at the
     * restored fragments after a recreation. Any position outside 0 to 2 falls back to the garage
     * page.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        public GarageFragment garageFragment = new GarageFragment();
        public CarAddFragment carAddFragment = new CarAddFragment();
        public CarAboutFragment carAboutFragment = new CarAboutFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0: {
                    fragment = garageFragment;
                    break;
                }
                case 1: {
                    fragment = carAddFragment;
                    break;
                }
                case 2: {
                    fragment = carAboutFragment;
                    break;
                }
                default: {
                    fragment = garageFragment;
                    break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return FRAGMENTS_COUNT;
        }
    }

}
