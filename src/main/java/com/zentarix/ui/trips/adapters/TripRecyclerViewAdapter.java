/*
 * Shows trips grouped into current, upcoming and previous sections, with a heading row before each
 * non-empty section. update() flattens the three section lists into mValues and records where each
 * section starts in headingPositions, with the matching section types in headingTitles.
 * getItemCount, getItemViewType and getNumberOfHeadings use those two structures to map an adapter
 * position to either a heading or an mValues index, and the bind methods fill the row that
 * matches. removeItem keeps all of these in step when a trip goes away.
 */
package com.zentarix.ui.trips.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentarix.R;
import com.zentarix.Utils;
import com.zentarix.models.Trip;
import com.zentarix.ui.trips.TripsAndListingsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

/**
 * {@link RecyclerView.Adapter} that can display a {@link Trip} and makes a call to the
 * specified {@link TripsAndListingsFragment.OnTripSelectedListener}.
 */
public class TripRecyclerViewAdapter extends RecyclerView.Adapter<TripRecyclerViewAdapter.ViewHolder> {

    /**
     * Flattened trip list in section order; the constructor keeps the caller's list object and
     * update() clears and refills it in place.
     */
    private final List<Trip> mValues;
    private final TripsAndListingsFragment.OnTripSelectedListener mListener;

    private final Context mContext;

    /**
     * Start index in mValues of each non-empty section, sorted by the TreeSet; the adapter
     * position of the k-th heading (from zero) is its key plus k. Example: current 2, upcoming 3,
     * history 1 gives {0, 2, 5} and heading rows at 0, 3 and 7.
     */
    private TreeSet<Integer> headingPositions;
    private final int HEADING = 0;
    private final int TRIP = 1;

    /**
     * update(...) replaces these with the caller's list objects, so removeItem changes those lists
     * as well.
     */
    private ArrayList<Trip> mCurrentTrips = new ArrayList<>();
    private ArrayList<Trip> mUpcomingTrips = new ArrayList<>();
    private ArrayList<Trip> mHistoryTrips = new ArrayList<>();

    /**
     * Section type of each heading, in the same ascending order as headingPositions, so the n-th
     * title belongs to the n-th key.
     */
    private ArrayList<HeadingType> headingTitles;

    public TripRecyclerViewAdapter(Context context, List<Trip> items, TripsAndListingsFragment.OnTripSelectedListener listener) {
        mContext = context;

        mValues = items;
        mListener = listener;

        headingPositions = new TreeSet<>();
        headingTitles = new ArrayList<>();
    }

    public void update(ArrayList<Trip> currentTrips, ArrayList<Trip> upcomingTrips, ArrayList<Trip> historyTrips) {

        this.mCurrentTrips = currentTrips;
        this.mUpcomingTrips = upcomingTrips;
        this.mHistoryTrips = historyTrips;

        update();
    }

    /**
     * Each section adds a key only when non-empty and keys grow by the size of the sections before
     * it, so they strictly increase and never collide in the set. notifyDataSetChanged makes every
     * row rebind.
     */
    private void update() {

        mValues.clear();
        mValues.addAll(mCurrentTrips);
        mValues.addAll(mUpcomingTrips);
        mValues.addAll(mHistoryTrips);

        headingTitles.clear();
        headingPositions.clear();

        if (!mCurrentTrips.isEmpty()) {
            headingPositions.add(0);
            headingTitles.add(HeadingType.CURRENT);
        }
        if (!mUpcomingTrips.isEmpty()) {
            headingPositions.add(mCurrentTrips.size());
            headingTitles.add(HeadingType.UPCOMING);
        }
        if (!mHistoryTrips.isEmpty()) {
            headingPositions.add(mCurrentTrips.size() + mUpcomingTrips.size());
            headingTitles.add(HeadingType.PREVIOUS);
        }

        notifyDataSetChanged();
    }

