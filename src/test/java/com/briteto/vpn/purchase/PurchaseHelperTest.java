/*
 * Drives PurchaseHelper and App's subscription check against the billing client's in-memory test
 * store, and reads the resulting premium flag from Prefs. Tests add a purchase with buy(), clear
 * the store with resetTestStore and call the check through reflection. The verify path is also
 * checked for acknowledging the purchase, starting SplashScreenActivity and finishing the current
 * activity. The store is emptied after every test so the next application start sees no purchase.
 */
package com.briteto.vpn.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.briteto.vpn.App;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Subscription state through the billing stand-in: only a purchase added by the test makes premium. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHelperTest {
    /**
     * A fresh activity is built for each test instance; Prefs reads through its context, so the
     * assertions see what the code under test stored.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Prefs prefs = new Prefs(activity);

    /** Emptied after each test: App.onCreate of the next test queries the store before @Before. */
    @After
    public void emptyStore() {
        BillingClient.resetTestStore();
    }

    private static Purchase buy() {
        // Adds one subscription in the PURCHASED state and returns it, so a test can later check
        // whether it was acknowledged.
        Purchase p = new Purchase("sub_year", BillingClient.ProductType.SUBS, "token-1", Purchase.PurchaseState.PURCHASED);
        BillingClient.addTestPurchase(p);
        return p;
    }

    /** App.checkSubscription is package-private in com.briteto.vpn. */
    private static void checkSubscription() throws Exception {
        // invoke needs the running application to be an App instance, otherwise it throws.
        java.lang.reflect.Method check = App.class.getDeclaredMethod("checkSubscription");
        check.setAccessible(true);
        check.invoke(RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkSubscriptionAndRestoreFollowTheStore() throws Exception {
        buy();
        checkSubscription();
        assertEquals(1, prefs.getPremium());
        // Emptying the store must turn premium back off, so the flag has to follow the store and
        // not only ever be set.
        BillingClient.resetTestStore();
        checkSubscription();
        assertEquals(0, prefs.getPremium());
        buy();
        // restorePurchases reads the store again and sets premium from the purchase added just
        // before.
        new PurchaseHelper(activity).restorePurchases(activity);
        assertEquals(1, prefs.getPremium());
    }

    @Test
    public void verifyAcknowledgesMakesPremiumAndRestarts() {
        Purchase purchase = buy();
        new PurchaseHelper(activity).onCheckVerifyPurchase();
        assertTrue(purchase.isAcknowledged());
        assertEquals(1, prefs.getPremium());
        assertEquals(SplashScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void verifyWithUnpaidStoreStaysFree() {
        assertEquals(0, prefs.getPremium()); // after App start
        new PurchaseHelper(activity).onCheckVerifyPurchase();
        // Idles so that any callback posted to the main thread has run before asserting that
        // nothing changed.
        ShadowLooper.idleMainLooper();
        assertEquals(0, prefs.getPremium());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
