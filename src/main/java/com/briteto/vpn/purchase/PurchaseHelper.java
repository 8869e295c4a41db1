/*
 * Wraps the Google Play Billing client for the app's subscriptions. It connects, reads the yearly
 * plan's price, starts a purchase, acknowledges bought subscriptions and restores premium status.
 * The billingClient field is replaced by init and restorePurchases, and the other methods use
 * whichever client was stored last, so queries need a client that establishConnection or
 * restorePurchases has connected. Product details reach productDetailsList only through
 * getYearlyPrice, and launchPurchaseFlow(int) can only start a purchase for a product found there.
 * Both a successful acknowledgement and a restore record the result through Prefs.setPremium.
 */
package com.briteto.vpn.purchase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.briteto.vpn.App;
import com.briteto.vpn.new_ads.Prefs;
import com.briteto.vpn.ui.SplashScreenActivity;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHelper {
    /**
     * Activity used to build clients and Prefs, to show the billing UI and to start the splash
     * screen; restart also finishes it and its task affinity.
     */
    Activity context;
    BillingClient billingClient;
    /**
     * Filled only by getYearlyPrice, which appends on every successful query, so repeated calls
     * can hold the same product more than once; launchPurchaseFlow takes the first match.
     */
    List<ProductDetails> productDetailsList = new ArrayList<>();

    /**
     * Builds a client but does not connect it, and its purchases-updated listener is empty, so the
     * outcome of a purchase flow on this client is not handled here.
     */
    public PurchaseHelper(Activity context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().
                setListener((billingResult, list) -> {

                }).build();
    }

    // acknowledge any purchased but not yet acknowledged subscriptions
    public void onCheckVerifyPurchase() {
        try {
            if (billingClient != null) {
                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams
                        .newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();
                // The listener runs after this method has returned, so the surrounding try/catch
                // covers only building and sending the query, not the loop over purchases.
                billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : purchases) {
                            // Purchases still in the PENDING state are skipped, and so are ones
                            // already acknowledged; a later call picks up a pending purchase once
                            // Play reports it as PURCHASED.
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged()) {
                                    verifySubPurchase(purchase);
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // verify purchase
    void verifySubPurchase(Purchase purchases) {
        try {
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();
            // Premium is written only after Play confirms the acknowledgement. On any other
            // response code Prefs is left unchanged and the purchase stays unacknowledged, so the
            // next onCheckVerifyPurchase pass tries again.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    App.trackingEvent("sub_ok_year_sale");
                    Prefs prefs = new Prefs(context);
                    prefs.setPremium(1);
                    restart();
                } else {
                    App.trackingEvent("sub_failed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * finishAffinity closes this activity and the ones below it in the same task, so after premium
     * is set the UI comes back only through SplashScreenActivity.
     */
    private void restart() {
        Intent mStartActivity = new Intent(context, SplashScreenActivity.class);
        context.startActivity(mStartActivity);
        context.finishAffinity();
    }

    /**
     * Any client stored earlier, including the one from the constructor, is replaced before
     * connecting, so later queries and flows go through this new client.
     */
    public void init(InitCallback callback) {
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                }).build();
        establishConnection(callback);
    }
    /**
     * callback.onSuccess runs only for an OK setup result, and any other code calls nothing, so
     * the caller gets no failure signal. After a disconnect it starts the connection again with
     * the same callback, so onSuccess can fire once more after each successful reconnect.
     */
    private void establishConnection(InitCallback callback) {
        try {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    establishConnection(callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports, for each returned product, the formatted price, the currency code and the
     * whole-unit amount of the first pricing phase of its second offer (index 1). Example:
     * 29990000 micros / 1000000f gives 29.99, which Math.round makes 30. A product with fewer than
     * two offers throws inside the loop, which is caught and passed to onFail. A non-OK response
     * or an empty result calls neither callback method.
     */
    public void getYearlyPrice(QueryPurchaseCallback callback) {
        try {
            ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("sub_year")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());

            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build();

            billingClient.queryProductDetailsAsync(
                    params,
                    (billingResult, queriedDetailsList) -> {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            // Kept in its own try so that a failure to store the details does not
                            // stop the price from being reported below.
                            try {
                                productDetailsList.addAll(queriedDetailsList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                for (ProductDetails pr : queriedDetailsList) {
                                    String price = pr.getSubscriptionOfferDetails().get(1)
                                            .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    Log.e("xnxx", "onPricesUpdated: " + price);
                                    callback.onSuccess(pr.getSubscriptionOfferDetails().get(1)
                                            .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice(),
                                            pr.getSubscriptionOfferDetails().get(1)
                                                    .getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode(),
                                            Math.round(pr.getSubscriptionOfferDetails().get(1)
                                                    .getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 1000000f)
                                    );

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // onFail is called at most once here, but a product handled before
                                // the throwing one may already have produced onSuccess.
                                callback.onFail(e);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFail(e);
        }
    }

    /**
     * The analytics event is tracked before the search, so it is recorded even when no matching
     * product is found. planeType 0 selects "sub_month" and any other value selects "sub_year", so
     * 1 and 2 both pick the yearly plan. Nothing is launched when productDetailsList lacks that
     * product.
     */
    public void launchPurchaseFlow(int planeType) {
        App.trackingEvent("action_get_premium");
        try {
            for (ProductDetails pr : productDetailsList) {
                if (pr.getProductId().equals(planeType == 0 ? "sub_month" : "sub_year")) {
                    launchPurchaseFlow(pr);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * launchBillingFlow shows Play's purchase screen over context. The purchase result goes to the
     * empty listener given when the client was built, so granting premium afterwards depends on
     * onCheckVerifyPurchase or restorePurchases.
     */
    private void launchPurchaseFlow(ProductDetails skuDetails) {
        try {
            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                    ImmutableList.of(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(skuDetails)
                                    .setOfferToken(skuDetails.
                                            getSubscriptionOfferDetails().get(0).getOfferToken())
                                    // the offer token comes from the first subscription offer
                                    .build()
                    );

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build();

            // Launch the billing flow
            billingClient.launchBillingFlow(context, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses its own Activity argument, which shadows the field, for Prefs, the new client and the
     * toast. The new client is also stored in billingClient, so later calls go through it. Premium
     * becomes 1 if a PURCHASED subscription is found and 0 if none is. A non-OK setup or query
     * result only logs and leaves premium as it was.
     */
    public void restorePurchases(Activity context) {
        Prefs prefs = new Prefs(context);

        BillingClient finalBillingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                }).build();

        billingClient = finalBillingClient;
        finalBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();
                    finalBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Purchase activePurchase = null;
                                // The first PURCHASED entry wins. Pending purchases do not count,
                                // and acknowledgement is not checked here, so an unacknowledged
                                // but purchased subscription still restores premium.
                                for (Purchase purchase : purchases) {
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        activePurchase = purchase;
                                        break;
                                    }
                                }
                                if (activePurchase != null) {
                                    //Subscription is active
                                    Log.d("restorePurchases", activePurchase.getPurchaseToken());
                                    prefs.setPremium(1);
                                } else {
                                    Log.e("restorePurchases", "NOT FOUND");
                                    // runOnUiThread posts the toast to the activity's main thread,
                                    // whatever thread the billing callback runs on.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, ("Oops, No purchase found."), Toast.LENGTH_SHORT).show();
                                        }
                                    });

                                    prefs.setPremium(0);
                                }

                            } else {
                                Log.e("restorePurchases", "NOT OK");

                            }
                        }
                    });
                } else {
                    // The BillingClient is not ready.
                    Log.e("restorePurchases", "onBillingSetupFinished: ");
                }
            }

            // Unlike establishConnection, a disconnect here does not start the connection again,
            // so a restore cut off before setup finishes reports nothing.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public interface QueryPurchaseCallback {
        /**
         * cleanPrice is the price rounded to whole currency units, as computed in getYearlyPrice.
         */
        void onSuccess(String price, String currencyCode, long cleanPrice);
        void onFail(Exception e);
    }

    public interface InitCallback {
        /**
         * Called only on a successful setup, and possibly again after each reconnect made by
         * establishConnection.
         */
        void onSuccess();
    }

}
