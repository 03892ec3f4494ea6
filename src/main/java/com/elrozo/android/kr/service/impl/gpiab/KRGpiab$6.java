/*
 * Handles the reply to an acknowledge call by passing the BillingResult to a native handler with
 * the service and request.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.elrozo.android.kr.service.KRRequest;

class KRGpiab$6 implements AcknowledgePurchaseResponseListener {
    final KRRequest val$req;
    /**
     * The acknowledge callback gets only a BillingResult, so the purchase token is captured here
     * to identify which purchase the reply is about.
     */
    final String val$fPurchaseToken;
    final KRGpiab this$0;

    static {
        APKVISION0.registerNativesForClass(16, KRGpiab$6.class);
        Hidden0.special_clinit_16_20(KRGpiab$6.class);
    }

    KRGpiab$6(KRGpiab service, KRRequest request, String token) {
        this$0 = service;
        val$req = request;
        val$fPurchaseToken = token;
    }

    @Override
    public native void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
