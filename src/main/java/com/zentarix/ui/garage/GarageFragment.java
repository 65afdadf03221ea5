/*
 * Shows the user's cars as a vertical list and reports selections to the hosting activity, which
 * must implement OnCarSelectedListener or attaching throws. onAttach captures the host as the
 * listener, onCreateView binds the views and then calls onCreateGarageFragment so the host can
 * supply data through update, and onDetach drops the listener. update rebuilds the list from
 * scratch, and a null or empty list instead reports a new blank Car as if it had been selected.
 */
package com.zentarix.ui.garage;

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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.R;
import com.zentarix.models.Car;

import java.util.ArrayList;

public class GarageFragment extends Fragment {

    @BindView(R.id.garage_layout) LinearLayout carsLayout;

    private OnCarSelectedListener mListener;
    private Context context;
    private LayoutInflater inflater;

    public interface OnCarSelectedListener {
        /**
         * onClick is true when the selection came from a user tap and false when update picked a
         * new Car automatically because there were no cars.
         */
        void onCarSelected(Car car, boolean onClick);

        void onCreateGarageFragment();
    }

    public void update(ArrayList<Car> cars) {
        // Clearing first makes each call replace the rows rather than append to them, so calling
        // update twice with 3 cars still shows 3 rows.
        carsLayout.removeAllViews();

        if (cars == null || cars.isEmpty()) {
            // No cars, so proceed to add car
            this.addCar(false);
        }

        else {
            for (final Car car : cars) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins works in pixels, so the 56 is a raw pixel gap below each row, not
                // density-independent units.
                params.setMargins(0, 0, 0, 56);

                // With a null parent, the row's root layout params are not applied; the params
                // built above are used when the row is added.
                View v = inflater.inflate(R.layout.item_car_garage, null);

                ImageView bg = (ImageView) v.findViewById(R.id.car_background);
                // Every row gets the same placeholder background, not an image specific to the
                // car.
                Glide.with(context).load(R.drawable.placeholder_car).centerCrop().into(bg);
                ((TextView)v.findViewById(R.id.car_name)).setText(car.getName());
                ((TextView)v.findViewById(R.id.car_type)).setText(String.format("%s %s",
                        car.getCarModel().getMaker(),
                        car.getCarModel().getModel()));

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCarSelected(car, true);
                    }
                });

                carsLayout.addView(v, params);
            }
        }
    }

    public GarageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_garage, container, false);
        this.inflater = inflater;
        // The context comes from the container, so this fragment expects to be placed in a parent
        // view; a null container would throw here.
        this.context = container.getContext();

        ButterKnife.bind(this, view);

        // Called after binding so that carsLayout is already set when the host responds by calling
        // update.
        mListener.onCreateGarageFragment();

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

    @OnClick(R.id.garage_add_car) public void addCar() {
        this.addCar(true);
    }

    private void addCar(boolean onClick) {
        mListener.onCarSelected(new Car(), onClick);
    }
}
