/*
 * Starts PromoCodeActivity signed in, with airportId 11, and submits two codes. The first is
 * refused with a dialog, which is confirmed. The second is accepted, and confirming its dialog
 * must set RESULT_OK with the code under the "code" extra.
 */
package com.zentarix.ui.promocode;

import android.app.Activity;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.zentarix.R;
import com.zentarix.ui.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** PromoCodeActivity as the reservation opens it, for SFO (airport 11). */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest extends AccountTestSupport {

    @Test
    public void codeIsCheckedForTheAirportItWasGiven() throws Exception {
        signIn("demo@zentarix.test", "demo1234");
        // The airport id is put as a long extra, hence the L suffix on the value.
        Activity promo = start(PromoCodeActivity.class,
                new Intent(app, PromoCodeActivity.class).putExtra("airportId", 11L));
        String apply = promo.getString(R.string.promo_code_submit);

        // EAST15 holds at BOS (airport 2) only.
        type(promo, R.id.code, "EAST15");
        tapText(promo, apply);
        assertMessage("Sorry", "Your coupon is invalid.");
        // The refusal dialog is confirmed before the next code is typed.
        confirm(awaitMessage());

        type(promo, R.id.code, "BAYAREA25");
        tapText(promo, apply);
        SweetAlertDialog valid = awaitMessage();
        assertEquals("Your coupon is valid and has been applied.", valid.getContentText());
        confirm(valid);
        assertEquals(Activity.RESULT_OK, shadowOf(promo).getResultCode());
        assertEquals("BAYAREA25", shadowOf(promo).getResultIntent().getStringExtra("code"));
    }
}
