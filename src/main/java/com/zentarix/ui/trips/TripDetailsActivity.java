package com.zentarix.ui.trips;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zentarix.R;
import com.zentarix.models.Trip;

import org.parceler.Parcels;

/**
 * Shows the details of the trip a home card passes as "Trip" (a wrapped Listing or Rental), with
 * its "Category". This screen has no services, so it does not offer the cancel button.
 */
public class TripDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);

        Trip trip = Parcels.unwrap(getIntent().getParcelableExtra("Trip"));
        // A missing "Category" gives 0. The fragment compares it with
        // TripsAndListingsActivity.UPCOMING.
        int tripCategory = getIntent().getIntExtra("Category", 0);

        TripDetailsFragment tripDetailsFragment = new TripDetailsFragment();
        // The fragment has no view yet, so update only stores the trip. onCreateView fills the
        // views after the commit.
        tripDetailsFragment.update(trip, tripCategory);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.trip_details_container, tripDetailsFragment)
                .commit();
    }

    public void close(View view) {
        finish();
    }
}
