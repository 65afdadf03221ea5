/*
 * Runs a ten-page reservation wizard in a pager that does not swipe: location, dates, times, car
 * size, car class, boosts, insurance, summary, payment and confirmation. Page callbacks write each
 * choice into one RentalCreate and either move the pager or call a service. Service results return
 * as EventBus events, received only between onStart and onStop, which feed the next page and move
 * the pager. Per-day prices come from allotments, and a running total of car, boosts and insurance
 * is pushed to the boosts and insurance pages. The adapter keeps a field per page so handlers can
 * reach any page directly.
 */
package com.zentarix.ui.reservation;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.zentarix.models.AddOn;
import com.zentarix.models.Airport;
import com.zentarix.models.AirportAddOn;
import com.zentarix.models.AirportFee;
import com.zentarix.models.Allotment;
import com.zentarix.models.PaymentMethod;
import com.zentarix.models.RentalCreate;
import com.zentarix.services.AirportService;
import com.zentarix.services.RentalService;
import com.zentarix.services.UserService;
import com.zentarix.services.events.AirportEvent;
import com.zentarix.services.events.RentalEvent;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.zentarix.ui.common.CalendarFragment;
import com.zentarix.ui.common.LocationFragment;
import com.zentarix.ui.common.TimesFragment;
import com.zentarix.ui.promocode.PromoCodeActivity;
import com.zentarix.ui.views.NoSwipeViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Every listener here is one page's callback, and the handlers below tie them together through
 * shared fields and hard-coded page indices.
 */
