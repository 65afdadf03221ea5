/*
 * Lists four car sizes, each with a background image, a description and a price or SOLD OUT label,
 * and tells the host activity which size code the user tapped. onCreateView binds the views and
 * loads the images. update() then fills each row from a list of Allotment records and sets that
 * row's enabled flag. The size handlers forward "s", "m", "l" or "xl" to the listener only when
 * the flag is true, and the host Context must implement OnCarSizeSelectedListener or attaching
 * fails.
 */
package com.zentarix.ui.reservation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.models.Allotment;

import java.util.ArrayList;

public class CarSizeFragment extends Fragment {

    @BindView(R.id.car_size_price2) TextView price2;
    @BindView(R.id.car_size_price3) TextView price3;
    @BindView(R.id.car_size_price4) TextView price4;
    @BindView(R.id.car_size_price5) TextView price5;
    @BindView(R.id.car_size_description2) TextView description2;
    @BindView(R.id.car_size_description3) TextView description3;
    @BindView(R.id.car_size_description4) TextView description4;
    @BindView(R.id.car_size_description5) TextView description5;
    @BindView(R.id.car_size_2_bg) ImageView size2Bg;
    @BindView(R.id.car_size_3_bg) ImageView size3Bg;
    @BindView(R.id.car_size_4_bg) ImageView size4Bg;
    @BindView(R.id.car_size_5_bg) ImageView size5Bg;
    private OnCarSizeSelectedListener mListener;
    /**
     * All rows start disabled, so a row never named in an update() list ignores taps.
     */
    private boolean car2Enabled = false;
    private boolean car3Enabled = false;
    private boolean car4Enabled = false;
    private boolean car5Enabled = false;

    private static final float MAX_FLOAT = 100000.0f;

    /**
     * Uses bound views, so it must run after onCreateView. Sizes other than the four cases are
     * skipped and an empty list changes nothing. A size repeated in the list ends with its last
     * record's values, and a null size makes the string switch throw NullPointerException.
     */
    public void update(ArrayList<Allotment> allotments) {
        for (Allotment allotment : allotments) {
            switch (allotment.getSize()) {
                case "s" :
                    if (allotment.getStandardAvailability() > 0) {
                        price2.setText(getResources().getString(R.string.price_per_day, allotment.getStandardPricePerDay()));
                        car2Enabled = true;
                    } else {
                        price2.setText("SOLD OUT");
                        car2Enabled = false;
                    }
                    description2.setText(allotment.getDescription());
                    break;
                case "m" :
                    // Medium counts as available when either standard or luxury stock is left, and
                    // it shows the standard per-day price with the from-price string. For example,
                    // standard 0 and luxury 2 still enables the row.
                    if (allotment.getStandardAvailability() > 0 || allotment.getLuxuryAvailability() > 0) {
                        price3.setText(getResources().getString(R.string.from_price_per_day, allotment.getStandardPricePerDay()));
                        car3Enabled = true;
                    } else {
                        price3.setText("SOLD OUT");
                        car3Enabled = false;
                    }
                    description3.setText(allotment.getDescription());
                    break;
                case "l" :
                    if (allotment.getStandardAvailability() > 0 || allotment.getLuxuryAvailability() > 0) {
                        price4.setText(getResources().getString(R.string.from_price_per_day, allotment.getStandardPricePerDay()));
                        car4Enabled = true;
                    } else {
                        price4.setText("SOLD OUT");
                        car4Enabled = false;
                    }
                    description4.setText(allotment.getDescription());
                    break;
                case "xl" :
                    // Like small, extra large looks only at standard stock; luxury availability
                    // plays no part.
                    if (allotment.getStandardAvailability() > 0) {
                        price5.setText(getResources().getString(R.string.price_per_day, allotment.getStandardPricePerDay()));
                        car5Enabled = true;
                    } else {
                        price5.setText("SOLD OUT");
                        car5Enabled = false;
                    }
                    description5.setText(allotment.getDescription());
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_size_list, container, false);
        ButterKnife.bind(this, view);
        // Glide.with(this) ties each load to this fragment's lifecycle. The images come from
        // drawables and are center-cropped into the four background views.
        Glide.with(this).load(R.drawable.vehicle_size_small).centerCrop().into(size2Bg);
        Glide.with(this).load(R.drawable.vehicle_size_medium).centerCrop().into(size3Bg);
        Glide.with(this).load(R.drawable.vehicle_size_large).centerCrop().into(size4Bg);
        Glide.with(this).load(R.drawable.vehicle_size_extra_large).centerCrop().into(size5Bg);
        return view;
    }

    @OnClick(R.id.car_size_2)
    public void size2() {
        // mListener is set in onAttach and cleared in onDetach, so these handlers rely on being
        // called only while the fragment is attached.
        if (car2Enabled)
            mListener.onCarSizeSelected("s");
    }

    @OnClick(R.id.car_size_3)
    public void size3() {
        if (car3Enabled)
            mListener.onCarSizeSelected("m");
    }

    @OnClick(R.id.car_size_4)
    public void size4() {
        if (car4Enabled)
            mListener.onCarSizeSelected("l");
    }

    @OnClick(R.id.car_size_5)
    public void size5() {
        if (car5Enabled)
            mListener.onCarSizeSelected("xl");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checking at attach time lets the tap handlers call mListener without a type test.
        if (context instanceof OnCarSizeSelectedListener) {
            mListener = (OnCarSizeSelectedListener) context;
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

    public interface OnCarSizeSelectedListener {
        void onCarSizeSelected(String carSize);
    }
}
