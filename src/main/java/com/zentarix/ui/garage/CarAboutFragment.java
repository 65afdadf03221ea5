/*
 * Collects a car's model, year, seat count, mileage band and transmission on one form, and passes
 * the edited car to the host through OnCarChangedListener. updateModels builds display strings for
 * the model autocomplete and can arrive before or after the views are bound. update fills the form
 * from a car and needs the views already bound. The chosen model is tracked as an index that is
 * valid for both models and strings, and any typing resets it to -1. next() checks the fields,
 * writes them into the held car and reports it, showing a warning dialog at the first missing or
 * rejected value.
 */
package com.zentarix.ui.garage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.models.Car;
import com.zentarix.models.CarModel;
import com.rey.material.widget.Spinner;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

public class CarAboutFragment extends Fragment {

    /**
     * Year spinner positions map to years as MIN_YEAR + position, so position 5 is 2007.
     */
    private static final int MIN_YEAR = 2002; //Starting point for year to display on UI.
    /**
     * Seat spinner positions map to seats as MIN_SEATS + position, from 2 at position 0 to 9 at
     * position 7.
     */
    private static final int MIN_SEATS = 2;
    private static final int MAX_SEATS = 9;
    @BindView(R.id.autocomplete_container)
    View autocompleteContainer;
    @BindView(R.id.car_about_model)
    AutoCompleteTextView carModels;
    @BindView(R.id.car_about_year)
    Spinner carYear;
    @BindView(R.id.car_about_seats)
    Spinner carSeats;
    @BindView(R.id.car_about_mileage_radiogroup)
    RadioGroup mileageRadioGroup;
    @BindView(R.id.car_about_transmission_radiogroup)
    RadioGroup transmissionRadioGroup;
    private OnCarChangedListener mListener;
    // All car models to be displayed on the autocompletetextview
    private ArrayList<CarModel> models;
    // Car models' display strings to be displayed as option on the autocompletetextview
    private ArrayList<String> strings;
    // Incoming car data.
    private Car car;
    // saved car model it refers to.
    private CarModel model;
    // index of the selected car model from the autocompletetextview
    private int selectedCarModelPosition = -1;

    /**
     * Rebuilds strings so that strings.get(i) is the "maker model" label of models.get(i); maker
     * Ford and model Focus give "Ford Focus". The autocomplete is wired here only if the views
     * exist; otherwise onCreateView wires it.
     */
    public void updateModels(ArrayList<CarModel> models) {

        this.models = models;
        strings = new ArrayList<>();

        for (CarModel carModel : models) {
            strings.add(String.format("%s %s", carModel.getMaker(), carModel.getModel()));
        }

        if (carModels != null) {
            setUpCarModelsAutoComplete();
        }
    }

