package com.android.billingclient.api;

/** Stand-in for the Play billing client (see BillingClient): the purchase token of a consume. */
public final class ConsumeParams {
    private final String mPurchaseToken;

    private ConsumeParams(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String mPurchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            mPurchaseToken = purchaseToken;
            return this;
        }

        /**
         * A null token passes here, while the Play library's build throws.
         */
        public ConsumeParams build() {
            return new ConsumeParams(mPurchaseToken);
        }
    }
}
