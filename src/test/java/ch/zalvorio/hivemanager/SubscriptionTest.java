package ch.zalvorio.hivemanager;

import static ch.zalvorio.hivemanager.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ch.zalvorio.hivemanager.Settings.Profile.GPayHelper;

/**
 * The subscription screen, reached from the profile, against the Play Billing stand-in, which
 * lists both subscriptions and never completes a purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Test
    public void theSubscriptionScreenShowsThePricesAndStaysUnpaid() {
        MainActivity activity = signedIn("ida@example.org", "honey2024");
        click(activity, R.id.profileScreenFragment);
        waitForDestination(activity, R.id.profileScreenFragment);
        idleUntil(() -> activity.findViewById(R.id.profileScreen_btn_premiumSubscription) != null);
        click(activity, R.id.profileScreen_btn_premiumSubscription);
        waitForDestination(activity, R.id.subscriptionFragment);
        idleUntil(() -> activity.findViewById(R.id.g_pay_price_big) != null);

        assertEquals("CHF 4.00/mo", text(activity, R.id.g_pay_price_big));
        assertEquals("CHF 40.00/year", text(activity, R.id.g_pay_price_small));
        assertEquals(View.GONE, activity.findViewById(R.id.g_pay_thankyou_message).getVisibility());

        // The stand-in ends the purchase flow without a purchase, on the main looper.
        click(activity, R.id.g_pay_btn_pay);
        assertEquals(View.GONE, activity.findViewById(R.id.g_pay_thankyou_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.g_pay_btn_pay).getVisibility());
        assertFalse(GPayHelper.checkPremium());
    }
}