    /**
     * A car with id 0 is treated as new and empties the form instead of filling it.
     */
    public void update(Car car) {
        this.car = car;

        if (car.getId() == 0) {
            clearViews();
            return;
        }

        model = car.getCarModel();

        // The saved model is matched to the list by id. If models has not arrived yet,
        // setUpCarModelsAutoComplete runs the same match later.
        if (model != null) {
            if (models != null) {
                long modelId = model.getId();
                int i = 0;
                for (CarModel carModel : models) {
                    if (carModel.getId() == modelId) {
                        carModels.setText(strings.get(i));
                        carModels.setText(strings.get(i));
                        carModels.dismissDropDown();
                        selectedCarModelPosition = i;
                        // Pink marks a field as filled in, and transparent marks it as empty.
                        autocompleteContainer.setBackgroundColor(getResources().getColor(R.color.pink));
                        break;
                    }
                    i++;
                }
            }
        }

        // The inverse of the year mapping, so 2015 selects position 13. Seats work the same way
        // below: 5 seats select position 3.
        carYear.setSelection(car.getYear() - MIN_YEAR);
        carYear.setBackgroundColor(getResources().getColor(R.color.pink));

        carSeats.setSelection(car.getSeats() - MIN_SEATS);
        carSeats.setBackgroundColor(getResources().getColor(R.color.pink));

        // Update mileage radio buttons
        String mileage = car.getMileage();
        if (mileage != null) {
            RadioButton radioButton;
            // Mileage values map to radio children by position: 0 is low, 1 is high and 2 is
            // unacceptable. An unknown value checks the first button.
            switch (mileage) {
                case "high mileage":
                    radioButton = (RadioButton) mileageRadioGroup.getChildAt(1);
                    break;
                case "low mileage":
                    radioButton = (RadioButton) mileageRadioGroup.getChildAt(0);
                    break;
                case "unacceptable mileage":
                    radioButton = (RadioButton) mileageRadioGroup.getChildAt(2);
                    break;
                default:
                    radioButton = (RadioButton) mileageRadioGroup.getChildAt(0);
                    break;
            }
            radioButton.setChecked(true);
        } else {
            // By default check first item.
            ((RadioButton)mileageRadioGroup.getChildAt(0)).setChecked(true);
        }

        // Update transmission radio buttons
        String transmission = car.getTransmission();
        // Only "M" checks the second button. Any other non-null value checks the first.
        if (transmission != null) {
            ((RadioButton) transmissionRadioGroup
                    .getChildAt(transmission.equals("M") ? 1 : 0
            )).setChecked(true);

        } else {
            // By default check first item.
            ((RadioButton)transmissionRadioGroup.getChildAt(0)).setChecked(true);
        }


    }

    /**
     * The form is left with no model and no mileage or transmission checked, so next() asks for
     * these before it reports the car.
     */
    private void clearViews() {
        model = null;
        carModels.setText("");
        selectedCarModelPosition = -1;
        carYear.setSelection(0);
        carYear.setBackgroundColor(getResources().getColor(R.color.transparent));
        carSeats.setSelection(0);
        carSeats.setBackgroundColor(getResources().getColor(R.color.transparent));
        mileageRadioGroup.clearCheck();
        transmissionRadioGroup.clearCheck();
    }

