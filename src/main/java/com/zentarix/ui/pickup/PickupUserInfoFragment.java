/*
 * Collects passenger details for a pickup: party size, oversized luggage, phone number and a
 * description. It copies them into the activity's shared driver dash item before paging forward.
 * onCreateView binds the views and wires each one. The phone field is prefilled from the device
 * when READ_SMS is granted; otherwise the permission is requested and the prefill is retried in
 * onRequestPermissionsResult. update pushes a saved item back into fields and views, and
 * buttonNext only advances when the phone text matches a phone pattern.
 */
package com.zentarix.ui.pickup;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.DriverDashItem;
import com.zentarix.ui.views.NoSwipeViewPager;

public class PickupUserInfoFragment extends PickupFragment {
    /**
     * Request code that ties the permission result back to the phone prefill.
     */
    private static final int PERMISSION_READ_SMS = 101;

    /**
     * Starting state for the luggage switch. update sets it, and initLuggageView and updateViews
     * apply it.
     */
    boolean oversizedLuggage = false;
    /**
     * Zero-based index of the checked radio button among radioGroupParty's children. The item
     * stores it one-based.
     */
    private int selectedParty = 0;
    @BindView(R.id.radio_group_party)
    RadioGroup radioGroupParty;
    @BindView(R.id.luggage_switch)
    SwitchCompat luggageSwitch;
    @BindView(R.id.phone)
    EditText phoneEditText;
    @BindView(R.id.description)
    EditText descriptionEditText;
    @BindView(R.id.description_input_layout)
    TextInputLayout descriptionInputLayout;

    /**
     * Values saved by update so that updateViews can show them.
     */
    private String description = "";
    private String phoneNumber;

    /**
     * Required empty constructor
     */
    public PickupUserInfoFragment() {
        // Do nothing
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_pickup_user_info, container, false);

        ButterKnife.bind(this, v);

        // These run after bind because each one uses bound view fields.
        initPartyViews();
        initLuggageView();
        initPhoneView();
        initDescriptionView();

        return v;
    }

    private void initPartyViews() {
        // Maps the checked button id back to its child position, so party numbers follow the
        // layout order of the radio buttons.
        radioGroupParty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    View view = group.getChildAt(i);
                    if (view.getId() == checkedId) {
                        selectedParty = i;
                    }
                }

                hideKeyboard();
            }
        });
    }

    /**
     * Checks the radio button at selectedParty. An index outside the child range checks nothing,
     * and only the selected child is cast, so that child must be a RadioButton.
     */
    private void setPartyViews() {
        for (int i = 0; i < radioGroupParty.getChildCount(); i++) {
            if (i == selectedParty) { // Get user selected party choice;
                RadioButton btn = (RadioButton) radioGroupParty.getChildAt(i);
                btn.setChecked(true);
            }
        }
    }

    private void initLuggageView() {
        luggageSwitch.setChecked(oversizedLuggage);
        luggageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                hideKeyboard();
            }
        });
    }

    private void initPhoneView() {
        // Need Read SMS permission to get user phone number
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The result arrives in onRequestPermissionsResult, which calls this method again if
            // the permission was granted.
            requestPermissions(new String[]{Manifest.permission.READ_SMS}, PERMISSION_READ_SMS);
        } else {
            String phoneNumber = Utils.getPhoneNumber(getContext());
            // A null number leaves whatever text the field already holds.
            if (phoneNumber != null) {
                phoneEditText.setText(phoneNumber);
            }
        }
    }

    private void initDescriptionView() {
        descriptionEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard acts like the next button, including phone
                // validation.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    buttonNext();
                }
                // Return true if you have consumed the action, else false.
                return false;
            }
        });

        descriptionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so whitespace-only input counts as empty and the hint
                // comes back. For example, "  " trims to length 0 and the hint is enabled.
                if (s.toString().trim().length() > 0) {
                    descriptionInputLayout.setHintEnabled(false);
                } else {
                    descriptionInputLayout.setHintEnabled(true);
                }

            }
        });
    }

    // react to the user tapping allow/deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_SMS:
                // Empty grantResults count as not granted, so no prefill happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    initPhoneView();
        }
    }

    /**
     * Returns true when the phone field is empty or fails Patterns.PHONE, and sets an error on the
     * field in that case. Only the phone field is checked.
     */
    private boolean isRequiredFieldEmpty() {
        boolean fieldEmpty = false;

        // Check for a valid phone number
        if (phoneEditText.getText().length() > 0 && Patterns.PHONE.matcher(phoneEditText.getText().toString()).matches()) {
            fieldEmpty = false;
        } else {
            fieldEmpty = true;
            phoneEditText.setError(getString(R.string.provide_phone_number));
        }

        return fieldEmpty;
    }

    private void updateDriverDashItem() {
        DriverDashItem driverDashItem = ((PickupActivity) getActivity()).driverDashItem;

        // Without an item on the activity, nothing is copied, but buttonNext still pages forward.
        if (driverDashItem != null) {
            // Stored one-based, so radio index 0 becomes party 1.
            driverDashItem.setParty(selectedParty + 1);
            driverDashItem.setOversizedLuggage(luggageSwitch.isChecked());
            driverDashItem.setPhoneNumber(phoneEditText.getText().toString());
            driverDashItem.setDescription(descriptionEditText.getText().toString());
        }
    }

    public void update(DriverDashItem driverDashItem) {
        // Converts back to a zero-based index. For example, party 3 selects the child at index 2.
        selectedParty = driverDashItem.getParty() - 1;
        oversizedLuggage = driverDashItem.isOversizedLuggage();
        phoneNumber = driverDashItem.getPhoneNumber();
        description = driverDashItem.getDescription();
        // The views must already be bound, because updateViews writes to them directly.
        updateViews();
    }

    private void updateViews() {
        setPartyViews();
        luggageSwitch.setChecked(oversizedLuggage);
        phoneEditText.setText(phoneNumber);
        descriptionEditText.setText(description);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The description field's window token identifies the window whose soft keyboard is
        // hidden.
        imm.hideSoftInputFromWindow(descriptionEditText.getWindowToken(), 0);
    }

    @Override
    void buttonNext() {
        // An invalid phone keeps the user on this page with the error shown on the field.
        if (!isRequiredFieldEmpty()) {
            updateDriverDashItem();

            // The activity's pager advances one page, the same step the terminal fragment takes.
            final NoSwipeViewPager pager = ((PickupActivity) getActivity()).pager;
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }
}
