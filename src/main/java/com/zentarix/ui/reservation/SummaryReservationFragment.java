/*
 * Shows the price summary of a car rental before checkout and reports the user's choice to the
 * host activity. onAttach requires the host to implement OnSummaryDoneListener. onCreateView
 * inflates the layout, binds the views and keeps the inflater. update fills every view from the
 * checkout info, car choice, boosts, coverage, airport and fees, and stores the grand total. The
 * continue button passes that total to onSummaryDone, and the promo button calls onPromoCodeClick.
 * update uses both the bound views and the stored inflater, so it must run after onCreateView.
 */
package com.zentarix.ui.reservation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Airport;
import com.zentarix.models.AirportAddOn;
import com.zentarix.models.AirportFee;
import com.zentarix.models.Coupon;
import com.zentarix.models.RentalCheckoutInfo;
import com.zentarix.models.RentalFee;

import java.util.ArrayList;

import timber.log.Timber;

public class SummaryReservationFragment extends Fragment {

    private long rentalId;

    @BindView(R.id.summary_location)
    TextView location;
    @BindView(R.id.summary_pickup_datetime)
    TextView pickupDateTime;
    @BindView(R.id.summary_return_datetime)
    TextView returnDateTime;
    @BindView(R.id.summary_carsize_text)
    TextView carSizeText;
    @BindView(R.id.summary_carsize_price)
    TextView carSizePrice;
    @BindView(R.id.summary_carsize_image)
    TextView carSizeImage;
    @BindView(R.id.summary_boosts_layout)
    LinearLayout boostsLayout;
    @BindView(R.id.summary_insurance_text)
    TextView insuranceText;
    @BindView(R.id.summary_insurance_price)
    TextView insurancePrice;
    @BindView(R.id.summary_insurance_image)
    ImageView insuranceImage;
    @BindView(R.id.toolbar_total_price)
    TextView totalPrice;
    @BindView(R.id.summary_coupons_layout)
    LinearLayout couponsLayout;
    @BindView(R.id.summary_coupons_text)
    TextView couponsText;
    @BindView(R.id.summary_coupons_price)
    TextView couponsPrice;
    @BindView(R.id.summary_travelbank_layout)
    LinearLayout travelbankLayout;
    @BindView(R.id.summary_travelbank_price)
    TextView travelbankPrice;
    @BindView(R.id.summary_crossdiscount_layout)
    LinearLayout crossdiscountLayout;
    @BindView(R.id.summary_crossdiscount_price)
    TextView crossdiscountPrice;
    @BindView(R.id.summary_fees_layout)
    LinearLayout feesLayout;
    @BindView(R.id.summary_promo_code)
    View applyPromoCode;

    /**
     * Grand total from the most recent update; stays 0 until update runs and is what next reports.
     */
    private float total;
    /**
     * Saved in onCreateView and used by update to inflate boost and fee rows; null before the view
     * is created.
     */
    private LayoutInflater inflater;

    /**
     * Callbacks the host activity provides; the buttons here call onSummaryDone and
     * onPromoCodeClick.
     */
    public interface OnSummaryDoneListener {
        void onSummaryDone(float total);

        void onPromoCodeClick();

        void onSummaryChange(int customerId);
    }

    private OnSummaryDoneListener mListener;

    public SummaryReservationFragment() {
        // Required empty public constructor
    }