    /**
     * Setup on click and on textchanged listeners to the autocompletetextview.
     */
    private void setUpCarModelsAutoComplete() {

        // The drop-down spans the full screen width, not just the field's.
        carModels.setDropDownWidth(getResources().getDisplayMetrics().widthPixels);
        carModels.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dropdown, strings));

        // Focus and click both open the list, so the whole list shows without typing.
        carModels.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    carModels.showDropDown();
                }
            }

        });

        carModels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carModels.showDropDown();
            }
        });

        carModels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position counts rows in the list as filtered by the typed text, so the label is
                // looked up in strings to get the index into the full list. For example, the only
                // match for a typed prefix is position 0 but may be index 7. If labels repeat, the
                // first one wins.
                String selection = (String) parent.getItemAtPosition(position);
                int pos = -1;
                for (int i = 0; i < strings.size(); i++) {
                    if (strings.get(i).equals(selection)) {
                        pos = i;
                        break;
                    }
                }
                selectedCarModelPosition = pos;
                autocompleteContainer.setBackgroundColor(getResources().getColor(R.color.pink));
                hideKeyboard();
            }

        });

        // Every text change clears the selection, including the setText calls that load a car. Any
        // code that sets the text must assign the index after setText.
        carModels.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectedCarModelPosition = -1;
                autocompleteContainer.setBackgroundColor(getResources()
                        .getColor(R.color.transparent));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        // Restores a model that update loaded before the model list arrived. The index is set
        // after setText because the watcher just added resets it.
        if (model != null) {
            if (models != null) {
                if (strings != null) {
                    long modelId = model.getId();
                    int i = 0;
                    for (CarModel carModel : models) {
                        if (carModel.getId() == modelId) {
                            carModels.setText(strings.get(i));
                            selectedCarModelPosition = i;
                            break;
                        }
                        i++;
                    }
                }
            }
        }
    }

    private void hideKeyboard() {
        // Hides the keyboard for whichever view holds focus. If no view has focus, nothing
        // happens.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_about, container, false);

        ButterKnife.bind(this, view);

        // Years run from MIN_YEAR up to next calendar year inclusive, so the list gains one entry
        // each year.
        int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        ArrayList<String> years = new ArrayList<>();

        for (int i = MIN_YEAR; i <= maxYear; i++) {
            years.add(String.valueOf(i));
        }

        ArrayList<String> seats = new ArrayList<>();

        for (int i = MIN_SEATS; i <= MAX_SEATS; i++) {
            seats.add(String.valueOf(i));
        }

        // The autocomplete is wired here only if updateModels has already built strings; otherwise
        // updateModels wires it when it runs.
        if (strings != null) {
            setUpCarModelsAutoComplete();
        }

        carYear.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dropdown, years));
        // Picking a year, and likewise a seat count below, turns the spinner pink to show it is
        // filled.
        carYear.setOnItemClickListener(new com.rey.material.widget.Spinner.OnItemClickListener() {
            @Override
            public boolean onItemClick(com.rey.material.widget.Spinner parent, View view, int position, long id) {
                parent.setBackgroundColor(getResources().getColor(R.color.pink));
                return true;
            }
        });

        carSeats.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_dropdown, seats));
        carSeats.setOnItemClickListener(new com.rey.material.widget.Spinner.OnItemClickListener() {
            @Override
            public boolean onItemClick(com.rey.material.widget.Spinner parent, View view, int position, long id) {
                parent.setBackgroundColor(getResources().getColor(R.color.pink));
                return true;
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnCarChangedListener; attaching to any other context throws at
        // once.
        if (context instanceof OnCarChangedListener) {
            mListener = (OnCarChangedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCarChangedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Checks the model, then mileage, then transmission, and stops at the first problem. The car
     * is written step by step, so a failed mileage or transmission check leaves its model, seats
     * and year already changed. update must have supplied a car first.
     */
    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {

        if (models == null || selectedCarModelPosition < 0) {
            showErrorDialog("Oops!", "Please select the model of the car.");
            return;
        }

        car.setCarModel(models.get(selectedCarModelPosition));

        // The model id is copied only when it is positive. A model with id 0 leaves the car's
        // earlier model id in place.
        if (car.getCarModel().getId() > 0) {
            car.setCarModelId(car.getCarModel().getId());
        }

        car.setSeats(carSeats.getSelectedItemPosition() + MIN_SEATS);
        car.setYear(carYear.getSelectedItemPosition() + MIN_YEAR);

        View selectedMileage = mileageRadioGroup.findViewById(mileageRadioGroup.getCheckedRadioButtonId());

        if (selectedMileage == null) {
            showErrorDialog("Oops!", "Please select the car mileage.");
            return;
        }

        // Each radio button carries its value as a String tag, and that tag is what gets stored,
        // such as "low mileage".
        String tag = (String) selectedMileage.getTag();

        // The unacceptable band blocks the save, and the car is not reported.
        if (tag.equals("unacceptable mileage")) {
            showErrorDialog("We’re sorry", "We cannot accept cars with more than 95,000 miles.");
            return;
        }

        car.setMileage(tag);

        View selectedTransmission = transmissionRadioGroup.findViewById(transmissionRadioGroup.getCheckedRadioButtonId());

        if (selectedTransmission == null) {
            showErrorDialog("Oops!", "Please select a transmission type.");
            return;
        }

        String transmission = (String) selectedTransmission.getTag();
        car.setTransmission(transmission);

        Timber.d(car.toString());

        // mListener is null after onDetach, so this needs the fragment to be attached.
        mListener.onCarChanged(car);

    }

    private void showErrorDialog(String title, String message) {
        // A warning dialog whose confirm button only closes it.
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

    /**
     * The host receives the same Car object that update was given, after next() has written the
     * form into it.
     */
    public interface OnCarChangedListener {
        void onCarChanged(Car car);
    }

}
