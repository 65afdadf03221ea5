package com.zentarix.ui.garage;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.models.Car;
import com.zentarix.ui.InputFragment;

/**
 * Names the car: a new one (id 0) or one being edited. The same Car instance is handed back to
 * the host, which must implement OnCarAddedListener, so an edited car keeps its id.
 */
public class CarAddFragment extends InputFragment {

    @BindView(R.id.car_add_name_inputlayout) TextInputLayout nameIL;
    @BindView(R.id.car_add_name) EditText nameET;
    @BindView(R.id.toolbar_bottom_continue) Button toolbarContinue;

    private boolean pink = false;
    private Car car;
    private OnCarAddedListener mListener;

    public CarAddFragment() {
        // Required empty public constructor
    }

    /**
     * pink is true in the listing flow and false (purple) in the garage.
     */
    public static CarAddFragment newInstance(boolean pink) {
        CarAddFragment fragment = new CarAddFragment();

        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putBoolean("pink", pink);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the argument is missing, the default false gives the purple button.
            pink = getArguments().getBoolean("pink", false);
        }
    }

    /**
     * May run before onCreateView; the car is kept and its name shown once the view exists.
     */
    public void update(Car car) {
        // The car must not be null, because its name is read here and next() writes into it.
        this.car = car;
        if (nameET != null) {
            nameET.setText(car.getName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_add, container, false);
        ButterKnife.bind(this, view);

        // onCreate has already read pink by this point, because it runs before onCreateView.
        toolbarContinue.setBackgroundResource(pink ? R.color.pink : R.color.purple);

        if (car != null) {
            nameET.setText(car.getName());
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails at attach, not on the first continue.
        if (context instanceof OnCarAddedListener) {
            mListener = (OnCarAddedListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnCarAddedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * A blank name is refused; otherwise it is written into the car given to update().
     */
    @OnClick(R.id.toolbar_bottom_continue)
    public void next() {
        // Continue needs a car from update() and an attached host, since both are used without a
        // null check.
        if (validate(nameET, nameIL)) {
            car.setName(nameET.getText().toString());
            mListener.onCarAdded(car);
        }
    }

    public interface OnCarAddedListener {
        void onCarAdded(Car car);
    }
}
