// Stand-in for Google Play Billing (not served here): one purchase the store knows of.
package com.android.billingclient.api;

/**
 * A purchase of one product. The store of this stand-in holds only those that a test adds
 * (BillingClient.addTestPurchase); acknowledgePurchase marks them acknowledged.
 */
public final class Purchase {
    private final String productId;
    private final String productType;
    private final String purchaseToken;
    private final int purchaseState;
    private boolean acknowledged;

    /**
     * For tests only: a not yet acknowledged purchase of productId (of productType, a
     * BillingClient.ProductType) in purchaseState (a Purchase.PurchaseState).
     */
    public Purchase(String productId, String productType, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    String getProductType() {
        return productType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{" + productId + ", state " + purchaseState + ", acknowledged " + acknowledged + "}";
    }

    /**
     * The states a purchase can be in.
     */
    public static final class PurchaseState {
        /**
         * Only PURCHASED is defined here, while the real class also has PENDING (2) and
         * UNSPECIFIED_STATE (0).
         */
        public static final int PURCHASED = 1;

        private PurchaseState() {
        }
    }
}
