/*
 * Integer stepper with minus and plus buttons inflated into this LinearLayout. Clicks move
 * selectedValue by one within [minValue, maxValue], updateViews redraws the number and disables
 * whichever button sits at a bound, and the registered callback hears each change. The setters
 * clamp the selection and keep minValue no greater than maxValue.
 */
package com.zentarix.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentarix.R;

public class HorizontalNumberPicker extends LinearLayout {

    private View btnDecrease;
    private View btnIncrease;
    private TextView txtValue;

    /**
     * Defaults give a range of 0 to 100 starting at 0.
     */
    private int minValue = 0;
    private int maxValue = 100;
    private int selectedValue = minValue;

    private NumberPickerCallback callback;

    public HorizontalNumberPicker(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.horizontal_number_picker, this);
        btnDecrease = rootView.findViewById(R.id.button_decrease);
        btnIncrease = rootView.findViewById(R.id.button_increase);
        txtValue = (TextView) rootView.findViewById(R.id.text_value);

        btnDecrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                decreaseValue();
            }
        });

        btnIncrease.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                increaseValue();
            }
        });

        // First draw shows 0 with the decrease button disabled.
        updateViews();
    }


    /**
     * At a bound the click does nothing and no callback fires.
     */
    private void decreaseValue() {
        if (selectedValue > minValue) {
            selectedValue--;
            callbackValueChanged(selectedValue);
            updateViews();
        }
    }

    private void increaseValue() {
        if (selectedValue < maxValue) {
            selectedValue++;
            updateViews();
            callbackValueChanged(selectedValue);
        }
    }

    private void updateViews() {
        txtValue.setText(String.valueOf(selectedValue));
        btnDecrease.setEnabled(selectedValue > minValue);
        btnIncrease.setEnabled(selectedValue < maxValue);
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Raising the minimum drags the selection and, if needed, the maximum up with it, without
     * calling the callback. Example: range 0 to 5 with 3 selected, setMinValue(10) leaves range 10
     * to 10 with 10 selected.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;

        if (selectedValue < minValue)
            selectedValue = minValue;

        if (maxValue < minValue)
            maxValue = minValue;

        updateViews();
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Lowering the maximum pulls the selection and, if needed, the minimum down to it, again with
     * no callback.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;

        if (selectedValue > maxValue)
            selectedValue = maxValue;

        if (minValue > maxValue)
            minValue = maxValue;

        updateViews();
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    /**
     * Clamps into range and notifies even when the value did not change. Example: range 0 to 100,
     * setSelectedValue(150) selects and reports 100.
     */
    public void setSelectedValue(int value) {

        if (value < minValue)
            value = minValue;

        if (value > maxValue)
            value = maxValue;

        selectedValue = value;
        updateViews();
        callbackValueChanged(value);
    }

    private void callbackValueChanged(int selected) {
        if (callback != null) {
            callback.onValueChanged(selected);
        }
    }

    /**
     * Only one callback is kept; null stops notifications.
     */
    public void setCallback(NumberPickerCallback callback) {
        this.callback = callback;
    }

    public interface NumberPickerCallback {
        void onValueChanged(int value);
    }
}
