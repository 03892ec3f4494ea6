package com.android.billingclient.api;

/** Stand-in for the Play billing client (see BillingClient). */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
