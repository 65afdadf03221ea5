/*
 * Shows a non-luxury option and a luxury option, priced from either the medium or the large pair
 * of prices, and reports the luxury choice to the host activity. Callers store the four prices
 * with update() and call select() once the views are bound, which redraws both buttons and
 * disables Continue. Tapping an enabled option highlights it, replaces its label with the trip
 * total and enables Continue. Continue then passes isLuxury to the listener the host must
 * implement.
 */
package com.zentarix.ui.reservation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;

public class CarClassFragment extends Fragment {

    @BindView(R.id.car_class1) RelativeLayout class1;
    @BindView(R.id.car_class2) RelativeLayout class2;
    @BindView(R.id.car_class_price1) TextView price1;
    @BindView(R.id.car_class_price2) TextView price2;
    @BindView(R.id.toolbar_bottom_continue) View toolbarContinue;

    private float priceM;
    private float priceMLux;
    private float priceL;
    private float priceLLux;
    private OnCarClassSelectedListener mListener;
    private boolean isMedium;
    private boolean class1Enabled = false;
    private boolean class2Enabled = false;
    private String carClass;
    private int tripDays = 1;
    private boolean isLuxury = false;

    /**
     * Resets both borders and greys out Continue, so nothing can proceed until class1() or
     * class2() accepts a tap.
     */
    private void clear() {
        class1.setBackgroundResource(R.drawable.white_border);
        class2.setBackgroundResource(R.drawable.white_border);
        disable();
    }

    /**
     * Only stores the prices; the labels keep their old text until select() runs initButtons().
     */
    public void update(float priceM, float priceMLux, float priceL, float priceLLux) {
        this.priceM = priceM;
        this.priceMLux = priceMLux;
        this.priceL = priceL;
        this.priceLLux = priceLLux;
    }

    public void select(boolean isMedium) {
        carClass = null;
        this.isMedium = isMedium;
        initButtons();
    }

    /**
     * Touches bound views, so it must run after onCreateView. A price of zero or below marks that
     * option SOLD OUT and leaves its tap ignored. For example, with isMedium true, priceM 25 and
     * priceMLux 0, option 1 shows the per-day price and option 2 shows SOLD OUT.
     */
    private void initButtons() {
        clear();
        if (isMedium) {
            if (priceM > 0) {
                price1.setText(getResources().getString(R.string.price_per_day, priceM));
                class1Enabled = true;
            } else {
                price1.setText("SOLD OUT");
                class1Enabled = false;
            }
            if (priceMLux > 0) {
                price2.setText(getResources().getString(R.string.price_per_day, priceMLux));
                class2Enabled = true;
            } else {
                price2.setText("SOLD OUT");
                class2Enabled = false;
            }
        } else {
            if (priceL > 0) {
                price1.setText(getResources().getString(R.string.price_per_day, priceL));
                class1Enabled = true;
            } else {
                price1.setText("SOLD OUT");
                class1Enabled = false;
            }
            if (priceLLux > 0) {
                price2.setText(getResources().getString(R.string.price_per_day, priceLLux));
                class2Enabled = true;
            } else {
                price2.setText("SOLD OUT");
                class2Enabled = false;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_class, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.car_class1)
    public void class1() {
        // Example: isMedium false, priceL 40 and tripDays 3 give totalPrice 120, shown on price1.
        // price2 keeps whatever text it had, since only select() redraws the per-day labels.
        if (class1Enabled) {
            float totalPrice;
            class1.setBackgroundResource(R.color.pink);
            class2.setBackgroundResource(R.drawable.white_border);
            if (isMedium)
                totalPrice = priceM * tripDays;
            else
                totalPrice = priceL * tripDays;
            price1.setText(getResources().getString(R.string.price_total, totalPrice));
            // Records the choice that next() reports. isLuxury starts false and is changed only by
            // these two handlers, not by select().
            isLuxury = false;
            enable();
        }
    }

    @OnClick(R.id.car_class2)
    public void class2() {
        if (class2Enabled) {
            float totalPrice;
            class2.setBackgroundResource(R.color.pink);
            class1.setBackgroundResource(R.drawable.white_border);
            if (isMedium)
                totalPrice = priceMLux * tripDays;
            else
                totalPrice = priceLLux * tripDays;
            price2.setText(getResources().getString(R.string.price_total, totalPrice));
            isLuxury = true;
            enable();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnCarClassSelectedListener) {
            mListener = (OnCarClassSelectedListener) context;
        } else {
            // Fails at attach time so next() can rely on mListener being set while the fragment is
            // attached.
            throw new RuntimeException(context.toString()
                    + " must implement OnCarClassSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void enable() {
        if (toolbarContinue != null) {
            toolbarContinue.setAlpha(1.0f);
            toolbarContinue.setEnabled(true);
        }
    }

    private void disable() {
        if (toolbarContinue != null) {
            // Alpha 0.65 only dims the button; setEnabled(false) is what stops touch clicks from
            // reaching next().
            toolbarContinue.setAlpha(0.65f);
            toolbarContinue.setEnabled(false);
        }
    }

    /**
     * Multiplier for the totals in class1() and class2(). It defaults to 1 and is not checked, so
     * zero or negative days give a total of zero or below.
     */
    public void setTripDays(int days) {
        tripDays = days;
    }

    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        mListener.onCarClassSelected(isLuxury);
    }

    public interface OnCarClassSelectedListener {
        void onCarClassSelected(boolean luxury);
    }
}
