// Stand-in for Google Play Billing (not served here): the purchase-flow callback.
package com.android.billingclient.api;

import java.util.List;

/**
 * Told the result of a purchase flow; purchases is null when nothing was bought.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
