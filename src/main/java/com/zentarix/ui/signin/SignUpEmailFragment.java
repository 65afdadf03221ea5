/*
 * Collects a new user's first and last name, email, password, country and birthday, then hands the
 * filled User and the password to the host activity. onCreateView binds the views, fills the
 * country list, and builds a date picker that writes the chosen birthday into a shared Calendar;
 * it also fixes an 18-year cutoff. next validates the text fields in order, rejects birthdays
 * after the cutoff, and formats the birthday. It then looks up the country code and calls the
 * listener. The host must implement OnSignUpCompleteListener, which onAttach enforces.
 */
package com.zentarix.ui.signin;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.models.User;
import com.zentarix.ui.InputFragment;
import com.rey.material.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SignUpEmailFragment extends InputFragment {

    /**
     * Set in onAttach to the host activity and cleared in onDetach.
     */
    private OnSignUpCompleteListener mListener;

    @BindView(R.id.sign_up_firstname_inputlayout)
    TextInputLayout firstnameIL;
    @BindView(R.id.sign_up_firstname)
    EditText firstnameET;

    @BindView(R.id.sign_up_lastname_inputlayout)
    TextInputLayout lastnameIL;
    @BindView(R.id.sign_up_lastname)
    EditText lastnameET;

    @BindView(R.id.sign_up_email_inputlayout)
    TextInputLayout emailIL;
    @BindView(R.id.sign_up_email)
    EditText emailET;

    @BindView(R.id.sign_up_password_inputlayout)
    TextInputLayout passwordIL;
    @BindView(R.id.sign_up_password)
    EditText passwordET;

    @BindView(R.id.sign_up_country)
    Spinner countrySpinner;

    @BindView(R.id.sign_up_birthday)
    Button birthdayButton;

    /**
     * One User is created per view and reused across continue taps, so fields set during a failed
     * attempt stay on it.
     */
    private User user;

    private DatePickerDialog dialogPicker;
    /**
     * Shared by the picker callback and the cutoff computation; after onCreateView it holds the
     * cutoff or the last picked day, always with the time of day of view creation.
     */
    private Calendar calendar;
    /**
     * date is the selected birthday, starting at the moment the view was created; date18YearsAgo
     * is the fixed cutoff it is compared with.
     */
    private Date date, date18YearsAgo;

    public SignUpEmailFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_email, container, false);
        ButterKnife.bind(this, view);
        user = new User();

        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        passwordET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Returning true consumes the IME_ACTION_NEXT action on the password field, so
                    // the keyboard is hidden instead of focus moving on.
                    imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Retrieve the list of countries from the resource file and create a custom ArrayAdapter
        // using the custom dropdown layout
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(container.getContext(), R.array.countries_name, R.layout.item_dropdown);
        // Positions in countries_name must line up with countries_code, because next uses the
        // selected position to index the code array.
        countrySpinner.setAdapter(adapter);

        // Display format for the birthday button
        final SimpleDateFormat format = new SimpleDateFormat("MM/dd/yy", Locale.US);

        // Default today's date for the birthday
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        birthdayButton.setText(format.format(calendar.getTime()));

        // The picker opens on today because its initial year, month and day are read before the
        // calendar is moved back 18 years below.
        dialogPicker = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the year, month and day change, so the picked date keeps the time of day of
                // view creation.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Update date; otherwise it is always the same date
                date = calendar.getTime();
                birthdayButton.setText(format.format(date));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Must run after the picker is built; getTime returns a separate Date, so later picks
        // written into the calendar do not move the cutoff.
        calendar.add(Calendar.YEAR, -18);
        date18YearsAgo = calendar.getTime();

        return view;
    }

    @OnClick(R.id.sign_up_birthday)
    public void birthday() {
        dialogPicker.show();
    }

    /**
     * Fields are checked as first name, last name, email, then password; the first failing check
     * returns, leaving the later fields unvalidated.
     */
    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        if (validate(firstnameET, firstnameIL)) {
            user.setFirstName(firstnameET.getText().toString());
        } else {
            return;
        }

        if (validate(lastnameET, lastnameIL)) {
            user.setLastName(lastnameET.getText().toString());
        } else {
            return;
        }

        if (validate(emailET, emailIL)) {
            user.setEmail(emailET.getText().toString());
        } else {
            return;
        }

        // The password is kept out of User and passed to the listener separately.
        String pw;
        if (validate(passwordET, passwordIL)) {
            pw = passwordET.getText().toString();
        } else {
            return;
        }

        // The default birthday is today, which is after the cutoff, so a user who never picks a
        // date is rejected; picking the day exactly 18 years back gives an instant equal to the
        // cutoff, which is not after it, so it passes.
        if (date.after(date18YearsAgo)) {
            Toast.makeText(getContext(), "You must be a minimum of 18 years old.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Format the DOB as ISO 8601
        SimpleDateFormat formatDOB = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The US locale keeps the digits ASCII and the month and day zero-padded whatever the
        // device locale is.
        user.setDob(formatDOB.format(date));

        String[] countryCodes = getResources().getStringArray(R.array.countries_code);
        // If countries_code has fewer entries than countries_name, this index throws for the
        // trailing countries.
        user.setCountry(countryCodes[countrySpinner.getSelectedItemPosition()]);

        mListener.onSignUpEmailComplete(user, pw);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time, rather than on the
        // first continue tap.
        if (context instanceof OnSignUpCompleteListener) {
            mListener = (OnSignUpCompleteListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnSignUpCompleteListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnSignUpCompleteListener {
        void onSignUpEmailComplete(User user, String password);
    }
}
