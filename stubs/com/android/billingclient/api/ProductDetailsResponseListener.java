// Stand-in for Google Play Billing (not served here): the product-query callback.
package com.android.billingclient.api;

import java.util.List;

/**
 * Receives the products that a query found.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
