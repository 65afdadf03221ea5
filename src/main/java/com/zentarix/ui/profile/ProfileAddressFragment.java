/*
 * Shows a user's street address, city, state, ZIP and country in text fields and two spinners, and
 * writes the edited values back onto that user when the toolbar next button is pressed. The user
 * arrives as a Parceler-wrapped argument created by newInstance and is unwrapped in onCreateView.
 * That method also fills the spinners from resource arrays before loadUser selects the matching
 * entries. The spinners show names while the user stores codes, and parallel code arrays map a
 * position to a code and back. After update, the host, which must implement
 * OnAddressUpdateListener, is notified through onAddressUpdate.
 */
package com.zentarix.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.models.User;
import com.zentarix.ui.InputFragment;
import com.rey.material.widget.Spinner;

import org.parceler.Parcels;

/**
 * Fragment to edit the address of the user
 */

public class ProfileAddressFragment extends InputFragment {

    /**
     * Set from the host context in onAttach and cleared in onDetach; update calls through it.
     */
    private OnAddressUpdateListener mListener;

    @BindView(R.id.profile_address_address)
    EditText profileAddress;

    @BindView(R.id.profile_address_address_layout)
    TextInputLayout profileAddressLayout;

    @BindView(R.id.profile_address_address2)
    EditText profileAddress2;

    @BindView(R.id.profile_address_address2_layout)
    TextInputLayout profileAddress2Layout;

    @BindView(R.id.profile_address_city)
    EditText profileCity;

    @BindView(R.id.profile_address_city_layout)
    TextInputLayout profileCityLayout;

    @BindView(R.id.profile_address_state)
    Spinner stateSpinner;

    @BindView(R.id.profile_address_zip)
    EditText profileZIP;

    @BindView(R.id.profile_address_zip_layout)
    TextInputLayout profileZIPLayout;

    @BindView(R.id.profile_address_country)
    Spinner countrySpinner;

    /**
     * Loaded in onCreateView from resource arrays. Index i must hold the code for entry i of the
     * names array that backs the matching spinner's adapter.
     */
    private String[] countryCodes;
    private String[] stateCodes;

    private User user;

    public ProfileAddressFragment() {

    }

    public static ProfileAddressFragment newInstance(User user) {
        ProfileAddressFragment fragment = new ProfileAddressFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in onCreateView.
        args.putParcelable("user", Parcels.wrap(user));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile_address, container, false);
        ButterKnife.bind(this, v);

        // These must be loaded before loadUser runs below, since loadUser searches them.
        countryCodes = getResources().getStringArray(R.array.countries_code);
        stateCodes = getResources().getStringArray(R.array.states_code);


        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(container.getContext(),
                R.array.countries_name, R.layout.item_dropdown);

        countrySpinner.setAdapter(adapter);

        adapter = ArrayAdapter.createFromResource(container.getContext(),
                R.array.states_name, R.layout.item_dropdown);

        stateSpinner.setAdapter(adapter);

        // The adapters are set first so the selections made by loadUser have items to point at.
        // Without a user argument the fields stay empty and user stays null.
        if (getArguments() != null) {
            user = Parcels.unwrap(getArguments().getParcelable("user"));

            if (user != null) {
                loadUser(user);
            }
        }

        return v;
    }

    /**
     * Load user's address information
     */
    public void loadUser(User user) {
        profileAddress.setText(user.getAddress());
        profileAddress2.setText(user.getAddress2());
        profileCity.setText(user.getCity());
        profileZIP.setText(user.getZipcode());

        String value = user.getCountry();
        // Linear search: if the user's country equals countryCodes[3], cont reaches 3 and the
        // spinner selects position 3. With no match, including a null country, the selection is
        // left as it was.
        int cont = 0;

        for (String s : countryCodes) {
            if (s.equals(value)) {
                countrySpinner.setSelection(cont);
                break;
            }
            cont++;
        }

        value = user.getState();
        cont = 0;
        for (String s : stateCodes) {
            if (s.equals(value)) {
                stateSpinner.setSelection(cont);
                break;
            }
            cont++;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time rather than on the
        // first button press.
        if (context instanceof OnAddressUpdateListener) {
            mListener = (OnAddressUpdateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnAddressUpdateListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.profile_toolbar_next)
    public void update() {
        user.setAddress(profileAddress.getText().toString());
        user.setAddress2(profileAddress2.getText().toString());
        user.setCity(profileCity.getText().toString());
        // The selected position indexes the code array, so choosing position 2 of the states list
        // stores stateCodes[2].
        user.setState(stateCodes[stateSpinner.getSelectedItemPosition()]);
        user.setZipcode(profileZIP.getText().toString());
        user.setCountry(countryCodes[countrySpinner.getSelectedItemPosition()]);

        mListener.onAddressUpdate();
    }

    public interface OnAddressUpdateListener {

        void onAddressUpdate();
    }
}
