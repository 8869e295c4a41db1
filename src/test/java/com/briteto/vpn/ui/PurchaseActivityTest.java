/*
 * Opens PurchaseActivity with an intent carrying the from_intro flag. It checks the pager, plan
 * selection, price labels, purchase launches, restore and close against the test store that
 * BillingClient exposes. Products added with addTestProduct are visible once the main looper has
 * drained, and resetTestStore after each test keeps products and launched ids from reaching the
 * next test. Premium state is read back through Prefs to show that neither launching a purchase
 * nor a failed restore grants it.
 */
package com.briteto.vpn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.briteto.vpn.R;
import com.briteto.vpn.adapters.InfiniteAdapter;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Purchase screen: pager, plan choice, prices, buy, restore and close. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @After
    public void emptyStore() {
        // The test store is reached through static calls, so its products and launched ids outlive
        // a test unless they are cleared here.
        BillingClient.resetTestStore();
    }

    private static PurchaseActivity open(boolean fromIntro) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)
                .putExtra("from_intro", fromIntro);
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        // Draining the main looper lets queued work such as product queries finish before the
        // caller reads the views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void pagerIndicatorAndPlanChoice() {
        PurchaseActivity a = open(false);
        assertTrue(a.binding.viewpager.getAdapter() instanceof InfiniteAdapter);
        // Three intro pages, with the indicator starting on the first.
        assertEquals(3, a.binding.indicator.getIndicatorCount());
        assertEquals(0, a.binding.indicator.getSelectedIndex());
        String titles = "";
        // Joins the title of every child the pager has laid out with "|", so one contains check
        // can find the first intro title; the joined string doubles as the failure message.
        for (int i = 0; i < a.binding.viewpager.getChildCount(); i++) {
            titles += ((TextView) a.binding.viewpager.getChildAt(i).findViewById(R.id.title)).getText() + "|";
        }
        assertTrue(titles, titles.contains(a.getString(R.string.intro_title_1) + "|"));

        // Yearly is selected by default, and clicking one plan deselects the other. After month is
        // chosen, the yearly card's background drops to alpha 0.4, compared with zero tolerance.
        assertTrue(a.binding.rlYear.isSelected());
        a.binding.rlMonth.performClick();
        assertTrue(a.binding.rlMonth.isSelected());
        assertFalse(a.binding.rlYear.isSelected());
        assertEquals(0.4f, a.binding.bgHolderYear.getAlpha(), 0f);
        a.binding.rlYear.performClick();
        assertTrue(a.binding.rlYear.isSelected());
        assertFalse(a.binding.rlMonth.isSelected());
    }

    @Test
    public void pricesShownAndGetPremiumLaunchesChosenPlan() {
        // getYearlyPrice reads the second offer.
        BillingClient.addTestProduct(new ProductDetails("sub_year", BillingClient.ProductType.SUBS, Arrays.asList(
                new SubscriptionOfferDetails("trial", Collections.singletonList(new PricingPhase("Free", "USD", 0))),
                new SubscriptionOfferDetails("year", Collections.singletonList(new PricingPhase("$19.99", "USD", 19_990_000))))));
        // Pricing amounts are in micros, so 19_990_000 is 19.99; the label shows the phase's
        // formatted string "$19.99" as given.
        PurchaseActivity a = open(false);
        assertEquals("$19.99", a.binding.yearlyPrice.getText().toString());
        // The original price is a fixed "100 $" label, drawn struck through as the next check
        // confirms.
        assertEquals("100 $", a.binding.yearlyOrigin.getText().toString());
        assertTrue((a.binding.yearlyOrigin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // With yearly selected by default, both buttons launch sub_year, which gives two launched
        // ids.
        a.binding.getPremium.performClick();
        a.binding.startTrials.performClick();
        assertEquals(Arrays.asList("sub_year", "sub_year"), BillingClient.getLaunchedProductIds());
        // Launching a purchase alone leaves premium at 0.
        assertEquals(0, new Prefs(a).getPremium());
    }

    @Test
    public void restoreWithoutPurchaseSaysSoAndStaysFree() {
        PurchaseActivity a = open(false);
        // Premium is set to 1 first, so the restore can be seen resetting it to 0 rather than just
        // leaving it unchanged.
        new Prefs(a).setPremium(1);
        a.binding.restorePurchase.performClick();
        // The restore result is delivered through the looper, so it is drained before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Oops, No purchase found.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new Prefs(a).getPremium());
    }

    @Test
    public void closeGoesHomeWithGiftOnlyFromIntro() {
        // From the intro, close starts HomeActivity with show_gift true and finishes; otherwise
        // close only finishes and starts nothing.
        PurchaseActivity fromIntro = open(true);
        fromIntro.binding.close.performClick();
        Intent home = shadowOf(fromIntro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("show_gift", false));
        assertTrue(fromIntro.isFinishing());

        PurchaseActivity other = open(false);
        other.binding.close.performClick();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
