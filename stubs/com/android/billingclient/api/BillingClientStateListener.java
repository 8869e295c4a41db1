// Stand-in for Google Play Billing (not served here): connection callbacks.
package com.android.billingclient.api;

/**
 * Told when the connection to the store is ready or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
