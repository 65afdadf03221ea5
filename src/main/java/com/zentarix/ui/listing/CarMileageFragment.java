/*
 * Shows the chosen car's display name and a radio group of mileage bands. On continue it checks
 * that a band is picked and that it is not the refused one, then passes the band's tag on.
 * update() may hand in the name before or after the view is inflated, and carDisplayName carries
 * it across. The host is captured in onAttach and dropped in onDetach, so next() relies on the
 * fragment being attached.
 */
package com.zentarix.ui.listing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;

/**
 * Listing page 2: asks the mileage band of the chosen car and reports its tag to the host, which
 * must implement onCarMileageChangedListener. Cars tagged unacceptable are refused, as
 * CarAboutFragment refuses them.
 */
public class CarMileageFragment extends Fragment {

    @BindView(R.id.car_mileage_car_name) TextView carName;
    @BindView(R.id.car_mileage_radiogroup) RadioGroup mileageRadioGroup;

    private onCarMileageChangedListener mListener;
    /**
     * Name that arrived before the view existed; onCreateView shows it.
     */
    private String carDisplayName;

    public CarMileageFragment() {
    }

    /**
     * May run before onCreateView; the name is kept and shown once the view exists.
     */
    public void update(String carDisplayName) {
        this.carDisplayName = carDisplayName;
        if (carName != null) {
            carName.setText(carDisplayName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_mileage, container, false);
        ButterKnife.bind(this, view);

        if (carDisplayName != null) {
            carName.setText(carDisplayName);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onCarMileageChangedListener) {
            mListener = (onCarMileageChangedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement onCarMileageChangedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        // With nothing checked, getCheckedRadioButtonId returns -1, which no view carries, so the
        // lookup yields null and the first warning is shown.
        View selectedMileage = mileageRadioGroup.findViewById(mileageRadioGroup.getCheckedRadioButtonId());

        if (selectedMileage == null) {
            showErrorDialog("Oops!", "Please select the car mileage.");
            return;
        }

        // The checked button's tag, not its visible label, is both compared and reported to the
        // host.
        String tag = (String) selectedMileage.getTag();

        // This is an exact string match: only the button tagged "unacceptable mileage" is refused,
        // and the host is then not called.
        if (tag.equals("unacceptable mileage")) {
            showErrorDialog("We’re sorry", "We cannot accept cars with more than 95,000 miles.");
            return;
        }

        mListener.onCarMileageChanged(tag);
    }

    /**
     * Builds a one-button warning dialog. Confirming only dismisses it with its animation, so the
     * user stays on this page to change the choice.
     */
    private void showErrorDialog(String title, String message) {
        new SweetAlertDialog(getContext(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    public interface onCarMileageChangedListener {
        void onCarMileageChanged(String mileage);
    }
}
