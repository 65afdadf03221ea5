/*
 * Lists the signed-in user's saved cards and lets the user pick one or add one by scanning.
 * onCreate injects dependencies, binds views and asks UserService for the user, and results arrive
 * as EventBus events, received only between onStart and onStop. Picking a row hands a formatted
 * card label back through setResult and finishes. Adding a card runs the card.io scan, then Stripe
 * tokenization, then UserService.createPaymentMethod. The CreatePaymentMethod event appends the
 * new method to the cached user and sends an update, and the UpdateUser event ends loading and
 * rebuilds the list.
 */
package com.zentarix.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zentarix.ZentarixApplication;
import com.zentarix.R;
import com.zentarix.SessionManager;
import com.zentarix.models.PaymentMethod;
import com.zentarix.models.User;
import com.zentarix.services.UserService;
import com.zentarix.services.events.UserEvent;
import com.zentarix.ui.BaseActivity;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.exception.AuthenticationException;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangePaymentActivity extends BaseActivity  {

    private static final int SCAN_REQUEST_CODE = 15;

    @BindView(R.id.change_payment_bg) ImageView bg;
    @BindView(R.id.change_payment_layout) LinearLayout paymentsLayout;

    @Inject SessionManager sessionManager;
    @Inject EventBus bus;
    @Inject UserService userService;

    private User user;
    private Stripe stripe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_payment);

        // Injection must come before the userService and sessionManager calls below, and
        // ButterKnife.bind must follow setContentView so the ids resolve.
        ZentarixApplication.getApplicationComponent().inject(this);
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.vehicle_size_small_bg).centerCrop().into(bg);

        // The user is not returned here; it arrives through onEvent(UserEvent.GetUser).
        userService.get(sessionManager.current().getUserId());

        // If the Stripe constructor throws, stripe stays null and saveCard skips tokenization.
        try {
            stripe = new Stripe("YOUR_STRIPE_PUBLISHABLE_KEY");
        } catch (AuthenticationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scan results are handled here. Missing data or a missing scan extra is treated as a
        // cancellation, and any other request code goes to the superclass.
        if (requestCode == SCAN_REQUEST_CODE) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
                saveCard(scanResult);
            } else {
                Toast.makeText(this, "Scan was canceled.", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bus.register(this);
    }

    @Override
    protected void onStop() {
        bus.unregister(this);
        super.onStop();
    }

    @OnClick(R.id.change_payment_back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.change_payment_add)
    public void addPayment() {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        // The scan screen must also collect the expiry date, the CVV, a numeric-only postal code
        // and the cardholder name, and it shows no card.io logo.
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", true);
        scanIntent.putExtra("io.card.payment.restrictPostalCodeToNumericOnly", true);
        scanIntent.putExtra("io.card.payment.requireCardholderName", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.useCardIOLogo", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);

        startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
    }

    private void saveCard(CreditCard cc) {
        // The loading state started here is stopped in the UpdateUser handler, after the new card
        // has been saved on the user.
        loadingEvent(getResources().getColor(R.color.pink));

        // The Stripe card is built from the scanned number, expiry month and year, and CVV.
        Card card = new Card(
                cc.cardNumber,
                cc.expiryMonth,
                cc.expiryYear,
                cc.cvv);

        if (stripe != null) {
            stripe.createToken(card, new TokenCallback() {
                public void onSuccess(Token token) {
                    // Only the token id goes to the backend. A success leads to a
                    // CreatePaymentMethod event, and a failure shows the Stripe error message.
                    userService.createPaymentMethod(token.getId());
                }

                public void onError(Exception error) {
                    showErrorDialog(error.getMessage());
                }
            });
        }
    }

    private void choosePaymentMethod(PaymentMethod p) {
        Intent i = new Intent();
        // The "card" extra holds the card kind, two spaces, some separator characters, then the
        // last four digits.
        i.putExtra("card", String.format("%s  \u2022\u2006\u2022\u2006\u2022\u2006%s", p.getCardKind(), p.getCardLast4()));
        setResult(RESULT_OK, i);
        finish();
    }

    @Subscribe
    public void onEvent(UserEvent.GetUser u) {
        // The user is cached because the CreatePaymentMethod handler appends to this object.
        this.user = u.user;

        // Clearing first keeps repeated GetUser events from duplicating rows.
        paymentsLayout.removeAllViews();

        ArrayList<PaymentMethod> payments = u.user.getPaymentMethods();
        LayoutInflater layoutInflater = getLayoutInflater();

        if (payments != null) {
            for (final PaymentMethod p : payments) {
                // Each row is inflated without a parent, so it takes no layout params from
                // paymentsLayout until it is added.
                View v = layoutInflater.inflate(R.layout.item_addon, null);
                ImageView icon = (ImageView) v.findViewById(R.id.addon_image);
                Glide.with(this).load(R.drawable.ic_action_pay).into(icon);
                TextView name = (TextView) v.findViewById(R.id.addon_name);
                name.setText(p.getCardKind());
                TextView description = (TextView) v.findViewById(R.id.addon_description);
                description.setText(p.getCardLast4());
                // p is final per iteration, so each row's listener returns its own payment method.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePaymentMethod(p);
                    }
                });
                paymentsLayout.addView(v);
            }
        }
    }

    @Subscribe
    public void onEvent(UserEvent.CreatePaymentMethod p) {
        // A user with no list gets a new one. The method is appended and the whole user is sent
        // for update, and the response arrives as UpdateUser.
        ArrayList<PaymentMethod> payments = user.getPaymentMethods();
        if (payments == null) {
            payments = new ArrayList<>();
        }
        payments.add(p.paymentMethod);
        user.setPaymentMethods(payments);
        userService.update(user.getId(), user);
    }

    @Subscribe
    public void onEvent(UserEvent.UpdateUser u) {
        // This ends the loading state that saveCard began.
        stopLoadingEvent();

        this.user = u.user;

        // Rebuilds the rows from the updated user, with the same clearing and click wiring as the
        // GetUser handler.
        paymentsLayout.removeAllViews();

        ArrayList<PaymentMethod> payments = u.user.getPaymentMethods();
        LayoutInflater layoutInflater = getLayoutInflater();

        if (payments != null) {
            for (final PaymentMethod p : payments) {
                View v = layoutInflater.inflate(R.layout.item_addon, null);
                TextView name = (TextView) v.findViewById(R.id.addon_name);
                name.setText(p.getCardKind());
                TextView description = (TextView) v.findViewById(R.id.addon_description);
                description.setText(p.getCardLast4());
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        choosePaymentMethod(p);
                    }
                });
                paymentsLayout.addView(v);
            }
        }

    }

}