    /**
     * Searches upcoming, then current, then history by id; only the upcoming case adjusts headings
     * in place and sends targeted notifications, the others rebuild through update(). A trip in no
     * section changes nothing.
     */
    public void removeItem(Trip trip) {
        for (int i = 0; i < mUpcomingTrips.size(); i++) {
            if (mUpcomingTrips.get(i).getId() == trip.getId()) {

                // The PREVIOUS key is current size plus upcoming size, so it is taken out before
                // the upcoming list shrinks and re-added below at the smaller value. Example:
                // current 2, upcoming 3 moves it from 5 to 4.
                if (headingTitles.contains(HeadingType.PREVIOUS)) {
                    headingPositions.remove(mCurrentTrips.size() + mUpcomingTrips.size());
                }
                mUpcomingTrips.remove(i);
                if (mUpcomingTrips.isEmpty()) {
                    headingPositions.remove(mCurrentTrips.size());
                    headingTitles.remove(HeadingType.UPCOMING);
                }
                if (headingTitles.contains(HeadingType.PREVIOUS)) {
                    headingPositions.add(mCurrentTrips.size() + mUpcomingTrips.size());
                }

                for (int j = 0; j < mValues.size(); j++) {
                    if (mValues.get(j).getId() == trip.getId()) {
                        mValues.remove(j);
                    }
                }

                // Adapter position of the removed row: i + 1 skips the upcoming heading, and a
                // non-empty current section adds its rows plus its heading. Example: current 2, i
                // = 0 gives 1 + 3 = 4.
                int position = i + 1;
                if (mCurrentTrips.size() > 0) {
                    position += mCurrentTrips.size() + 1;
                }
                // An emptied section also loses its heading at position - 1, so two rows are
                // removed.
                if (mUpcomingTrips.isEmpty()) {
                    notifyItemRangeRemoved(position - 1, 2);
                } else {
                    notifyItemRemoved(position);
                }
                return;
            }
        }

        for (int i = 0; i < mCurrentTrips.size(); i++) {
            if (mCurrentTrips.get(i).getId() == trip.getId()) {
                mCurrentTrips.remove(i);
                update();
                return;
            }
        }

        for (int i = 0; i < mHistoryTrips.size(); i++) {
            if (mHistoryTrips.get(i).getId() == trip.getId()) {
                mHistoryTrips.remove(i);
                update();
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = null;

        // viewType comes from getItemViewType; HEADING gets the heading layout and anything else a
        // trip row.
        if (viewType == HEADING) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.trips_list_heading, parent, false);

            holder = new HeadingViewHolder(view);
        } else {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_trip, parent, false);

            holder = new TripViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        if (getItemViewType(position) == HEADING) {
            onBindHeadingViewHolder(viewHolder, position);
        } else {
            onBindTripViewHolder(viewHolder, position);
        }
    }

    private void onBindHeadingViewHolder(final ViewHolder viewHolder, int position) {

        HeadingViewHolder holder = (HeadingViewHolder) viewHolder;

        // Headings at or before this row, minus one, indexes headingTitles; an out-of-range result
        // falls back to the generic title and current icon.
        int headingOrdinal = getNumberOfHeadings(position) - 1;
        String headingTitle = "Trips";
        int iconRes = R.drawable.ic_action_time_current;
        if (headingOrdinal >= 0 && headingOrdinal < headingTitles.size()) {

            switch (headingTitles.get(headingOrdinal)) {
                case CURRENT:
                    headingTitle = "Current Trips";
                    iconRes = R.drawable.ic_action_time_current;
                    break;

                case UPCOMING:
                    headingTitle = "Upcoming Trips";
                    iconRes = R.drawable.ic_action_time_future;
                    break;

                case PREVIOUS:
                    headingTitle = "Previous Trips";
                    iconRes = R.drawable.ic_action_time_prev;
                    break;
            }
        }

        holder.mTitle.setText(headingTitle);
        holder.mIcon.setImageResource(iconRes);
    }

    private void onBindTripViewHolder(final ViewHolder viewHolder, int position) {

        final TripViewHolder holder = (TripViewHolder) viewHolder;
        // Subtracting the headings before this row turns the adapter position into an mValues
        // index. Example with {0, 2, 5}: position 8 has 3 headings before it and shows mValues[5].
        Trip trip = mValues.get(position - getNumberOfHeadings(position));
        holder.mItem = trip;

        holder.mAirport.setText(trip.getAirport().getNameAndCode());

        switch (trip.getType()) {

            case LISTING:
                holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.purple_transparent_dark));
                holder.mIcon.setImageResource(R.drawable.ic_action_list);
                holder.mTitle.setText("Dropoff");
                break;

