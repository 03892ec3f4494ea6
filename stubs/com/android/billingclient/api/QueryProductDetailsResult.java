package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play billing client (see BillingClient): the products that the store knows. */
public final class QueryProductDetailsResult {
    private final List<ProductDetails> mProductDetails;

    QueryProductDetailsResult(List<ProductDetails> productDetails) {
        mProductDetails = productDetails;
    }

    public List<ProductDetails> getProductDetailsList() {
        return mProductDetails;
    }
}
