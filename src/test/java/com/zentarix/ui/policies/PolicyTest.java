/*
 * Drives PolicyActivity in two ways: through the sign-up page, and by direct intents carrying a
 * "type" extra. It runs against a seed whose privacy policy is edited to one paragraph. The
 * sign-up route must show Terms of Service text with no Agree button. Types 1 and 2 must keep
 * Agree disabled until the text is scrolled to its bottom, and agreeing must return RESULT_OK and
 * finish. Type 3 must enable Agree without any scroll.
 */
package com.zentarix.ui.policies;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zentarix.R;
import com.zentarix.ui.AccountTestSupport;
import com.zentarix.ui.signin.SignInFragment;
import com.zentarix.ui.signin.SignUpFragment;

import java.nio.file.Path;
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

    /** The stand-in's seed with a privacy policy of one line. */
    @Override
    protected Path seed() throws Exception {
        // The seed's policies are edited in place. Every entry whose kind is "Privacy Policy" gets
        // its paragraphs replaced by a single line, so that screen's text fits without scrolling.
        JsonObject seed = defaultSeed();
        for (JsonElement policy : seed.getAsJsonArray("policies")) {
            if (policy.getAsJsonObject().get("kind").getAsString().equals("Privacy Policy")) {
                JsonArray text = new JsonArray();
                text.add("We keep what you tell us private.");
                policy.getAsJsonObject().add("paragraphs", text);
            }
        }
        return seedFile(seed);
    }

    @Test
    public void termsOfServiceFromSignUpHasNoAgree() throws Exception {
        Activity signIn = awaitNext(launch());
        tap(page(signIn, SignInFragment.class), R.id.sign_in_sign_up);
        tap(page(signIn, SignUpFragment.class), R.id.sign_up_terms_of_service);
        // The policy screen is the activity started from the sign-in activity after the Terms of
        // Service link is tapped on its sign-up page.
        Activity policy = awaitNext(signIn);

        awaitText(policy, R.id.policy_title, "Terms of Service");
        assertTrue(text(policy, R.id.policy_text).length() > 0);
        assertEquals(View.GONE, policy.findViewById(R.id.policy_agree).getVisibility());
    }

    @Test
    public void renterAndOwnerPoliciesAgreeAtTheBottom() throws Exception {
        // 1 from the reservation's payment page, 2 from the listing's summary.
        String[] titles = {null, "Renter Policy", "Owner Policy"};
        // The titles array holds null at index 0, so titles[type] lines up with the loop's types 1
        // and 2.
        for (int type = 1; type <= 2; type++) {
            Activity policy = start(PolicyActivity.class,
                    new Intent(app, PolicyActivity.class).putExtra("type", type));
            awaitText(policy, R.id.policy_title, titles[type]);
            final View agree = policy.findViewById(R.id.policy_agree);
            assertEquals(View.VISIBLE, agree.getVisibility());
            assertFalse(agree.isEnabled());

            final ScrollView scroll = (ScrollView) policy.findViewById(R.id.scroll_view);
            // Scrolling has no effect until the text is taller than the scroll view. The test
            // therefore waits for a laid-out view with a non-zero height whose child overflows it.
            await("the text laid out", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return scroll.getHeight() > 0 && scroll.getChildAt(0).getHeight() > scroll.getHeight();
                }
            });
            // Half the view's height down is short of the bottom, because the child is taller than
            // the view, so Agree must still be disabled there.
            scroll.scrollTo(0, scroll.getHeight() / 2);
            assertFalse(agree.isEnabled());
            scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
            assertTrue(agree.isEnabled());

            tap(agree);
            assertEquals(Activity.RESULT_OK, shadowOf(policy).getResultCode());
            assertTrue(policy.isFinishing());
        }
    }

    @Test
    public void aPolicyThatFitsCanBeAgreedWithoutScrolling() throws Exception {
        Activity policy = start(PolicyActivity.class, new Intent(app, PolicyActivity.class).putExtra("type", 3));
        awaitText(policy, R.id.policy_title, "Privacy Policy");
        final View agree = policy.findViewById(R.id.policy_agree);
        // Agree can be enabled only after layout, so the test polls instead of asserting at once.
        await("Agree enabled", () -> agree.isEnabled());
    }
}