    /**
     * rental, airport, addOnCoverage, selectedBoosts and carName are dereferenced without checks,
     * while airportFees and rental's fee list may be null.
     */
    public void update(RentalCheckoutInfo rental,
                       String carName,
                       float carPrice,
                       ArrayList<AirportAddOn> selectedBoosts,
                       AirportAddOn addOnCoverage,
                       int totalDays,
                       Airport airport, ArrayList<AirportFee> airportFees) {
        // The field is never read in this class.
        rentalId = rental.getId();
        location.setText(airport.getNameAndCode());
        Timber.d("%s %s", rental.getStart(), rental.getEnd());
        // Both dates go through Utils.formatDate with the airport's time zone name, so they are
        // shown relative to the airport rather than the device.
        pickupDateTime.setText(Utils.formatDate(rental.getStart(), airport.getTimezoneName()));
        returnDateTime.setText(Utils.formatDate(rental.getEnd(), airport.getTimezoneName()));
        carSizeText.setText(carName);
        // The size letter comes from the first word of carName, lowercased. For example, "Medium
        // SUV" gives "medium" and shows M, and "Extra Large" gives "extra" and shows XL. Any other
        // first word falls through default into the large case and shows L, including an empty
        // name, whose split yields one empty word.
        switch (carName.split(" ")[0].toLowerCase()) {
            case "small":
                carSizeImage.setText("S");
                break;
            case "medium":
                carSizeImage.setText("M");
                break;
            case "extra":
                carSizeImage.setText("XL");
                break;
            default:
            case "large":
                carSizeImage.setText("L");
                break;
        }
        // Amounts print with two decimals, so a carPrice of 12.5 shows as $12.50.
        carSizePrice.setText(String.format("$%.2f", carPrice));
        // Old rows are removed first, so a repeated update replaces the list instead of appending
        // to it.
        boostsLayout.removeAllViews();
        if (!selectedBoosts.isEmpty()) {
            boostsLayout.setVisibility(View.VISIBLE);
            for (AirportAddOn boost : selectedBoosts) {
                View view = inflater.inflate(R.layout.item_addon_summary, null);
                String name = boost.getName();
                TextView textView = (TextView) view.findViewById(R.id.addon_summary_text);
                textView.setText(name);
                ImageView imageView = (ImageView) view.findViewById(R.id.addon_summary_image);
                // Prefixes are matched case-sensitively. WiFi, Roadside and GPS boosts get bundled
                // icons, and any other boost loads its image from its URL.
                if (name.startsWith("WiFi")) {
                    Glide.with(this).load(R.drawable.ic_action_wifi).into(imageView);
                } else if (name.startsWith("Roadside")) {
                    Glide.with(this).load(R.drawable.ic_action_roadside).into(imageView);
                } else if (name.startsWith("GPS")) {
                    Glide.with(this).load(R.drawable.ic_action_nav).into(imageView);
                } else {
                    Glide.with(this).load(boost.getImageUrl()).into(imageView);
                }
                // Price is daily rate × days × quantity, capped by maxPrice × quantity when
                // maxPrice is positive. Example: 5.00 × 4 days × 2 = 40.00, and a maxPrice of 15
                // shows 30.00. A maxPrice of 0 or less means there is no cap.
                float price = boost.getPrice() * totalDays * boost.getQuantity();
                if (boost.getMaxPrice() > 0) {
                    price = Math.min(boost.getMaxPrice() * boost.getQuantity(), price);
                }
                TextView textViewPrice = (TextView) view.findViewById(R.id.addon_summary_price);
                textViewPrice.setText(String.format("$%.2f", price));
                boostsLayout.addView(view);
            }
        } else {
            boostsLayout.setVisibility(View.GONE);
        }
        // The icon is only loaded for a nonzero resource id; otherwise insuranceImage keeps
        // whatever it showed before.
        if (addOnCoverage.getIconResId() != 0) {
            Glide.with(getContext()).load(addOnCoverage.getIconResId()).into(insuranceImage);
        }
        // For example, "Basic Insurance" is shown as "Basic Coverage".
        insuranceText.setText(addOnCoverage.getName().replace("Insurance", "Coverage"));
        // Coverage is the daily price times days with no cap, unlike boosts: 9.99 × 3 days shows
        // $29.97.
        float coveragePrice = addOnCoverage.getPrice() * totalDays;
        insurancePrice.setText(String.format("$%.2f", coveragePrice));
        Coupon coupon = rental.getCoupon();
        // When a coupon is applied, the promo code entry is hidden and the coupon row is shown
        // instead. Without a coupon, the entry is shown and the coupon row is hidden.
        if(coupon != null) {
            applyPromoCode.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.VISIBLE);
            couponsText.setText(coupon.getName());
            couponsPrice.setText(String.format("$%.2f", coupon.getPrice()));
        } else {
            applyPromoCode.setVisibility(View.VISIBLE);
            couponsLayout.setVisibility(View.GONE);
        }
        float travelBankDiscount = rental.getTravelBankDiscount();
        // The travel bank and cross discount rows appear only for nonzero amounts. The value
        // prints as stored, so -5 shows as $-5.00.
        if (travelBankDiscount != 0f) {
            travelbankLayout.setVisibility(View.VISIBLE);
            travelbankPrice.setText(String.format("$%.2f", travelBankDiscount));
        } else {
            travelbankLayout.setVisibility(View.GONE);
        }
        float crossPromo = rental.getCrossDiscount();
        if (crossPromo != 0f) {
            crossdiscountLayout.setVisibility(View.VISIBLE);
            crossdiscountPrice.setText(String.format("$%.2f", crossPromo));
        } else {
            crossdiscountLayout.setVisibility(View.GONE);
        }
        // Cleared for the same reason as the boosts layout.
        feesLayout.removeAllViews();
        ArrayList<RentalFee> rentalFees = rental.getRentalFees();
        if(rentalFees != null) {
            if(rentalFees.size() > 0) {
                // The layout is made visible for any non-empty list, even one with no entries in
                // the fee category; in that case it stays empty.
                feesLayout.setVisibility(View.VISIBLE);
                for(RentalFee rentalFee : rentalFees) {
                    // Only entries whose category is "fee", ignoring case, get a row; all other
                    // entries are skipped.
                    if(rentalFee.getCategory().toLowerCase().equals("fee")) {
                        View view = inflater.inflate(R.layout.item_addon_summary, null);
                        TextView textViewName = (TextView) view.findViewById(R.id.addon_summary_text);
                        textViewName.setText(rentalFee.getName());
                        float priceFee = rentalFee.getPrice();
                        // Fees charged per day are multiplied by the rental length
                        if(airportFees != null && airportFees.size() > 0) {
                            for(AirportFee airportFee : airportFees) {
                                // A rental fee is linked to an airport fee by contentObjectId. The
                                // first matching per-day entry multiplies the price and ends the
                                // search, so 4.50 per day over 3 days shows $13.50. A match that
                                // is not per-day keeps searching.
                                if (rentalFee.getContentObjectId() == airportFee.getId() && airportFee.isPerDay()) {
                                    priceFee *= totalDays;
                                    break;
                                }
                            }
                        }
                        TextView textViewPrice = (TextView) view.findViewById(R.id.addon_summary_price);
                        textViewPrice.setText(String.format("$%.2f", priceFee));
                        ImageView imageView = (ImageView) view.findViewById(R.id.addon_summary_image);
                        Glide.with(this).load(R.drawable.ic_action_pay).into(imageView);
                        feesLayout.addView(view);
                    }
                }
            } else {
                feesLayout.setVisibility(View.GONE);
            }
        } else {
            feesLayout.setVisibility(View.GONE);
        }
        // The total comes from the rental as given and is not summed from the rows shown. It is
        // stored here for next.
        total = rental.getGrandTotal();
        // Formatted through the price_2_decimals string resource rather than the "$%.2f" pattern
        // used for the rows.
        totalPrice.setText(getResources().getString(R.string.price_2_decimals, total));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept so that update can inflate rows without a container of its own.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_summary_reservation, container, false);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick methods through the
        // generated view binder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener fails here at attach time, so the buttons can rely on
        // mListener being set while attached.
        if (context instanceof OnSummaryDoneListener) {
            mListener = (OnSummaryDoneListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSummaryDoneListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next onAttach there is no listener for promo or next to call.
        mListener = null;
    }

    @OnClick(R.id.summary_promo_code)
    public void promo() {
        mListener.onPromoCodeClick();
    }

    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        // Reports the total from the last update, or 0 if update has not run.
        mListener.onSummaryDone(total);
    }
}
