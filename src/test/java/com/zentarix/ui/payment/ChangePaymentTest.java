package com.zentarix.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.ui.AccountTestSupport;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ChangePaymentActivity as the reservation's payment page opens it, for the demo user. card.io's
 * classes as served lack the stack map frames a JVM checks (Android does not); instrumented by
 * Robolectric they get them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "io.card.payment")
public class ChangePaymentTest extends AccountTestSupport {

    private Activity open() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // A plain intent with no extras, as the reservation's payment page sends it.
        return start(ChangePaymentActivity.class, new Intent(app, ChangePaymentActivity.class));
    }

    @Test
    public void cardsAreListedAndATapReturnsItsLabel() throws Exception {
        Activity payment = open();
        final LinearLayout cards = (LinearLayout) payment.findViewById(R.id.change_payment_layout);
        await("the cards", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The cards load from the backend, so the wait is for the first row.
                return cards.getChildCount() > 0;
            }
        });
        View card = cards.getChildAt(0);
        assertEquals("Visa", ((TextView) card.findViewById(R.id.addon_name)).getText().toString());
        assertEquals("4242", ((TextView) card.findViewById(R.id.addon_description)).getText().toString());

        tap(card);
        // A tap returns RESULT_OK and finishes the page.
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        String label = shadowOf(payment).getResultIntent().getStringExtra("card");
        // Only the ends of the label are checked: the brand first and the last four digits last.
        assertTrue(label, label.startsWith("Visa") && label.endsWith("4242"));
        assertTrue(payment.isFinishing());
    }

    @Test
    public void addScansACardIntoSaveCard() throws Exception {
        Activity payment = open();
        tap(payment, R.id.change_payment_add);
        // Add starts card.io for a result, not a form of its own.
        ShadowActivity.IntentForResult scan = shadowOf(payment).getNextStartedActivityForResult();
        assertEquals(CardIOActivity.class.getName(), scan.intent.getComponent().getClassName());

        // card.io's answer; saveCard asks Stripe for a token with the placeholder key. Stripe is
        // not rebuilt and can't be reached from here, so the user gets its error.
        CreditCard scanned = new CreditCard("4242424242424242", 12, 2030, "123", "94105", "Alex Rivera");
        shadowOf(payment).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, scanned));
        // A progress dialog covers the token request.
        assertEquals(SweetAlertDialog.PROGRESS_TYPE, ((SweetAlertDialog) latestDialog()).getAlerType());
        assertEquals(payment.getString(R.string.error), awaitMessage().getTitleText());

        // A later end of loading leaves the error up.
        ((ChangePaymentActivity) payment).stopLoadingEvent();
        // Two seconds is room for any delayed dismissal to run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(payment.getString(R.string.error), ((SweetAlertDialog) latestDialog()).getTitleText());
    }
}
