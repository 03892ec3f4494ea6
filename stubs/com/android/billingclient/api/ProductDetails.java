package com.android.billingclient.api;

/** Stand-in for the Play billing client (see BillingClient): a one-time product of the store. */
public final class ProductDetails {
    private final String mProductId;
    private final String mTitle;
    private final String mDescription;
    private final OneTimePurchaseOfferDetails mOffer;

    public ProductDetails(String productId, String title, String description, String formattedPrice,
            long priceAmountMicros, String priceCurrencyCode) {
        mProductId = productId;
        mTitle = title;
        mDescription = description;
        mOffer = new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, priceCurrencyCode);
    }

    public String getProductId() {
        return mProductId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Never null in this stub, while the Play library returns null for products without a one-time
     * offer, such as subscriptions.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return mOffer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String mFormattedPrice;
        private final long mPriceAmountMicros;
        private final String mPriceCurrencyCode;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            mFormattedPrice = formattedPrice;
            mPriceAmountMicros = priceAmountMicros;
            mPriceCurrencyCode = priceCurrencyCode;
        }

        public String getFormattedPrice() {
            return mFormattedPrice;
        }

        public long getPriceAmountMicros() {
            return mPriceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return mPriceCurrencyCode;
        }
    }
}
