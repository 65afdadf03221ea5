/*
 * Draws one tappable row per car into a plain LinearLayout, showing the car's name and its maker
 * and model over a placeholder image. The list can arrive through update() before or after the
 * view exists. Whichever of update() and onCreateView runs with both the list and the container
 * present builds the rows. A tapped row hands its car to the host captured in onAttach.
 */
package com.zentarix.ui.listing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.models.Car;

import java.util.ArrayList;

/**
 * Listing page 1: lists the user's cars and reports the tapped one to the host, which must
 * implement OnCarSelectedListener.
 */
public class CarsFragment extends Fragment {

    @BindView(R.id.cars_layout) LinearLayout carsLayout;

    private OnCarSelectedListener mListener;
    /**
     * Cars that arrived before the view existed; onCreateView shows them.
     */
    private ArrayList<Car> cars;

    public interface OnCarSelectedListener {
        void onCarSelected(Car car);
    }

    public CarsFragment() {
    }

    /**
     * May run before onCreateView; the list is kept and shown once the view exists.
     */
    public void update(ArrayList<Car> cars) {
        this.cars = cars;
        if (carsLayout != null) {
            showCars();
        }
    }

    private void showCars() {
        // Rows are rebuilt from scratch on every call, so a second update() replaces the rows
        // rather than appending to them. An empty list leaves the container empty.
        carsLayout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final Car car : cars) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 56 px gap below each row; setMargins takes raw pixels, not dp.
            params.setMargins(0, 0, 0, 56);

            // The row is inflated without a parent, so its root layout params are dropped and the
            // params built above apply when it is added.
            View v = inflater.inflate(R.layout.item_car_garage, null);

            ImageView bg = (ImageView) v.findViewById(R.id.car_background);
            // Every row gets the same placeholder picture, and Glide ties the load to this
            // fragment's lifecycle.
            Glide.with(this).load(R.drawable.placeholder_car).centerCrop().into(bg);
            ((TextView) v.findViewById(R.id.car_name)).setText(car.getName());
            ((TextView) v.findViewById(R.id.car_type)).setText(String.format("%s %s",
                    car.getCarModel().getMaker(),
                    car.getCarModel().getModel()));

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured loop variable is final, so each row reports its own car.
                    // mListener is read at tap time, not when the row is built.
                    mListener.onCarSelected(car);
                }
            });

            carsLayout.addView(v, params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cars, container, false);
        ButterKnife.bind(this, view);

        if (cars != null) {
            showCars();
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnCarSelectedListener) {
            mListener = (OnCarSelectedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCarSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
