package com.android.billingclient.api;

/** Stand-in for the Play billing client (see BillingClient). */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
