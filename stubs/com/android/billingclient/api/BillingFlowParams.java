package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play billing client (see BillingClient): what a purchase flow sells. */
public final class BillingFlowParams {
    final List<ProductDetailsParams> mProducts;

    private BillingFlowParams(List<ProductDetailsParams> products) {
        mProducts = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> mProducts;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> products) {
            mProducts = products;
            return this;
        }

        /**
         * Unlike the Play billing library, which throws when no product details are given, this
         * stub builds params from a null or empty list.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(mProducts);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails mProductDetails;

        private ProductDetailsParams(ProductDetails productDetails) {
            mProductDetails = productDetails;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails mProductDetails;

            public Builder setProductDetails(ProductDetails productDetails) {
                mProductDetails = productDetails;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(mProductDetails);
            }
        }
    }
}
