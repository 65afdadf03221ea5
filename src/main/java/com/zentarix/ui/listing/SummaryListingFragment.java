/*
 * Shows a read-only summary of a listing, with its location, drop-off and pick-up date and time,
 * the car, and the payout figures, and gates continuing on accepting the owner policy. The host
 * activity must implement OnSummaryDoneListener, which is checked in onAttach. update and
 * updatePotential write into views bound in onCreateView, so they are valid only until
 * onDestroyView clears them. The checkbox cannot be ticked directly. A confirmed tap on an
 * unchecked box opens the policy screen, and only a RESULT_OK from that screen checks it, while a
 * tap on a checked box unchecks it.
 */
package com.zentarix.ui.listing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Car;
import com.zentarix.models.ListingCreate;
import com.zentarix.models.ListingPotentialPayout;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.views.SingleTapConfirm;
import com.rey.material.widget.CheckBox;

public class SummaryListingFragment extends Fragment implements View.OnTouchListener {

    /**
     * Request code for the policy screen, matched again in onActivityResult.
     */
    private static final int INTENT_POLICY = 101;
    /**
     * Set in onAttach and cleared in onDetach; done calls it only while the fragment is attached.
     */
    private OnSummaryDoneListener mListener;

    @BindView(R.id.summary_location) TextView location;
    @BindView(R.id.summary_dropoff_date) TextView dropoffDate;
    @BindView(R.id.summary_dropoff_time) TextView dropoffTime;
    @BindView(R.id.summary_pickup_date) TextView pickupDate;
    @BindView(R.id.summary_pickup_time) TextView pickupTime;
    @BindView(R.id.summary_car_year) TextView carYear;
    @BindView(R.id.summary_car_model) TextView carModel;
    @BindView(R.id.summary_saved_on_parking) TextView savedOnParking;
    @BindView(R.id.summary_earned_up_to) TextView earnedUpTo;
    @BindView(R.id.summary_potential_value) TextView potentialValue;
    /**
     * Its checked state alone decides whether done reports completion or reopens the policy.
     */
    @BindView(R.id.checkbox_owner_policy) CheckBox checkBox;
    private GestureDetector gestureDetector;
    private Unbinder unbinder;

    public interface OnSummaryDoneListener {
        void onSummaryDone();
        void onSummaryChange(int position);
    }

    public SummaryListingFragment() {

    }

    /**
     * The listing start fills the drop-off fields and the end fills the pick-up fields. Each
     * instant is formatted twice, once for the date view and once for the time view, with the two
     * boolean flags swapped, all in the given timeZone.
     */
    public void update(String airport, ListingCreate listing, Car car, String timeZone) {
        this.location.setText(airport);

        this.dropoffDate.setText(Utils.formatDate(listing.getStart(), true, false, timeZone));

        this.pickupDate.setText(Utils.formatDate(listing.getEnd(), true, false, timeZone));

        this.dropoffTime.setText(Utils.formatDate(listing.getStart(), false, true, timeZone));

        this.pickupTime.setText(Utils.formatDate(listing.getEnd(), false, true, timeZone));

        this.carYear.setText(String.valueOf(car.getYear()));
        // Maker and model are joined by a single space.
        this.carModel.setText(String.format("%s %s", car.getCarModel().getMaker(), car.getCarModel().getModel()));
    }

    public void updatePotential(ListingPotentialPayout p) {
        // %d needs an integral value. For example, an amount saved of 25 shows as "$25", while a
        // floating-point value would make String.format throw.
        this.savedOnParking.setText(String.format("$%d", p.getAmountSaved()));
        this.earnedUpTo.setText(String.format("$%d", p.getAmountPaid()));
        this.potentialValue.setText(String.format("$%d", p.getPotentialValue()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary_listing, container, false);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);

        // onTouchEvent returns what SingleTapConfirm reports, so onTouch acts only when that
        // listener reports a tap.
        this.gestureDetector = new GestureDetector(getActivity(), new SingleTapConfirm());
        // This routes all checkbox touches through onTouch, which replaces the box's own toggling.
        checkBox.setOnTouchListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so update, updatePotential and done must not run
        // until onCreateView binds again.
        unbinder.unbind();
    }

    @OnClick(R.id.read_owner_policy)
    public void readOwnerPolicy() {
        showOwnerPolicy();
    }

    private void showOwnerPolicy() {
        Intent intent = new Intent(getActivity(), PolicyActivity.class);
        // 2 selects the owner policy
        intent.putExtra("type", 2);
        // The result comes back to this fragment's onActivityResult with INTENT_POLICY.
        startActivityForResult(intent, INTENT_POLICY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives after the view was destroyed, when the
        // binding has been cleared. Cancelling the policy screen leaves the box as it was.
        if (checkBox != null && requestCode == INTENT_POLICY && resultCode == Activity.RESULT_OK) {
            this.checkBox.setChecked(true);
        }
    }

    @OnClick(R.id.toolbar_bottom_continue)
    public void done() {
        // Tapping continue without acceptance opens the policy instead of proceeding.
        if (checkBox.isChecked()) {
            mListener.onSummaryDone();
        } else {
            showOwnerPolicy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means the rest of the fragment can assume the host implements the
        // listener.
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
        mListener = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event but returns true only for a tap it confirms, so drags and
        // long presses do nothing.
        if (gestureDetector.onTouchEvent(event)) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                showOwnerPolicy();
            }
        }
        // Returning true consumes every touch, so the CheckBox never toggles itself and changes
        // state only through this method or onActivityResult.
        return true;
    }
}
