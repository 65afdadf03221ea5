/*
 * Shows the airport add-ons for a reservation as tappable rows and keeps a running list of the
 * chosen ones with their quantities. update() splits the add-ons: ungrouped ones become rows
 * toggled by a tap, and grouped ones are collected per group id and shown as one row per group,
 * which opens a dialog with a quantity picker for each item. Each change recomputes the total and
 * reports it to an optional price listener, and the continue button hands the chosen list to the
 * host. update() and selections rely on onCreateView() having stored the inflater and bound the
 * layout, and prices use tripDays as it stands at that moment.
 */
package com.zentarix.ui.reservation;

import android.app.AlertDialog;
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
import com.zentarix.models.AirportAddOn;
import com.zentarix.ui.views.HorizontalNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

public class BoostsFragment extends Fragment {

    private OnBoostSelectedListener mListener;
    private OnBoostsPriceChangeListener priceChangeListener;

    /**
     * Chosen add-ons. An ungrouped one is the same object passed to update(); a grouped one is an
     * item copied in the group dialog. Null until update() runs.
     */
    private ArrayList<AirportAddOn> boosts;
    /**
     * Grouped add-ons keyed by group id. The dialog's OK replaces a group's list with the edited
     * copies, so reopening shows the chosen quantities.
     */
    private HashMap<Long, ArrayList<AirportAddOn>> groupContents;
    private LayoutInflater inflater;
    /**
     * Distinct groups in order of first appearance, compared by id.
     */
    private ArrayList<AirportAddOn.Group> groups;
    /**
     * One params object reused for every row: full width, zero height and weight 1.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Copies that the open group dialog edits; replaced each time a dialog opens.
     */
    private ArrayList<AirportAddOn> selectedGroupAddOns;
    /**
     * Multiplier for per-day prices. While it is zero, totals in calculateTotalPrice() come out as
     * zero, but the dialog picker treats it as one day.
     */
    private long tripDays = 0;

    @BindView(R.id.boosts_layout)
    LinearLayout boostsLayout;
    @BindView(R.id.toolbar_total_price)
    TextView totalPriceToolbar;


    /**
     * Rebuilds all rows from scratch and resets the selection, so earlier choices are lost. Needs
     * boostsLayout and inflater from onCreateView().
     */
    public void update(final ArrayList<AirportAddOn> addOns) {
        boostsLayout.removeAllViews();

        boosts = new ArrayList<>();
        groupContents = new HashMap<>();
        groups = new ArrayList<>();

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                0, 1.0f);

