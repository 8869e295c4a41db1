// Stand-in for Google Play Billing (not served here): the purchase-query callback.
package com.android.billingclient.api;

import java.util.List;

/**
 * Receives the purchases that a query found.
 */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
