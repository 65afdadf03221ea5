/*
 * Lets the user pick one insurance add-on from a list, highlights the choice, and reports its cost
 * for the trip. update rebuilds one tile per add-on, resets every quantity to zero and disables
 * continue. Tapping a tile sets that add-on's quantity to 1 and all others to 0; updateViews then
 * redraws every tile, and calculateTotalPrice reports price times tripDays to the optional price
 * listener. The chosen add-on is held in insurance and passed to the required
 * OnInsuranceSelectedListener when continue is pressed. Quantity on the shared list acts as the
 * selection state. update needs the view created first, since it uses the saved inflater and the
 * bound views.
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.models.AirportAddOn;

import java.util.ArrayList;

public class InsuranceFragment extends Fragment {
    @BindView(R.id.insurances_layout) LinearLayout insuranceLayout;
    @BindView(R.id.toolbar_bottom_continue) View toolbarContinue;
    @BindView(R.id.toolbar_total_price) TextView totalPriceToolbar;
    private LayoutInflater inflater;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    private OnInsuranceSelectedListener mListener;
    private OnInsurancePriceChangeListener priceChangeListener;
    /**
     * Icons are assigned by tile position; tiles past the fourth take the last one.
     */
    private int[] images = new int[]{
            R.drawable.ic_action_platinum, R.drawable.ic_action_gold,
            R.drawable.ic_action_silver, R.drawable.ic_action_none
    };
    /**
     * The selected add-on, or null when none is chosen; update clears it and updateViews sets it.
     */
    private AirportAddOn insurance;
    /**
     * Defaults to 1, so totals equal the daily price when setTripDays has not been called.
     */
    private int tripDays = 1;

    public InsuranceFragment() {
        // Required empty public constructor
    }

    public void update(final ArrayList<AirportAddOn> addOns) {
        // Continue stays disabled until updateViews finds an add-on with quantity above zero,
        // which the reset below rules out on this pass.
        disable();

        insuranceLayout.removeAllViews();
        // Height 0 with weight 1 splits the container's height evenly among the tiles.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

        View v;
        for (int i = 0; i < addOns.size(); i++) {
            v = inflater.inflate(R.layout.item_addon, null);
            insuranceLayout.addView(v, params);
        }

        // Clearing quantities here stops an earlier selection from carrying into a fresh list.
        for (AirportAddOn airportAddOn : addOns) {
            airportAddOn.setQuantity(0);
        }

        insurance = null;

        updateViews(addOns);
    }

    private void updateViews(final ArrayList<AirportAddOn> addOns) {
        View v;
        for (int i = 0; i < addOns.size(); i++) {
            final AirportAddOn addOn = addOns.get(i);

            // Stops at the first index without a tile, so add-ons beyond the tiles created by
            // update are not drawn.
            if (insuranceLayout.getChildAt(i) == null) break;
            v = insuranceLayout.getChildAt(i);

            View bg = v.findViewById(R.id.addon_bg);
            bg.setVisibility(View.INVISIBLE);

            ImageView icon = (ImageView) v.findViewById(R.id.addon_image);
            // Clamped index: with four icons, the fifth tile (i=4) uses min(4,3)=3, the last icon.
            Glide.with(this).load(images[Math.min(i, images.length - 1)]).into(icon);

            // Names look like "Label: Name"; keep only the part after the colon
            String name = addOn.getName();
            // e.g. "Plan: Gold" becomes "Gold"; a name with no colon is kept whole.
            name = name.substring(name.indexOf(':') + 1).trim();
            ((TextView) v.findViewById(R.id.addon_name)).setText(name);

            TextView priceText = ((TextView) v.findViewById(R.id.addon_price));
            // Unselected tiles show the daily price; the selected tile switches below to the total
            // for tripDays.
            priceText.setText(getResources().getString(R.string.price_per_day, addOn.getPrice()));
            ((TextView) v.findViewById(R.id.addon_description)).setText(addOn.getDescription());

            // Taps leave at most one add-on with quantity 1, so one tile is highlighted, gets its
            // icon recorded on the model, and becomes insurance.
            if (addOn.getQuantity() > 0) {
                bg.setVisibility(View.VISIBLE);
                addOn.setIconResId(images[Math.min(i, images.length - 1)]);
                // For example, a price of 12.5 with tripDays 4 shows a total of 50.
                priceText.setText(
                        getResources().getString(R.string.price_total, addOn.getPrice() * tripDays));
                insurance = addOn;
                enable();
            }

            // Each redraw replaces the tile's listener. The closure holds the same list update
            // received, so a tap changes the objects every tile reads.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (AirportAddOn addOn : addOns) {
                        addOn.setQuantity(0);
                    }
                    addOn.setQuantity(1);
                    // Redraw before reporting the price, because updateViews is what sets the
                    // insurance that calculateTotalPrice reads.
                    updateViews(addOns);
                    calculateTotalPrice();
                }
            });
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. update and updateTotalPrice use those views directly, so they
        // need a live view.
        unbinder.unbind();
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnInsuranceSelectedListener) {
            mListener = (OnInsuranceSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnInsuranceSelectedListener");
        }
        // The price listener is optional; without it, price changes are not reported.
        if (context instanceof OnInsurancePriceChangeListener) {
            priceChangeListener = (OnInsurancePriceChangeListener) context;
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        mListener = null;
        priceChangeListener = null;
    }

    /**
     * enable and disable check for the null field left after unbinding.
     */
    private void enable() {
        if (toolbarContinue != null) {
            toolbarContinue.setAlpha(1f);
            toolbarContinue.setEnabled(true);
        }
    }

    private void disable() {
        if (toolbarContinue != null) {
            // Dimmed to 65% opacity and made unclickable until a choice exists.
            toolbarContinue.setAlpha(0.65f);
            toolbarContinue.setEnabled(false);
        }
    }

    /**
     * Affects only prices drawn or reported after this call.
     */
    public void setTripDays(int days) {
        this.tripDays = days;
    }

    /**
     * Shows a total supplied by the host; calculateTotalPrice does not call this.
     */
    public void updateTotalPrice(float totalPrice) {
        totalPriceToolbar.setText(getResources().getString(R.string.price_2_decimals, totalPrice));
    }

    private void calculateTotalPrice() {
        float totalPrice = 0;

        if (insurance != null) {
            // Reports the insurance cost alone. For example, 12.5 per day over 4 days reports 50,
            // and no selection reports 0.
            totalPrice += insurance.getPrice() * tripDays;
        }

        if (priceChangeListener != null) {
            priceChangeListener.onInsurancePriceChange(totalPrice);
        }
    }

    @OnClick(R.id.toolbar_bottom_continue) public void next() {
        // Passes the add-on last set in updateViews, or null when none has been selected.
        mListener.onInsuranceSelected(insurance);
    }

    public interface OnInsuranceSelectedListener {
        void onInsuranceSelected(AirportAddOn insurance);
    }

    public interface OnInsurancePriceChangeListener {
        void onInsurancePriceChange(float price);
    }
}