public class ReservationActivity extends BaseActivity implements
        LocationFragment.OnLocationSelectedListener,
        CarSizeFragment.OnCarSizeSelectedListener,
        CalendarFragment.OnDateSelectedListener,
        CarClassFragment.OnCarClassSelectedListener,
        BoostsFragment.OnBoostSelectedListener,
        InsuranceFragment.OnInsuranceSelectedListener,
        SummaryReservationFragment.OnSummaryDoneListener,
        TimesFragment.OnTimesSelectedListener,
        MakePaymentFragment.OnMakePaymentListener,
        ConfirmationReservationFragment.OnConfirmationListener,
        BoostsFragment.OnBoostsPriceChangeListener,
        InsuranceFragment.OnInsurancePriceChangeListener {

    /**
     * The injected fields are null until the component's inject call in onCreate, which runs
     * before the first service call.
     */
    @Inject
    EventBus bus;
    @Inject
    UserService userService;
    @Inject
    AirportService airportService;
    @Inject
    RentalService rentalService;
    @Inject
    SessionManager sessionManager;

    /**
     * The bound views are set by ButterKnife.bind in onCreate, after setContentView has made them
     * findable.
     */
    @BindView(R.id.pager)
    NoSwipeViewPager pager;
    @BindView(R.id.pager_bg)
    ImageView pagerBg;
    @BindView(R.id.reservation_progressbar)
    ProgressBar progressBar;

    /**
     * Used as the page count, the progress maximum and the offscreen limit. Pages are indices 0 to
     * 9, and several handlers jump to fixed indices, so adding or reordering pages means updating
     * those jumps too.
     */
    private static final int FRAGMENTS_COUNT = 10;

    /**
     * Matched in onActivityResult to pick out the promo code result.
     */
    private static final int PROMO_CODE_REQ = 111;

    /**
     * The request being built. It is filled step by step and sent to both createCheckout and
     * create.
     */
    private RentalCreate rental;

    private PagerAdapter adapter;

    /**
     * Boosts last picked on the boosts page, passed to the summary page.
     */
    private ArrayList<AirportAddOn> boosts = new ArrayList<>();
    private ArrayList<AirportAddOn> addOns = new ArrayList<>();
    /**
     * Stays null until the first GetCheckout event arrives.
     */
    private ArrayList<AirportFee> airportFees;
    private Airport selectedAirport;
    /**
     * Insurance last picked. Its id is used to remove its old entry from the rental's add-ons when
     * insurance is picked again.
     */
    private AirportAddOn insurance;

    private ArrayList<Allotment> allotments = new ArrayList<>();

    /**
     * Class code matched against each add-on's vehicle class. Small and extra large map straight
     * to EC and MV. Medium and large hold "m" or "l" until the class page replaces them.
     */
    private String vehicleClass;

    /**
     * Holds the display word "Medium" or "Large", set only for those two sizes and read by
     * onCarClassSelected.
     */
    private String carSize = "";
    private String carDescription = "";
    private float totalPrice = 0;
    private float carClassPrice = 0;
    private float boostsPrice = 0;
    private float insurancePrice = 0;
    /**
     * Per-day prices from the latest allotments. A price is only written when that size and class
     * has availability, so it keeps its previous value otherwise.
     */
    private float priceS = 0;
    private float priceM = 0;
    private float priceL = 0;
    private float priceXL = 0;
    private float priceMLux = 0;
    private float priceLLux = 0;

    private String timeZone;

    /**
     * 0 means no size background has been chosen yet; the promo code screen only receives it when
     * it is positive.
     */
    private int bgImageRes = 0;
    /**
     * Whole trip days, computed in onTimesSelected and used to turn per-day prices into a car
     * price.
     */
    private int days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        // Both answers come back as events: GetUser preselects a payment method and
        // GetAllActiveAirports fills the location page.
        userService.get(sessionManager.current().getUserId());
        airportService.getAllActive();

        rental = new RentalCreate();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The constructor creates fresh pages, which the loop below may replace with restored
        // ones.
        adapter = new PagerAdapter(getSupportFragmentManager());
        // After a recreation the pager shows the pages the fragment manager restored, so the
        // adapter's fields are pointed at those.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LocationFragment)
                adapter.locationFragment = (LocationFragment) fragment;
            if (fragment instanceof CalendarFragment)
                adapter.calendarFragment = (CalendarFragment) fragment;
            if (fragment instanceof TimesFragment)
                adapter.timesFragment = (TimesFragment) fragment;
            if (fragment instanceof CarSizeFragment)
                adapter.carSizeFragment = (CarSizeFragment) fragment;
            if (fragment instanceof CarClassFragment)
                adapter.carClassFragment = (CarClassFragment) fragment;
            if (fragment instanceof BoostsFragment)
                adapter.boostsFragment = (BoostsFragment) fragment;
            if (fragment instanceof InsuranceFragment)
                adapter.insuranceFragment = (InsuranceFragment) fragment;
            if (fragment instanceof SummaryReservationFragment)
                adapter.summaryReservationFragment = (SummaryReservationFragment) fragment;
            if (fragment instanceof MakePaymentFragment)
                adapter.makePaymentFragment = (MakePaymentFragment) fragment;
            if (fragment instanceof ConfirmationReservationFragment)
                adapter.confirmationReservationFragment = (ConfirmationReservationFragment) fragment;
        }

        // Progress runs from 1 to 10 because onPageSelected reports position plus one.
        progressBar.setMax(FRAGMENTS_COUNT);
        // Keeps every page's fragment alive, so handlers can call into pages that are not on
        // screen.
        pager.setOffscreenPageLimit(FRAGMENTS_COUNT);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                progressBar.setProgress(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so events are handled only while the activity is visible.
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    public void toolbarBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Confirmation finishes at once, and the first page asks first. From boosts (5), EC and MV
        // go back to the size page (3) because the class page was skipped for them; vehicleClass
        // is always set by then, since page 5 is reached only after a size is picked. Any other
        // page steps back one.
        if (pager.getCurrentItem() == 9) {
            finish();
        } else if (pager.getCurrentItem() == 0) {
            close();
        } else if (pager.getCurrentItem() == 5 && (vehicleClass.equals("EC") || vehicleClass.equals("MV"))) {
            pager.setCurrentItem(3);
        } else {
            back();
        }
    }

    public void next() {
        // next and back change the index by one without bounds checks of their own; ViewPager
        // keeps the index inside its page range.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    public void back() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    /**
     * The dialog's exit button finishes the activity, while its close button only dismisses the
     * dialog.
     */
    public void close() {
        if (pager.getCurrentItem() == 9) {
            finish();
        } else {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            View v = getLayoutInflater().inflate(R.layout.dialog_close, null);

            v.findViewById(R.id.dialog_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            v.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setView(v);
            dialog.show();
        }
    }

    /**
     * Takes a View so it can serve as a click handler. The view is ignored.
     */
    public void close(View view) {
        close();
    }

    @Subscribe
    public void onEvent(UserEvent.GetUser event) {
        ArrayList<PaymentMethod> paymentMethods = event.user.getPaymentMethods();
        // With no payment methods the payment page is left untouched; otherwise the first one is
        // preselected.
        if (paymentMethods == null || paymentMethods.isEmpty()) { return; }
        adapter.makePaymentFragment.setPaymentMethod(paymentMethods.get(0));
    }

    @Subscribe
    public void onEvent(AirportEvent.GetAllActiveAirports event) {
        adapter.locationFragment.update(event.airports);
    }

    @Subscribe
    public void onEvent(AirportEvent.GetCheckout event) {
        // Answer to getCheckout from onLocationSelected: it sets opening hours, replaces the
        // add-on and fee lists, stops the loading started there and moves to the calendar page.
        adapter.timesFragment.setTimes(
                event.airport.getHoursStartTime(),
                event.airport.getHoursEndTime(),
                event.airport.getTimezoneOffset());
        addOns = new ArrayList<>();
        addOns.addAll(event.airport.getAddons());

        airportFees = new ArrayList<>();
        airportFees.addAll(event.airport.getAirportfees());

        stopLoadingEvent();
        pager.setCurrentItem(1);
    }

    @Subscribe
    public void onEvent(RentalEvent.GetAllotments event) {
        // Only the sizes s, m, l and xl set prices, and only m and l have luxury prices. For
        // example, an "m" entry with standard availability 0 and luxury availability 2 updates
        // priceMLux alone. A later entry of the same size overwrites the earlier one.
        allotments = event.allotments;
        for (Allotment a : allotments) {
            switch (a.getSize()) {
                case "s":
                    if (a.getStandardAvailability() > 0)
                        priceS = a.getStandardPricePerDay();
                    break;
                case "m":
                    if (a.getStandardAvailability() > 0)
                        priceM = a.getStandardPricePerDay();
                    if (a.getLuxuryAvailability() > 0)
                        priceMLux  = a.getLuxuryPricePerDay();
                    break;
                case "l":
                    if (a.getStandardAvailability() > 0)
                        priceL = a.getStandardPricePerDay();
                    if (a.getLuxuryAvailability() > 0)
                        priceLLux = a.getLuxuryPricePerDay();
                    break;
                case "xl":
                    if (a.getStandardAvailability() > 0)
                        priceXL = a.getStandardPricePerDay();
                    break;
                default:
                    break;
            }
        }
        adapter.carSizeFragment.update(allotments);
        adapter.carClassFragment.update(priceM, priceMLux, priceL, priceLLux);
        // Moves from the times page (2) to the size page (3).
        next();
    }

    @Subscribe
    public void onEvent(RentalEvent.CreateCheckout event) {
        // Also reached after a promo code is applied, which shows the summary again with the new
        // checkout info.
        stopLoadingEvent();
        adapter.summaryReservationFragment.update(
                event.rentalCheckoutInfo,
                carDescription,
                carClassPrice,
                boosts,
                insurance,
                days,
                selectedAirport,
                airportFees);
        pager.setCurrentItem(7);
    }

    @Subscribe
    public void onEvent(RentalEvent.CreateRental event) {
        stopLoadingEvent();
        // The pager moves to confirmation before the page receives the created rental.
        pager.setCurrentItem(9);
        adapter.confirmationReservationFragment.update(event.rental);
    }

    @Override
    public void onLocationSelected(Airport airport) {
        selectedAirport = airport;
        timeZone = airport.getTimezoneName();
        rental.setAirportId(airport.getId());

        int resId;
        // Matched on the upper-cased local code. Any code not listed gets the SFO image.
        switch (airport.getLocalCode().toUpperCase()) {
            case "AUS":
                resId = R.drawable.location_img_aus_bg;
                break;
            case "BOS":
                resId = R.drawable.location_img_bos_bg;
                break;
            case "DEN":
                resId = R.drawable.location_img_den_bg;
                break;
            case "DFW":
                resId = R.drawable.location_img_dfw_bg;
                break;
            case "EWR":
                resId = R.drawable.location_img_ewr_bg;
                break;
            case "IAD":
                resId = R.drawable.location_img_iad_bg;
                break;
            case "LAX":
                resId = R.drawable.location_img_lax_bg;
                break;
            case "OAK":
                resId = R.drawable.location_img_oak_bg;
                break;
            case "SAN":
                resId = R.drawable.location_img_san_bg;
                break;
            case "SEA":
                resId = R.drawable.location_img_sea_bg;
                break;
            case "SJC":
                resId = R.drawable.location_img_sjc_bg;
                break;
            case "SFO":
            default:
                resId = R.drawable.location_img_sfo_bg;
        }
        Glide.with(this)
                .load(resId)
                .centerCrop()
                .into(pagerBg);

        // The GetCheckout answer stops the loading shown below and advances to the calendar.
        airportService.getCheckout(airport.getId());
        adapter.calendarFragment.updateTimeZone(TimeZone.getTimeZone(airport.getTimezoneName()));
        adapter.timesFragment.setTimeZone(TimeZone.getTimeZone(timeZone));
        loadingEvent(getResources().getColor(R.color.pink));
    }

    @Override
    public void onDateSelected(long start, long end) {
        adapter.timesFragment.setDates(start, end);
        next();
    }

    @Override
    public void onTimesSelected(long start, long end) {
        // Rounds the duration up to whole days. Exactly 24 h gives (86400000 - 1) / 86400000 = 0,
        // plus 1 = 1 day. 24 h plus 1 ms gives 1 + 1 = 2. A zero duration gives -1 / 86400000,
        // which truncates to 0, so 1 day. The long division already drops the fraction, so
        // Math.floor does not change the result.
        long daysMs = 1000*60*60*24;
        long diffMs = end - start;
        days = (int) Math.floor((diffMs - 1) / daysMs) + 1;
        adapter.carClassFragment.setTripDays(days);
        adapter.boostsFragment.setTripDays(days);
        adapter.insuranceFragment.setTripDays(days);

        Date d1 = new Date(start);
        Date d2 = new Date(end);
        rental.setStart(d1);
        rental.setEnd(d2);

        Timber.d("%s %s", d1.toString(), d2.toString());

        // Times are written in the airport's time zone, or UTC if none is set yet, and the pattern
        // appends a literal Z.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone != null ? timeZone : "UTC"));
        rentalService.getAllotments(
                rental.getAirportId(),
                sdf.format(d1),
                sdf.format(d2),
                "vehicle_class");
    }

    @Override
    public void onCarSizeSelected(String carSize) {
        // s and xl have a single class each, so they set the code and price here and jump to
        // boosts (5). m and l only preselect the class page (true for medium, false for large) and
        // go to it (4).
        rental.setSize(carSize);
        switch (carSize) {
            case "s":
                vehicleClass = "EC";
                updateAddOns();
                // For example, with priceS 30 and 3 days the car price becomes 90, and the boosts
                // and insurance prices reset to 0.
                calculateFragmentsTotalPrice(priceS);
                bgImageRes = R.drawable.vehicle_size_small_bg;
                Glide.with(this)
                        .load(bgImageRes)
                        .centerCrop()
                        .into(pagerBg);
                rental.setLuxury(false);
                carDescription = "Small";
                pager.setCurrentItem(5);
                break;
            case "m":
                vehicleClass = "m";
                bgImageRes = R.drawable.vehicle_size_medium_bg;
                Glide.with(this)
                        .load(bgImageRes)
                        .centerCrop()
                        .into(pagerBg);
                adapter.carClassFragment.select(true);
                this.carSize = "Medium";
                pager.setCurrentItem(4);
                break;
            case "l":
                vehicleClass = "l";
                bgImageRes = R.drawable.vehicle_size_large_bg;
                Glide.with(this)
                        .load(bgImageRes)
                        .centerCrop()
                        .into(pagerBg);
                adapter.carClassFragment.select(false);
                this.carSize = "Large";
                pager.setCurrentItem(4);
                break;
            case "xl":
                vehicleClass = "MV";
                updateAddOns();
                calculateFragmentsTotalPrice(priceXL);
                bgImageRes = R.drawable.vehicle_size_extra_large_bg;
                Glide.with(this)
                        .load(bgImageRes)
                        .centerCrop()
                        .into(pagerBg);
                rental.setLuxury(false);
                carDescription = "Extra Large";
                pager.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCarClassSelected(boolean isLuxury) {
        // Class codes: medium becomes FS or LX, and large becomes SU or PV. The size chosen last
        // decides, so picking the class again after going back changes code and price too.
        if (carSize.equals("Medium")) {
            if (!isLuxury) {
                vehicleClass = "FS";
                calculateFragmentsTotalPrice(priceM);
            } else {
                vehicleClass = "LX";
                calculateFragmentsTotalPrice(priceMLux);
            }
            updateAddOns();
        } else if (carSize.equals("Large")) {
            if (!isLuxury) {
                vehicleClass = "SU";
                calculateFragmentsTotalPrice(priceL);
            } else {
                vehicleClass = "PV";
                calculateFragmentsTotalPrice(priceLLux);
            }
            updateAddOns();
        }

        // The description joins the size word with the class, for example "Medium Luxury".
        rental.setLuxury(isLuxury);

        if (isLuxury) {
            carDescription = carSize.concat(" Luxury");
        } else {
            carDescription = carSize.concat(" Basic");
        }

        next();
    }

    private void updateAddOns() {
        // Add-ons without a vehicle class: insurance-group ones go to the fallback list, and those
        // priced 0 are renamed "Insurance: None" on the shared object and also added to
        // insurances. The others, including those with no group, become boosts. Add-ons matching
        // vehicleClass that are insurance join insurances; matching non-insurance add-ons are
        // dropped.
        ArrayList<AirportAddOn> insurances = new ArrayList<>();
        ArrayList<AirportAddOn> insurancesFallback = new ArrayList<>();
        ArrayList<AirportAddOn> boosts = new ArrayList<>();
        for (AirportAddOn addOn : addOns) {
            if (addOn.getVehicleClass().isEmpty()) {
                AirportAddOn.Group group = addOn.getGroup();
                if (group != null && group.getName().equals("insurance")) {
                    // Inserts after every entry priced higher, keeping the list highest first. For
                    // example, adding 15 to [20, 10] counts one higher price, so the list becomes
                    // [20, 15, 10]. An equal price goes before its equals.
                    int i = 0;
                    for (AirportAddOn b : insurancesFallback) {
                        if (addOn.getPrice() < b.getPrice()) {
                            i += 1;
                        }
                    }
                    insurancesFallback.add(i, addOn);
                    if (addOn.getPrice() == 0) {
                        addOn.setName("Insurance: None");
                        insurances.add(addOn);
                    }
                } else {
                    boosts.add(addOn);
                }
                continue;
            }
            if (addOn.getVehicleClass().equals(vehicleClass)) {
                AirportAddOn.Group group = addOn.getGroup();
                if (group != null && group.getName().equals("insurance")) {
                    int i = 0;
                    for (AirportAddOn b : insurances) {
                        if (addOn.getPrice() < b.getPrice()) {
                            i += 1;
                        }
                    }
                    insurances.add(i, addOn);
                }
            }
        }

        adapter.boostsFragment.update(boosts);
        // The class-specific list is used only if it holds more than one entry; otherwise the
        // fallback list of all class-less insurance is shown.
        if (insurances.size() > 1) {
            adapter.insuranceFragment.update(insurances);
        } else {
            adapter.insuranceFragment.update(insurancesFallback);
        }
    }

    @Override
    public void onBoostsSelected(ArrayList<AirportAddOn> boosts) {
        this.boosts = new ArrayList<>();
        this.boosts.addAll(boosts);
        // Clearing also drops any insurance entry. The insurance page comes next, and
        // onInsuranceSelected adds one again.
        rental.getAddOns().clear();
        for (AirportAddOn boost : boosts) {
            AddOn addOn = new AddOn(boost.getId(), 1);
            // One entry per unit, all sharing the same AddOn with count 1: a boost with quantity 3
            // adds three entries.
            for (int i = 0; i < boost.getQuantity(); ++i) {
                rental.getAddOns().add(addOn);
            }
        }
        next();
    }

    @Override
    public void onInsuranceSelected(AirportAddOn insurance) {
        ArrayList<AddOn> addOns = rental.getAddOns();
        if (this.insurance != null) {
            // Removes the previous insurance by id so that picking again after going back leaves a
            // single insurance entry.
            for (Iterator<AddOn> iterator = addOns.iterator(); iterator.hasNext(); ) {
                AddOn a = iterator.next();
                if (a.getId() == this.insurance.getId()) {
                    iterator.remove();
                }
            }
        }
        AddOn addOn = new AddOn(insurance.getId(), 1);
        addOns.add(addOn);
        this.insurance = insurance;

        loadingEvent(getResources().getColor(R.color.pink));
        // The CreateCheckout answer stops this loading and moves to the summary page.
        rentalService.createCheckout(true, rental);
    }

    @Override
    public void onSummaryChange(int screen) {

    }

    @Override
    public void onSummaryDone(float total) {
        // The summary's total becomes the payment page's price before moving to it.
        adapter.makePaymentFragment.setPrice(total);
        next();
    }

    @Override
    public void onPromoCodeClick() {
        Intent intent = new Intent(this, PromoCodeActivity.class);
        intent.putExtra("airportId", rental.getAirportId());
        if (bgImageRes > 0) {
            // The promo code screen gets the size background only when one was chosen.
            intent.putExtra("bgResId", bgImageRes);
        }
        startActivityForResult(intent, PROMO_CODE_REQ);
    }

    @Override
    public void onMakePayment() {
        loadingEvent(getResources().getColor(R.color.pink));
        // The CreateRental answer stops this loading and shows the confirmation page.
        rentalService.create(rental);
    }

    @Override
    public void onConfirmation() {
        finish();
    }

    @Override
    public void onBoostsPriceChange(float price) {
        boostsPrice = price;
        // Adds the new boosts price into the running total that both pages display.
        updateFragmentsTotalPrice();
    }

    @Override
    public void onInsurancePriceChange(float price) {
        insurancePrice = price;
        updateFragmentsTotalPrice();
    }

    /**
     * A new car choice resets the boosts and insurance prices to 0, since their pages are picked
     * again after it.
     */
    private void calculateFragmentsTotalPrice(float pricePerDay) {
        carClassPrice = pricePerDay *days;
        boostsPrice = 0;
        insurancePrice = 0;
        updateFragmentsTotalPrice();
    }

    private void updateFragmentsTotalPrice() {
        // Both pages receive the same sum of car, boosts and insurance.
        totalPrice = carClassPrice + boostsPrice + insurancePrice;
        adapter.boostsFragment.updateTotalPrice(totalPrice);
        adapter.insuranceFragment.updateTotalPrice(totalPrice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PROMO_CODE_REQ && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            // The coupon joins the rental, and the new checkout returns through the CreateCheckout
            // handler, which refreshes the summary.
            rental.setCoupon(code);
            rentalService.createCheckout(true, rental);
        }
        // super runs for every request code, not just the promo code one.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Its public fields are how the activity's handlers reach each page.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        public LocationFragment locationFragment;
        public CalendarFragment calendarFragment;
        public TimesFragment timesFragment;
        public CarSizeFragment carSizeFragment;
        public CarClassFragment carClassFragment;
        public BoostsFragment boostsFragment;
        public InsuranceFragment insuranceFragment;
        public SummaryReservationFragment summaryReservationFragment;
        public MakePaymentFragment makePaymentFragment;
        public ConfirmationReservationFragment confirmationReservationFragment;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            locationFragment = new LocationFragment();
            calendarFragment = CalendarFragment.newInstace(true);
            timesFragment = TimesFragment.newInstace(true);
            carSizeFragment = new CarSizeFragment();
            carClassFragment = new CarClassFragment();
            boostsFragment = new BoostsFragment();
            insuranceFragment = new InsuranceFragment();
            summaryReservationFragment = new SummaryReservationFragment();
            makePaymentFragment = new MakePaymentFragment();
            confirmationReservationFragment = new ConfirmationReservationFragment();
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return locationFragment;
                case 1: return calendarFragment;
                case 2: return timesFragment;
                case 3: return carSizeFragment;
                case 4: return carClassFragment;
                case 5: return boostsFragment;
                case 6: return insuranceFragment;
                case 7: return summaryReservationFragment;
                case 8: return makePaymentFragment;
                case 9: return confirmationReservationFragment;
                // getCount limits positions to 0 to 9, so this branch is not reached by the pager.
                default: return locationFragment;
            }
        }

        @Override
        public int getCount() {
            // Always ten pages, matching the progress maximum.
            return FRAGMENTS_COUNT;
        }
    }

}
