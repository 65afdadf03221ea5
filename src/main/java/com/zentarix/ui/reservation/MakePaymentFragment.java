/*
 * Shows the payment total and the chosen card, and requires agreement to the visitor policy before
 * payment. The checkbox cannot be ticked by touch: a single tap either unticks it or opens the
 * policy screen. It is ticked only when that screen returns RESULT_OK to onActivityResult. payNow
 * forwards to the host's onMakePayment only when the box is ticked, and otherwise opens the
 * policy. Changing the card opens a separate screen whose result text replaces the card label. The
 * host activity must implement OnMakePaymentListener, which onAttach checks.
 */
package com.zentarix.ui.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentarix.R;
import com.zentarix.models.PaymentMethod;
import com.zentarix.ui.payment.ChangePaymentActivity;
import com.zentarix.ui.policies.PolicyActivity;
import com.zentarix.ui.views.SingleTapConfirm;
import com.rey.material.widget.CheckBox;

public class MakePaymentFragment extends Fragment implements View.OnTouchListener {

    /**
     * Request codes that let onActivityResult tell the policy screen's result apart from the
     * payment screen's.
     */
    private static final int INTENT_POLICY = 101;
    private static final int INTENT_PAYMENT = 102;
    @BindView(R.id.make_payment_total_price) TextView totalPrice;
    @BindView(R.id.make_payment_card_text) TextView cardText;
    @BindView(R.id.make_payment_checkbox) CheckBox checkBox;
    private OnMakePaymentListener mListener;
    private GestureDetector gestureDetector;

    public MakePaymentFragment() {
        // Required empty public constructor
    }

    public void setPrice(float total) {
        // For example, 123.456 shows "$123.46"; the number is formatted in the default locale.
        totalPrice.setText(String.format("$%.2f", total));
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        if (paymentMethod != null) {
            // Shows the card kind, three dots separated by small fixed spaces, then the last four
            // digits. A null method leaves the text unchanged.
            cardText.setText(String.format("%s  •\u2006•\u2006•\u2006%s",
                    paymentMethod.getCardKind(), paymentMethod.getCardLast4()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_make_payment, container, false);
        ButterKnife.bind(this, view);
        gestureDetector = new GestureDetector(getActivity(), new SingleTapConfirm());
        // Touches on the checkbox go to onTouch instead of its default toggling.
        checkBox.setOnTouchListener(this);
        return view;
    }

    @OnClick(R.id.make_payment_visitor_policy) public void visitorPolicy() {
        showVisitorPolicy();
    }

    private void showVisitorPolicy() {
        Intent intent = new Intent(getActivity(), PolicyActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, INTENT_POLICY);
    }

    @OnClick(R.id.make_payment_change_payment_method) public void changePayment() {
        startActivityForResult(new Intent(getActivity(), ChangePaymentActivity.class), INTENT_PAYMENT);
    }

    @OnClick(R.id.make_payment_pay_now) public void payNow() {
        if (checkBox.isChecked()) {
            mListener.onMakePayment();
        } else {
            showVisitorPolicy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the only place the box gets ticked, after the policy screen returns RESULT_OK;
        // any other result leaves it as it was.
        if (checkBox != null && requestCode == INTENT_POLICY && resultCode == Activity.RESULT_OK) {
            checkBox.setChecked(true);
        } else if (requestCode == INTENT_PAYMENT && resultCode == Activity.RESULT_OK) {
            // The returned "card" extra replaces the card label text.
            cardText.setText(data.getStringExtra("card"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnMakePaymentListener) {
            mListener = (OnMakePaymentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMakePaymentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // onTouchEvent returns true only for events the SingleTapConfirm listener reports as
        // handled. Other events are consumed with no effect.
        if (gestureDetector.onTouchEvent(motionEvent)) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                showVisitorPolicy();
            }
        }
        // Returning true consumes every touch, so the checkbox never toggles itself.
        return true;
    }

    public interface OnMakePaymentListener {
        void onMakePayment();
    }
}
