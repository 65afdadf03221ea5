package com.zentarix.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentarix.R;
import com.zentarix.models.Airport;
import com.zentarix.ui.common.adapters.AirportRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * First page of the reservation and listing wizards: lists the active airports and reports the
 * tapped one to the host, which must implement OnLocationSelectedListener.
 */
public class LocationFragment extends Fragment {

    @BindView(R.id.location_recycler_view) RecyclerView recyclerView;

    private OnLocationSelectedListener mListener;
    private AirportRecyclerViewAdapter adapter;
    /**
     * Airports that arrived before the view existed; onCreateView hands them to the adapter.
     */
    private ArrayList<Airport> airports;

    public LocationFragment() {
        // Required empty public constructor
    }

    /**
     * May run before onCreateView; the list is kept and shown once the adapter exists. The
     * adapter refills its own list, so the caller's list is never cleared.
     */
    public void update(ArrayList<Airport> airports) {
        this.airports = airports;
        if (adapter != null) {
            // Before onCreateView there is no adapter yet, so the list is only kept in the field.
            adapter.update(airports);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        ButterKnife.bind(this, view);

        // A RecyclerView shows no rows until it has a layout manager, so this is set before the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // The listener is set by onAttach, which runs before onCreateView.
        adapter = new AirportRecyclerViewAdapter(getContext(), new ArrayList<Airport>(), mListener);
        recyclerView.setAdapter(adapter);

        // The adapter starts with an empty list and is filled here from an earlier update(), so an
        // update that came before the view was made is not lost.
        if (airports != null) {
            adapter.update(airports);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails here at attach, not later on the first tap.
        if (context instanceof OnLocationSelectedListener) {
            mListener = (OnLocationSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnLocationSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment keeps no reference to the activity.
        mListener = null;
    }

    public interface OnLocationSelectedListener {
        void onLocationSelected(Airport airport);
    }
}