            case RENTAL:
                holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.pink_transparent_dark));
                holder.mIcon.setImageResource(R.drawable.ic_action_reserve);
                holder.mTitle.setText("Reservation");
                break;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.getTime();

        // Past trips and trips not yet checked in show the start time; checked-in trips show the
        // end time with the labels swapped. Dates use the airport's timezone.
        if (trip.isHistory()) {
            holder.mPickup.setText(Utils.formatDate(trip.getStart(), trip.getAirport().getTimezoneName()));
            switch (trip.getType()) {
                case LISTING:
                    holder.mPickupText.setText("Drop off:");
                    break;
                case RENTAL:
                    holder.mPickupText.setText("Pick up:");
                    break;
            }
        } else if (trip.getCheckedInTime() == null) {
            holder.mPickup.setText(Utils.formatDate(trip.getStart(), trip.getAirport().getTimezoneName()));
            switch (trip.getType()) {
                case LISTING:
                    holder.mPickupText.setText("Drop off:");
                    break;
                case RENTAL:
                    holder.mPickupText.setText("Pick up:");
                    break;
            }
        } else {
            holder.mPickup.setText(Utils.formatDate(trip.getEnd(), trip.getAirport().getTimezoneName()));
            switch (trip.getType()) {
                case LISTING:
                    holder.mPickupText.setText("Pick up:");
                    break;
                case RENTAL:
                    holder.mPickupText.setText("Drop off:");
                    break;
            }
        }

        // Overrides the type color set above, so it must stay after that switch.
        if (trip.isHistory()) {
            holder.mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.background_transparent_dark));
        }

        // Reads holder.mItem at click time, so a recycled holder reports the trip it now shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onTripSelected(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per trip plus one per heading; with no trips the count is zero even if heading
        // keys remain.
        int numItems = 0;

        if (!mValues.isEmpty()) {
            numItems = mValues.size() + headingPositions.size();
        }

        return numItems;
    }

    @Override
    public int getItemViewType(int position) {

        boolean itemIsHeading = false;
        int headingsPassed = 0;

        // Shifts each sorted key by the headings already passed to get its adapter position,
        // stopping at an exact match or the first heading beyond. Example with {0, 2, 5}: position
        // 3 passes 0, then matches 2 + 1.
        for (int headingPosition : headingPositions) {

            if (position < headingPosition + headingsPassed) {
                // There should be no more headings
                break;
            } else if (position == headingPosition + headingsPassed) {
                // We found the heading
                headingsPassed++;
                itemIsHeading = true;
                break;
            }

            headingsPassed++;
        }

        // A position past the last trip index is also reported as a heading.
        if ((position - headingsPassed) >= mValues.size()) {
            itemIsHeading = true;
        }

        return itemIsHeading ? HEADING : TRIP;
    }

    /**
     * Counts headings at or before the position by the same walk as getItemViewType; for a heading
     * row this includes itself.
     */
    private int getNumberOfHeadings(int position) {

        int headingsPassed = 0;

        for (int headingPosition : headingPositions) {

            if (position < headingPosition + headingsPassed) {
                // There should be no more headings
                break;
            } else if (position == headingPosition + headingsPassed) {
                // We found the heading
                headingsPassed++;
                break;
            } else {
                headingsPassed++;
            }
        }

        return headingsPassed;
    }

    /**
     * Common holder type so one adapter carries both row kinds; the bind methods cast to the
     * subclass.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
        }
    }

    public class HeadingViewHolder extends ViewHolder {

        public final ImageView mIcon;
        public final TextView mTitle;

        public HeadingViewHolder(View view) {
            super(view);

            mTitle = (TextView) view.findViewById(R.id.heading_text);
            mIcon = (ImageView) view.findViewById(R.id.heading_icon);
        }
    }

    public class TripViewHolder extends ViewHolder {
        public final View mLayout;
        public final ImageView mIcon;
        public final TextView mTitle;
        public final TextView mAirport;
        public final TextView mPickup;
        public final TextView mPickupText;
        public Trip mItem;

        public TripViewHolder(View view) {
            super(view);

            mLayout = view.findViewById(R.id.trip_layout);
            mIcon = (ImageView) view.findViewById(R.id.trip_icon);
            mTitle = (TextView) view.findViewById(R.id.trip_title);
            mAirport = (TextView) view.findViewById(R.id.trip_airport);
            mPickup = (TextView) view.findViewById(R.id.trip_pick_up);
            mPickupText = (TextView) view.findViewById(R.id.trip_pick_up_text);
        }
    }

    private enum HeadingType {
        CURRENT,
        UPCOMING,
        PREVIOUS
    }
}
