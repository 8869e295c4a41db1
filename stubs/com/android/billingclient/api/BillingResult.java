// Stand-in for Google Play Billing (not served here): the outcome of a store call.
package com.android.billingclient.api;

/**
 * A response code (BillingClient.BillingResponseCode) with a message for logs.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{" + responseCode + ", " + debugMessage + "}";
    }
}
