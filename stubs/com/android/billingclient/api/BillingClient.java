// Stand-in for Google Play Billing (not served here): the client of the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A store that answers at once (callbacks run synchronously on the calling thread). It connects
 * OK and knows no purchases and no products: the store is unpaid unless a test adds them with
 * addTestPurchase / addTestProduct. A purchase flow buys nothing: it answers OK and then tells
 * the PurchasesUpdatedListener USER_CANCELED.
 */
public class BillingClient {
    private static final String TAG = "BillingStandIn";

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<ProductDetails> testProducts = new ArrayList<>();
    private static final List<String> launchedProductIds = new ArrayList<>();

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** For tests only: the store from now on holds this purchase. */
    public static synchronized void addTestPurchase(Purchase purchase) {
        testPurchases.add(purchase);
    }

    /** For tests only: the store from now on sells this product. */
    public static synchronized void addTestProduct(ProductDetails productDetails) {
        testProducts.add(productDetails);
    }

    /** For tests only: the product ids of every purchase flow launched since the last reset. */
    public static synchronized List<String> getLaunchedProductIds() {
        return new ArrayList<>(launchedProductIds);
    }

    /** For tests only: back to the unpaid store with no products and no launched flows. */
    public static synchronized void resetTestStore() {
        testPurchases.clear();
        testProducts.clear();
        launchedProductIds.clear();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(ok());
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getProductType().equals(params.productType)) {
                    found.add(purchase);
                }
            }
        }
        listener.onQueryPurchasesResponse(ok(), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Purchase owned = null;
        synchronized (BillingClient.class) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                    owned = purchase;
                    break;
                }
            }
        }
        if (owned == null) {
            listener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "unknown purchase token"));
            return;
        }
        owned.setAcknowledged();
        listener.onAcknowledgePurchaseResponse(ok());
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product asked : params.productList) {
                for (ProductDetails product : testProducts) {
                    if (product.getProductId().equals(asked.productId)
                            && product.getProductType().equals(asked.productType)) {
                        found.add(product);
                    }
                }
            }
        }
        listener.onProductDetailsResponse(ok(), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        synchronized (BillingClient.class) {
            for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
                launchedProductIds.add(p.productDetails.getProductId());
            }
        }
        Log.i(TAG, "purchase flow launched and cancelled: nothing is bought here");
        if (purchasesUpdatedListener != null) {
            purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "stand-in sells nothing"), null);
        }
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /**
     * Builds a client; the listener hears the outcome of purchase flows.
     */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This stub builds with no listener, while the real builder throws
         * IllegalArgumentException when no PurchasesUpdatedListener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Product types. */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Response codes of BillingResult. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
