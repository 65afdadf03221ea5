/*
 * Shows a list of Airport items in a RecyclerView and reports a tapped row's airport to a
 * location-selected listener. Each row shows the airport's local code, its name and a background
 * image chosen from that code. The adapter reads rows straight from the list it was given. update
 * refills that same list and asks the RecyclerView to rebind every row. Each ViewHolder caches its
 * row's views and the airport it was last bound to, and the click handler reports that airport.
 */
package com.zentarix.ui.common.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.models.Airport;
import com.zentarix.ui.common.LocationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Airport} and makes a call to the
 * specified {@link LocationFragment.OnLocationSelectedListener}.
 *
 */
public class AirportRecyclerViewAdapter extends RecyclerView.Adapter<AirportRecyclerViewAdapter.ViewHolder> {

    /**
     * Held by reference. update clears and refills it, so the caller's list changes too and must
     * allow clear and addAll.
     */
    private final List<Airport> mValues;
    private final Context mContext;
    /**
     * May be null, in which case tapping a row does nothing.
     */
    private final LocationFragment.OnLocationSelectedListener mListener;

    public AirportRecyclerViewAdapter(Context context,
                                      List<Airport> items,
                                      LocationFragment.OnLocationSelectedListener listener) {
        mContext = context;
        mValues = items;
        mListener = listener;
    }

    /**
     * Replaces the contents in place, then notifyDataSetChanged rebinds every visible row. Passing
     * the backing list itself would leave it empty, because clear runs before addAll copies from
     * it.
     */
    public void update(ArrayList<Airport> airports) {
        mValues.clear();
        mValues.addAll(airports);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_airport, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The airport is stored on the holder so the click listener set below reads the airport
        // bound at click time, not a captured position.
        holder.mItem = mValues.get(position);
        holder.mIdView.setText(mValues.get(position).getLocalCode());
        holder.mContentView.setText(mValues.get(position).getName());
        // Used when the local code matches none of the cases below.
        int resId = R.color.background;
        // Upper-casing makes the match case-insensitive, so "sfo" selects the SFO image. A null
        // local code throws here.
        switch (mValues.get(position).getLocalCode().toUpperCase()) {
            case "AUS":
                resId = R.drawable.location_img_aus;
                break;
            case "DEN":
                resId = R.drawable.location_img_den;
                break;
            case "DFW":
                resId = R.drawable.location_img_dfw;
                break;
            case "BOS":
                resId = R.drawable.location_img_bos;
                break;
            case "LAX":
                resId = R.drawable.location_img_lax;
                break;
            case "EWR":
                resId = R.drawable.location_img_ewr;
                break;
            case "IAD":
                resId = R.drawable.location_img_iad;
                break;
            case "SAN":
                resId = R.drawable.location_img_san;
                break;
            case "OAK":
                resId = R.drawable.location_img_oak;
                break;
            case "SEA":
                resId = R.drawable.location_img_sea;
                break;
            case "SJC":
                resId = R.drawable.location_img_sjc;
                break;
            case "SFO":
                resId = R.drawable.location_img_sfo;
                break;
        }
        holder.mBackgroundView.setImageResource(resId);
        // A new listener is set on every bind and replaces the one left from the row this holder
        // showed before.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onLocationSelected(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * An inner class, so each holder keeps a reference to the adapter. mItem is reassigned on
     * every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mIdView;
        public final TextView mContentView;
        public final ImageView mBackgroundView;
        public Airport mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mIdView = (TextView) view.findViewById(R.id.airport_local_code);
            mContentView = (TextView) view.findViewById(R.id.airport_name);
            mBackgroundView = (ImageView) view.findViewById(R.id.airport_background);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
