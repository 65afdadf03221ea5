/*
 * Runs a nine-page wizard that builds one listing: pick an airport, choose or add a car, set
 * mileage or car details, pick dates and times, review a summary, then see a confirmation. Each
 * page reports back through a listener interface implemented here. The activity copies each answer
 * into one ListingCreate, pushes derived data into later pages through the adapter's fields, and
 * moves the pager. Server results arrive later as EventBus events, and the onEvent methods feed
 * them into pages. Users with cars go through pages 0,1,2,5 and users without go through 0,3,4,5;
 * both paths then continue 6,7,8.
 */
package com.zentarix.ui.listing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.Airport;
import com.zentarix.models.Car;
import com.zentarix.models.Listing;
import com.zentarix.models.ListingCreate;
import com.zentarix.services.AirportService;
import com.zentarix.services.CarService;
import com.zentarix.services.ListingService;
import com.zentarix.services.UserService;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.services.events.CarEvent;
import com.zentarix.services.events.ListingEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.common.CalendarFragment;
import com.zentarix.ui.common.LocationFragment;
import com.zentarix.ui.common.TimesFragment;
import com.zentarix.ui.garage.CarAboutFragment;
import com.zentarix.ui.garage.CarAddFragment;
import com.zentarix.ui.views.NoSwipeViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListingActivity extends BaseActivity implements LocationFragment.OnLocationSelectedListener,
        CarsFragment.OnCarSelectedListener, CarMileageFragment.onCarMileageChangedListener,
        CarAddFragment.OnCarAddedListener, CarAboutFragment.OnCarChangedListener,
        CalendarFragment.OnDateSelectedListener, TimesFragment.OnTimesSelectedListener,
        SummaryListingFragment.OnSummaryDoneListener, ConfirmationListingFragment.OnConfirmationListener {

    @BindView(R.id.pager) NoSwipeViewPager pager;
    @BindView(R.id.pager_bg) ImageView pagerBg;
    @BindView(R.id.listing_progressbar) ProgressBar progressBar;

    @Inject SessionManager sessionManager;
    @Inject UserService userService;
    @Inject AirportService airportService;
    @Inject ListingService listingService;
    @Inject CarService carService;
    @Inject EventBus bus;

    private PagerAdapter adapter;
    /**
     * Also used as the progress bar maximum and the offscreen page limit, so every page stays
     * alive and can receive updates while it is not on screen.
     */
    private static final int FRAGMENTS_COUNT = 9;
    private String airportName = "";
    private Airport airport;
    private Car car;
    /**
     * Timezone name of the chosen airport; it stays null until a location is picked, and
     * onTimesSelected falls back to UTC for that case.
     */
    private String timeZone;
    /**
     * Set by the user event. When true, choosing a location leads to the add-car page, and back
     * from the calendar returns to the car-details page instead of the car list.
     */
    private boolean noCars = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        // Injection must come before the service calls below, and ButterKnife.bind must come
        // before loading into pagerBg, because both fill fields that are used right after.
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.mobileapp_share_flow_background).centerCrop().into(pagerBg);

        // The user and airport results arrive later as bus events.
        userService.get(sessionManager.current().getUserId());
        airportService.getAllActive();
        // Created before any page callback can run, since every callback writes its answer into
        // this object.
        listing = new ListingCreate();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        adapter = new PagerAdapter(getSupportFragmentManager());
        // After a recreation the pager shows the pages the fragment manager restored, so the
        // adapter's fields are pointed at those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationFragment)
                adapter.locationFragment = (LocationFragment) fragment;
            if (fragment instanceof CarsFragment)
                adapter.carsFragment = (CarsFragment) fragment;
            if (fragment instanceof CarMileageFragment)
                adapter.carMileageFragment = (CarMileageFragment) fragment;
            if (fragment instanceof CarAddFragment)
                adapter.carAddFragment = (CarAddFragment) fragment;
            if (fragment instanceof CarAboutFragment)
                adapter.carAboutFragment = (CarAboutFragment) fragment;
            if (fragment instanceof CalendarFragment)
                adapter.calendarFragment = (CalendarFragment) fragment;
            if (fragment instanceof TimesFragment)
                adapter.timesFragment = (TimesFragment) fragment;
            if (fragment instanceof SummaryListingFragment)
                adapter.summaryListingFragment = (SummaryListingFragment) fragment;
            if (fragment instanceof ConfirmationListingFragment)
                adapter.confirmationListingFragment = (ConfirmationListingFragment) fragment;
        }
        // Progress is the page position plus one: selecting page 3 shows 4 of 9, and the
        // confirmation page fills the bar.
        progressBar.setMax(FRAGMENTS_COUNT);
        pager.setOffscreenPageLimit(FRAGMENTS_COUNT);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageSelected(int position) { progressBar.setProgress(position + 1); }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // The adapter is attached only after the loop above, so getItem hands out the restored
        // instances rather than the fresh ones made in its constructor.
        pager.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from the first start until onDestroy, so a reply that comes while the screen
        // is stopped is still handled.
        if (!bus.isRegistered(this)) {
            // onStart runs again after every stop, and EventBus refuses to register the same
            // subscriber twice, so registration only happens on the first start.
            bus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        bus.unregister(this);
        super.onDestroy();
    }

    /**
     * Moves one page forward; the straight page order handles each step that is not a jump.
     */
    public void next(){
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    /**
     * Back undoes the forward jumps. Page 3 is only reached from the location page, so it returns
     * to 0. Page 5 is reached either from page 2 or from page 4, and noCars decides where it
     * returns: with cars it goes to the car list at 1, skipping the mileage page.
     */
    public void back(){
        final int page = pager.getCurrentItem();

        if(page == 3)
            pager.setCurrentItem(0);
        else if (page == 5)
            pager.setCurrentItem(noCars ? 4 : 1);
        else
            pager.setCurrentItem(page - 1);
    }

    public void close(View view){
        close();
    }

    public void close(){
        finish();
    }

    public void toolbarBack(View view){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the first page or on the confirmation page, back leaves the screen. Once page 8 is
        // showing, the listing has already been created, so stepping back into the summary is not
        // possible.
        if(pager.getCurrentItem() == 8 || pager.getCurrentItem() == 0){
           close();
        }else{
            back();
        }
    }

    /**
     * Pager adapter
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        public LocationFragment locationFragment;
        public CarsFragment carsFragment;
        public CarMileageFragment carMileageFragment;
        public CarAddFragment carAddFragment;
        public CarAboutFragment carAboutFragment;
        public CalendarFragment calendarFragment;
        public TimesFragment timesFragment;
        public SummaryListingFragment summaryListingFragment;
        public ConfirmationListingFragment confirmationListingFragment;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // The adapter keeps one instance of each page so the activity can call into it
            // directly. After a recreation onCreate points these fields at the restored pages.
            locationFragment = new LocationFragment();
            carsFragment = new CarsFragment();
            carMileageFragment = new CarMileageFragment();
            carAddFragment = CarAddFragment.newInstance(true);
            carAboutFragment = new CarAboutFragment();
            calendarFragment = CalendarFragment.newInstace(false);
            timesFragment = TimesFragment.newInstace(false);
            summaryListingFragment = new SummaryListingFragment();
            confirmationListingFragment = new ConfirmationListingFragment();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;

            // Any position outside 1 to 8 falls to the default, which is how position 0 gets the
            // location page.
            switch (position){
                case 1:
                    fragment = carsFragment;
                    break;
                case 2:
                    fragment = carMileageFragment;
                    break;
                case 3:
                    fragment =  carAddFragment;
                    break;
                case 4:
                    fragment = carAboutFragment;
                    break;
                case 5:
                    fragment = calendarFragment;
                    break;
                case 6:
                    fragment = timesFragment;
                    break;
                case 7:
                    fragment = summaryListingFragment;
                    break;
                case 8:
                    fragment = confirmationListingFragment;
                    break;
                default:
                    fragment = locationFragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return FRAGMENTS_COUNT;
        }
    }


    /**
     * Bus Events
     * */

    @Subscribe
    public void onEvent(UserEvent.GetUser event){
        // A null car list and an empty one are treated the same way. Either one sets noCars and
        // requests car models for the car-details page; that reply comes back as GetCarModels.
        ArrayList<Car> cars = event.user.getCars();

        if(cars != null && !cars.isEmpty()){
            noCars = false;
            adapter.carsFragment.update(event.user.getCars());
        }else{
            noCars = true;
            carService.getModels();
        }
    }

    @Subscribe
    public void onEvent(AirportEvent.GetAllActiveAirports event){
        adapter.locationFragment.update(event.airports);
    }

    @Subscribe
    public void onEvent(CarEvent.GetCarModels event){
        adapter.carAboutFragment.updateModels(event.carModels);
    }

    @Subscribe
    public void onEvent(ListingEvent.GetPotentialPayout event){
        adapter.summaryListingFragment.updatePotential(event.listing);
    }

    @Subscribe
    public void onEvent(ListingEvent.CreateListing event){
        // Pairs with the loadingEvent call in onSummaryDone, which started this request.
        stopLoadingEvent();
        Listing listing = event.listing;
        // The created listing gets the airport chosen in onLocationSelected before the
        // confirmation page shows it, and next then moves from the summary page 7 to page 8.
        listing.setAirport(airport);
        adapter.confirmationListingFragment.update(airportName, listing, timeZone);
        next();
    }


    /**
     * Views Callbacks
     **/

    /**
     * Select Location
     **/

    @Override
    public void onLocationSelected(Airport airport) {
        this.airport = airport;
        // The times page receives the airport's opening hours and offset, and both date and time
        // pages receive its zone, so later choices are made in airport time.
        adapter.timesFragment.setTimes(airport.getHoursStartTime(), airport.getHoursEndTime(),
                airport.getTimezoneOffset());
        timeZone = airport.getTimezoneName();
        adapter.calendarFragment.updateTimeZone(TimeZone.getTimeZone(airport.getTimezoneName()));
        adapter.timesFragment.setTimeZone(TimeZone.getTimeZone(timeZone));
        airportName = airport.getNameAndCode();
        listing.setAirportId(airport.getId());

        // Without cars, the add-car page is seeded with a blank Car and the pager jumps to page 3,
        // skipping the car list and the mileage page.
        if(noCars) {
            adapter.carAddFragment.update(new Car());
            pager.setCurrentItem(3);
        }else
            next();
    }


    /**
     * Select Car
     **/

    @Override
    public void onCarSelected(Car car) {
        this.car = car;
        // Every car detail is copied into the listing, so a car picked from the list needs no
        // further pages beyond mileage.
        listing.setCarId(car.getId());
        listing.setCarModelId(car.getCarModel().getId());
        listing.setCarYear(car.getYear());
        listing.setCarMileage(car.getMileage());
        listing.setCarNumberOfSeats(car.getSeats());
        listing.setCarNickname(car.getName());
        listing.setCarTransmission(car.getTransmission());

        // The mileage page title is the car model's maker and model joined by one space.
        adapter.carMileageFragment.update(String.format("%s %s", car.getCarModel().getMaker(),
                car.getCarModel().getModel()));

        next();
    }


    /**
     * Set Mileage
     **/

    @Override
    public void onCarMileageChanged(String mileage) {
        listing.setCarMileage(mileage);
        // The calendar is cleared and the pager jumps straight to page 5, skipping the add-car
        // pages 3 and 4.
        adapter.calendarFragment.clear();
        pager.setCurrentItem(5);
    }


    /**
     * Add Car
     **/

    @Override
    public void onCarAdded(Car car) {
        this.car = car;
        // Only the nickname is taken here. Model, year, mileage, seats and transmission are copied
        // later in onCarChanged, when the car-details page on 4 finishes.
        listing.setCarNickname(car.getName());
        adapter.carAboutFragment.update(car);
        next();
    }


    /**
     * Update Car
     **/

    @Override
    public void onCarChanged(Car car) {
        listing.setCarModelId(car.getCarModel().getId());
        listing.setCarYear(car.getYear());
        listing.setCarMileage(car.getMileage());
        listing.setCarNumberOfSeats(car.getSeats());
        listing.setCarTransmission(car.getTransmission());

        adapter.calendarFragment.clear();
        next();
    }


    /**
     * Select Date
     **/

    @Override
    public void onDateSelected(long startDate, long endDate) {
        // The chosen range is handed to the times page before it is shown.
        adapter.timesFragment.setDates(startDate, endDate);
        next();
    }


    /**
     * Select Times
     **/
    private ListingCreate listing;

    @Override
    public void onTimesSelected(long startTime, long endTime) {
        // Both times arrive as epoch milliseconds.
        Date st = new Date(startTime);
        Date en = new Date(endTime);

        listing.setStart(st);
        listing.setEnd(en);
        // The summary is updated right away. The payout requested below arrives later as
        // GetPotentialPayout and is added to the summary page then.
        adapter.summaryListingFragment.update(airportName, listing, car, timeZone);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Start and end are formatted in the airport's zone, or in UTC when no airport has been
        // chosen and timeZone is still null.
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone != null ? timeZone : "UTC"));
        listingService.getPotentialPayout(sdf.format(st), sdf.format(en), listing.getAirportId());

        next();
    }


    /**
     * Summary
     */

    @Override
    public void onSummaryChange(int screen) {
    }

    @Override
    public void onSummaryDone() {
        // Loading is shown while the listing is created; the CreateListing event then stops it and
        // advances to the confirmation page.
        loadingEvent(getResources().getColor(R.color.pink));
        listingService.create(listing);
    }


    /**
     * Listing Created
     **/

    @Override
    public void onConfirmation() {
        close();
    }
}
