/*
 * Shows trips in a recycler view with a loading view that is hidden on the first update. The host
 * must implement OnTripSelectedListener, and that listener is handed to the adapter when the view
 * is created. update sorts the two trip sets into current, upcoming and previous groups for the
 * adapter, and removeItem forwards a single removal.
 */
package com.zentarix.ui.trips;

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
import com.zentarix.models.Trip;
import com.zentarix.ui.trips.adapters.TripRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.TreeSet;

public class TripsAndListingsFragment extends Fragment {

    private OnTripSelectedListener mListener;
    private TripRecyclerViewAdapter adapter;

    @BindView(R.id.trips_recycler_view) RecyclerView tripsRecyclerView;
    @BindView(R.id.trips_loading) View loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips_and_listings, container, false);
        ButterKnife.bind(this, view);

        Context context = view.getContext();
        tripsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; rows appear only through update.
        adapter = new TripRecyclerViewAdapter(context, new ArrayList<Trip>(), mListener);
        tripsRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without this listener fails at attach time with a RuntimeException.
        if (context instanceof OnTripSelectedListener) {
            mListener = (OnTripSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnCarSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void update(TreeSet<Trip> trips, TreeSet<Trip> historyTrips) {
        // Before onCreateView the adapter is null and the call is ignored. The activity resends
        // the full sets on each later reply, so no trips are lost.
        if (adapter != null) {
            loading.setVisibility(View.INVISIBLE);
            ArrayList<Trip> relevantTrips = new ArrayList<>(trips);
            ArrayList<Trip> currentTrips = new ArrayList<>();
            ArrayList<Trip> upcomingTrips = new ArrayList<>();
            ArrayList<Trip> previousTrips = new ArrayList<>();
            // For example, trips {A activated, B not} with history {C} gives current [A], upcoming
            // [B] and previous [C], each kept in the sets' order.
            for (Trip trip : relevantTrips) {
                if (trip.isActivated()) currentTrips.add(trip);
                else upcomingTrips.add(trip);
            }
            for (Trip trip : historyTrips) previousTrips.add(trip);
            adapter.update(currentTrips, upcomingTrips, previousTrips);
        }
    }

    public interface OnTripSelectedListener {
        void onTripSelected(Trip trip);
    }

    /**
     * onCreateView must have run first, because the adapter is used here without a null check.
     */
    protected void removeItem(Trip trip) {
        adapter.removeItem(trip);
    }
}
