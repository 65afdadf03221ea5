/*
 * Lets the user pick a pickup terminal from a spinner and writes the chosen terminal id into the
 * activity's shared driver dash item before moving to the next page. The activity pushes data in
 * through three update overloads. A terminal list fills the spinner, a terminal id selects the
 * matching entry, and a flag decides whether buttonNext also asks the activity to patch the item.
 * The list and id updates touch the spinner, so onCreateView must have bound it first.
 */
package com.zentarix.ui.pickup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentarix.R;
import com.zentarix.models.AirportPickup;
import com.zentarix.models.DriverDashItem;
import com.zentarix.ui.views.NoSwipeViewPager;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class PickupTerminalFragment extends PickupFragment {

    @BindView(R.id.terminals_spinner)
    Spinner terminalsSpinner;

    /**
     * -1 means no terminal has been chosen yet. It is matched against terminal ids whenever a list
     * or id arrives.
     */
    private long selectedTerminalId = -1;
    private List<AirportPickup.PickupTerminal> pickupTerminals;
    /**
     * Spinner position to select. It stays 0 unless an id matches, so the first terminal is the
     * default.
     */
    private int selectedSpinnerItem = 0;
    private DriverDashItem driverDashItem;
    private boolean patchDdi;

    public PickupTerminalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_pickup_terminal, container, false);

        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    void buttonNext() {
        // The id is written before paging and patching, so the item is current when the activity
        // sends it.
        updateDriverDashItem();
        final NoSwipeViewPager pager = ((PickupActivity) getActivity()).pager;
        pager.setCurrentItem(pager.getCurrentItem() + 1);

        if (patchDdi) {
            ((PickupActivity) getActivity()).patchDriverDashItem();
        }
    }

    private void updateDriverDashItem() {
        driverDashItem = ((PickupActivity) getActivity()).driverDashItem;

        if (pickupTerminals != null && !pickupTerminals.isEmpty()) {
            // The spinner position indexes pickupTerminals directly because the adapter lists
            // names in the same order.
            driverDashItem.setTerminalId(pickupTerminals.get(terminalsSpinner.getSelectedItemPosition()).getId());
        }
    }

    public void update(List<AirportPickup.PickupTerminal> pickupTerminals) {
        initTerminalSelection(pickupTerminals);
    }

    public void update(boolean patchDdi) {
        this.patchDdi = patchDdi;
    }

    /**
     * If no list has arrived yet, the id is only stored, and initTerminalSelection applies it
     * later. For example, with terminal ids [7, 9] and terminalId 9, selectedSpinnerItem becomes
     * 1.
     */
    public void update(long terminalId) {
        selectedTerminalId = terminalId;
        if (pickupTerminals != null) {
            for (int i = 0; i < pickupTerminals.size(); i++) {
                // No match leaves the previous position in place. If ids repeat, the last match
                // wins because the loop does not stop early.
                if (pickupTerminals.get(i).getId() == selectedTerminalId) {
                    selectedSpinnerItem = i;
                }
            }
            terminalsSpinner.setSelection(selectedSpinnerItem);
        }
    }

    private void initTerminalSelection(List<AirportPickup.PickupTerminal> pickupTerminals) {
        this.pickupTerminals = pickupTerminals;
        ArrayList<String> terminals = new ArrayList<>();
        for (int i = 0; i < this.pickupTerminals.size(); i++) {
            terminals.add(this.pickupTerminals.get(i).getName());
            if (this.pickupTerminals.get(i).getId() == selectedTerminalId) {
                selectedSpinnerItem = i;
            }
        }

        // An empty list returns here, leaving the spinner's current adapter and selection
        // untouched.
        if (terminals == null || terminals.isEmpty()) {
            return;
        }

        // Creating adapter for terminalsSpinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(),
                R.layout.item_dropdown, terminals);

        // attaching data adapter to spinner
        terminalsSpinner.setAdapter(dataAdapter);
        // Applies the position found above, or the earlier one if no id matched.
        terminalsSpinner.setSelection(selectedSpinnerItem);
    }

}
