package com.zentarix.ui.policies;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.zentarix.R;
import com.zentarix.ui.AccountTestSupport;
import com.zentarix.ui.signin.SignInFragment;
import com.zentarix.ui.signin.SignUpFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PolicyActivity with the types its callers pass, text from GET policies. */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest extends AccountTestSupport {

    @Test
    public void termsOfServiceFromSignUpHasNoAgree() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_sign_up);
        tap(page(signIn, SignUpFragment.class), R.id.sign_up_terms_of_service);
        Activity policy = awaitNext(signIn);

        awaitText(policy, R.id.policy_title, "Terms of Service");
        assertTrue(text(policy, R.id.policy_text).length() > 0);
        assertEquals(View.GONE, policy.findViewById(R.id.policy_agree).getVisibility());
    }

    @Test
    public void renterAndOwnerPoliciesAgreeAtTheBottom() throws Exception {
        // 1 from the reservation's payment page, 2 from the listing's summary.
        String[] titles = {null, "Renter Policy", "Owner Policy"};
        for (int type = 1; type <= 2; type++) {
            Activity policy = start(PolicyActivity.class,
                    new Intent(app, PolicyActivity.class).putExtra("type", type));
            awaitText(policy, R.id.policy_title, titles[type]);
            final View agree = policy.findViewById(R.id.policy_agree);
            assertEquals(View.VISIBLE, agree.getVisibility());
            assertFalse(agree.isEnabled());

            final ScrollView scroll = (ScrollView) policy.findViewById(R.id.scroll_view);
            await("the text laid out", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return scroll.getHeight() > 0 && scroll.getChildAt(0).getHeight() > scroll.getHeight();
                }
            });
            scroll.scrollTo(0, scroll.getHeight() / 2);
            assertFalse(agree.isEnabled());
            scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
            assertTrue(agree.isEnabled());

            tap(agree);
            assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
            assertTrue(policy.isFinishing());
        }
    }
}