        for (final AirportAddOn addOn : addOns) {
            Timber.d(addOn.toString());

            AirportAddOn.Group group = addOn.getGroup();

            // Ungrouped add-on: one row per item, selected by tapping.
            if (group == null) {
                final View v =
                        inflater.inflate(R.layout.item_addon, null);

                final View bg = v.findViewById(R.id.addon_bg);
                ImageView icon = (ImageView) v.findViewById(R.id.addon_image);

                String name = addOn.getName();

                // Specific icons for WiFi/Roadside/GPS
                if (name.startsWith("WiFi")) {
                    Glide.with(this).load(R.drawable.ic_action_wifi).into(icon);
                }
                else if (name.startsWith("Roadside")) {
                    Glide.with(this).load(R.drawable.ic_action_roadside).into(icon);
                }
                else if (name.startsWith("GPS")) {
                    Glide.with(this).load(R.drawable.ic_action_nav).into(icon);
                }
                else {
                    Glide.with(this).load(addOn.getImageUrl()).into(icon);
                }

                TextView nameText = (TextView) v.findViewById(R.id.addon_name);
                nameText.setText(name);

                // Unselected text, kept so that a second tap can restore it.
                final String  initPrice = String.format(Locale.US,
                        getResources().getString(R.string.price_per_day), addOn.getPrice());
                final TextView priceText = (TextView) v.findViewById(R.id.addon_price);
                priceText.setText(initPrice);

                final TextView priceTextMax = (TextView) v.findViewById(R.id.addon_price_max);
                // A max price of zero or less means the add-on has no per-trip cap, so the cap
                // line is hidden.
                if (addOn.getMaxPrice() > 0) {
                    priceTextMax.setText(String.format(Locale.US,
                            getResources().getString(R.string.max_price_per_trip), addOn.getMaxPrice()));
                    priceTextMax.setVisibility(View.VISIBLE);
                }
                else {
                    priceTextMax.setVisibility(View.GONE);
                }

                TextView description = (TextView) v.findViewById(R.id.addon_description);
                if (addOn.getDescription() != null && !addOn.getDescription().trim().isEmpty()) {
                    description.setText(addOn.getDescription());
                    description.setVisibility(View.VISIBLE);
                }
                else {
                    description.setVisibility(View.GONE);
                }

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap toggles: membership in boosts decides whether it selects or
                        // deselects. Quantity is set to 1 here even when deselecting.
                        addOn.setQuantity(1);
                        if (!boosts.contains(addOn)) {
                            boosts.add(addOn);
                            bg.setVisibility(View.VISIBLE);

                            // Total is price times tripDays, capped by a positive max price. For
                            // example, price 5, max 30 and 7 days give min(30, 35) = 30.
                            String totalPrice = String.format(Locale.US,
                                    getResources().getString(R.string.price_total),
                                    addOn.getMaxPrice() > 0 ?
                                    Math.min(addOn.getMaxPrice(), addOn.getPrice() * tripDays) :
                                    addOn.getPrice() * tripDays);
                            priceText.setText(totalPrice);
                            priceTextMax.setVisibility(View.GONE);
                        }
                        else {
                            boosts.remove(addOn);
                            bg.setVisibility(View.INVISIBLE);

                            priceText.setText(initPrice);
                            // Only a capped add-on gets its cap line back; an uncapped one stays
                            // hidden, as it was when the row was built.
                            if (addOn.getMaxPrice() > 0) {
                                priceTextMax.setText(String.format(Locale.US,
                                        getResources().getString(R.string.max_price_per_trip), addOn.getMaxPrice()));
                                priceTextMax.setVisibility(View.VISIBLE);
                            }
                        }
                        calculateTotalPrice();
                    }
                });

                boostsLayout.addView(v, params);
            }
            else {
                // Grouped add-on: it is added to its group's list and the group is recorded once,
                // so the group row can be built after the loop.
                ArrayList<AirportAddOn> content = groupContents.get(group.getId());
                if (content == null) {
                    content = new ArrayList<>();
                }
                content.add(addOn);
                groupContents.put(group.getId(), content);
                boolean unique = true;
                for(AirportAddOn.Group g : groups) {
                    if (g.getId() == group.getId())
                        unique = false;
                }
                if (unique)
                    groups.add(group);
            }
        }

        // Group rows are built last, once every group list is complete.
        displayGroupAddOns();
    }

    /**
     * Adds one row per group. Each is inserted at index 0, so group rows sit above the single
     * items and the last group in the list ends up first.
     */
    private void displayGroupAddOns() {
        for (final AirportAddOn.Group group : groups) {
            Timber.d(group.toString());

            View v =
                    inflater.inflate(R.layout.item_addon, null);
            v.setBackgroundResource(R.drawable.box_pink);

            TextView name = (TextView) v.findViewById(R.id.addon_name);
            name.setText(group.getDisplayName());

            ImageView icon = (ImageView) v.findViewById(R.id.addon_image);

            v.setTag(group.getName()); // for quicker find when accessing item

            // Only the car_seat group gets a fixed icon; no icon is loaded here for other groups.
            if (group.getName().equals("car_seat")) {
                Glide.with(getContext()).load(R.drawable.ic_action_seats).into(icon);
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the group's list at tap time, so after an OK the dialog opens on the
                    // saved copies.
                    showAddOnGroupDialog(group, groupContents.get(group.getId()));
                }
            });

            TextView description = (TextView) v.findViewById(R.id.addon_description);
            if (group.getDescription() != null && !group.getDescription().trim().isEmpty()) {
                description.setText(group.getDescription());
                description.setVisibility(View.VISIBLE);
            }
            else {
                // Groups without a description still show a generic line, unlike single items.
                description.setText(R.string.several_options_available);
                description.setVisibility(View.VISIBLE);
            }

            displayGroupItemPrice(group, v);

            boostsLayout.addView(v, 0, params);
        }
    }

    /**
     * Sets a group row's price text and background. When nothing is chosen it shows the cheapest
     * item's per-day price and the largest cap; otherwise it shows the summed total of the chosen
     * items.
     */
    private void displayGroupItemPrice(AirportAddOn.Group group, View root) {
        // compute start price and selected price from group items
        float price = 1000;
        float priceMax = 0;
        float selectedPrice = 0;

        ArrayList<AirportAddOn> items = groupContents.get(group.getId());

        // Relies on the group id having a list, which update() sets up for every group it records.
        for (AirportAddOn addOn : items) {
            if (addOn.getPrice() < price) {
                price = addOn.getPrice();
            }
            if (addOn.getMaxPrice() > priceMax) {
                priceMax = addOn.getMaxPrice();
            }

            // Example: price 5, quantity 2, max 30 and 4 days give min(60, 40) = 40.
            if (addOn.getQuantity() > 0) {
                Timber.d("%s: %d", addOn.getName(), addOn.getQuantity());
                // As in calculateTotalPrice, only a positive max price caps the item's total.
                selectedPrice += addOn.getMaxPrice() > 0
                        ? Math.min(addOn.getMaxPrice() * addOn.getQuantity(),
                                addOn.getPrice() * addOn.getQuantity() * tripDays)
                        : addOn.getPrice() * addOn.getQuantity() * tripDays;
            }
        }

        String priceString = String.format(Locale.US,
                getResources().getString(R.string.price_per_day), price);
        TextView priceText = (TextView) root.findViewById(R.id.addon_price);
        TextView priceTextMax = (TextView) root.findViewById(R.id.addon_price_max);

        // Any chosen item switches the row to the solid selected background and hides the cap
        // line.
        if (selectedPrice > 0) {
            String totalPrice = String.format(Locale.US,
                    getResources().getString(R.string.price_total),
                    selectedPrice);
            priceText.setText(totalPrice);
            priceTextMax.setVisibility(View.GONE);

            root.setBackgroundResource(R.color.pink);
        }
        else {
            priceText.setText(priceString);
            if (priceMax > 0) {
                priceTextMax.setText(String.format(Locale.US,
                        getString(R.string.max_price_per_trip), priceMax));
                priceTextMax.setVisibility(View.VISIBLE);
            }
            else {
                priceTextMax.setVisibility(View.GONE);
            }

            root.setBackgroundResource(R.drawable.box_pink);
        }
    }

    /**
     * Opens a dialog with one picker row per item of the group. Pickers edit copies, so Close
     * discards the changes, while OK writes the copies' quantities into boosts and groupContents.
     */
    private void showAddOnGroupDialog(final AirportAddOn.Group group, ArrayList<AirportAddOn> addOns) {
        //prepare the custom dialog
        final AlertDialog dialog =  new AlertDialog.Builder(getContext()).create();

        View v = inflater.inflate(R.layout.dialog_addon_group, null);

        TextView tv = (TextView) v.findViewById(R.id.dialog_title);
        tv.setText(group.getDisplayName());

        ViewGroup layout = (ViewGroup) v.findViewById(R.id.addons_container);

        selectedGroupAddOns = new ArrayList<>();
        for (AirportAddOn addOn: addOns) {
            selectedGroupAddOns.add(new AirportAddOn(addOn)); // copy so the dialog edits its own instances
        }

        for (AirportAddOn addOn : selectedGroupAddOns) {
            initAddOnView(addOn, layout);
        }

        v.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For each copy, a positive quantity updates the boost with the same id or adds
                // the copy; zero removes the boost with that id.
                for (AirportAddOn addOn : selectedGroupAddOns) {
                    Timber.d("Selected values: %d", addOn.getQuantity());
                    if (addOn.getQuantity() > 0) {
                        boolean isExistingBoost = false;
                        for (AirportAddOn boost: boosts) {
                            if (boost.getId() == addOn.getId()) {
                                boost.setQuantity(addOn.getQuantity());
                                isExistingBoost = true;
                                break;
                            }
                        }

                        if (!isExistingBoost) {
                            boosts.add(addOn);
                        }
                    }
                    else {
                        for (AirportAddOn boost: boosts) {
                            if (boost.getId() == addOn.getId()) {
                                // The break right after the removal stops iteration over the
                                // changed list.
                                boosts.remove(boost);
                                break;
                            }
                        }
                    }
                    // Runs once per item, but each run stores the same list and recomputes from
                    // the current boosts, so the final state matches a single run after the loop.
                    groupContents.put(group.getId(), selectedGroupAddOns);
                    calculateTotalPrice();
                }

                dialog.dismiss();

                // Finds the group's row by its name tag to refresh its price and background.
                for (int i = 0; i < boostsLayout.getChildCount(); i++) {
                    if (boostsLayout.getChildAt(i).getTag().equals(group.getName())) {
                        displayGroupItemPrice(group, boostsLayout.getChildAt(i));
                        break;
                    }
                }
            }
        });

        v.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close drops the copies' edits and leaves boosts and groupContents unchanged.
                dialog.dismiss();
            }
        });

        dialog.setView(v);
        dialog.show();
    }

    /**
     * Adds one picker row for an item. The picker writes the quantity straight into the given copy
     * and rewrites the price text.
     */
    private void initAddOnView(final AirportAddOn addOn, ViewGroup layout) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.addon_group_item_layout, null);
        layout.addView(v);
        TextView textView = (TextView) v.findViewById(R.id.addon_name);
        textView.setText(addOn.getName());

        final TextView addonPrice = (TextView) v.findViewById(R.id.addon_price);

        final float price = addOn.getPrice();

        HorizontalNumberPicker numberPicker = (HorizontalNumberPicker) v.findViewById(R.id.addon_number_picker);
        numberPicker.setCallback(new HorizontalNumberPicker.NumberPickerCallback() {
            @Override
            public void onValueChanged(int value) {
                addOn.setQuantity(value);
                // Quantity zero shows the per-day price; otherwise the total is price times
                // quantity times days, with zero days counted as one. Example: price 4, value 3
                // and 0 days give 12.
                float totalPrice = price * ((value != 0) ? value * (tripDays != 0 ? tripDays : 1) : 1);
                // A positive max price caps the total of a chosen quantity.
                if (value != 0 && addOn.getMaxPrice() > 0
                        && totalPrice > addOn.getMaxPrice() * addOn.getQuantity()) {
                    totalPrice = addOn.getMaxPrice() * addOn.getQuantity();
                }
                int stringId = (value == 0) ? R.string.price_per_day : R.string.price_total;
                String text = getResources().getString(stringId, totalPrice);

                // At zero, the text also lists the per-trip cap on its own line.
                if (value == 0 && addOn.getMaxPrice() > 0) {
                    text += "\n" + String.format(Locale.US, getResources().getString(R.string.max_price_per_trip), addOn.getMaxPrice());
                }
                addonPrice.setText(text);
            }
        });
        // The picker runs from 0 to the item's max quantity and starts at the copy's current
        // quantity.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(addOn.getMaxQuantity());
        numberPicker.setSelectedValue(addOn.getQuantity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for update() and the group dialog, which inflate rows later.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_boosts, container, false);
        // Binding fills boostsLayout and totalPriceToolbar and wires the continue button to
        // next().
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement OnBoostSelectedListener or attaching fails; the price listener
        // is optional.
        if (context instanceof OnBoostSelectedListener) {
            mListener = (OnBoostSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBoostSelectedListener");
        }

        if (context instanceof OnBoostsPriceChangeListener) {
            priceChangeListener = (OnBoostsPriceChangeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callbacks reach a detached host.
        mListener = null;
        priceChangeListener = null;
    }

    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        // Reports the total once more, then hands the chosen list itself, not a copy, to the host.
        calculateTotalPrice();

        mListener.onBoostsSelected(boosts);
    }

    /**
     * Affects only prices computed after the call; texts already shown are not refreshed.
     */
    public void setTripDays(int days) {
        tripDays = days;
    }

    /**
     * Writes a given total into the toolbar; calculateTotalPrice() does not do this itself and
     * only notifies the listener.
     */
    public void updateTotalPrice(float totalPrice) {
        totalPriceToolbar.setText(getResources().getString(R.string.price_2_decimals, totalPrice));
    }

    /**
     * Sums each chosen item with a positive quantity as price times quantity times days, capped at
     * max price times quantity when the max is positive. The sum is reported to the price listener
     * if one is attached.
     */
    private void calculateTotalPrice()
    {
        float totalPrice = 0;

        if (boosts != null) {
            for (AirportAddOn addOn : boosts) {
                if (addOn.getQuantity() > 0) {
                    if (addOn.getMaxPrice() > 0) {
                        totalPrice += Math.min(addOn.getMaxPrice() * addOn.getQuantity(),
                                addOn.getPrice() * addOn.getQuantity() * tripDays);
                    } else {
                        totalPrice += addOn.getPrice() * addOn.getQuantity() * tripDays;
                    }
                }
            }
        }

        if (priceChangeListener != null) {
            priceChangeListener.onBoostsPriceChange(totalPrice);
        }
    }

    public interface OnBoostSelectedListener {
        void onBoostsSelected(ArrayList<AirportAddOn> boosts);
    }

    public interface OnBoostsPriceChangeListener {
        void onBoostsPriceChange(float totalPrice);
    }
}
