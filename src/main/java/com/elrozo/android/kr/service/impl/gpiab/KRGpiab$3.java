/*
 * Receives the result of a product details query, a BillingResult plus a
 * QueryProductDetailsResult, and forwards both to a native handler together with the service and
 * the originating request.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.elrozo.android.kr.service.KRRequest;

class KRGpiab$3 implements ProductDetailsResponseListener {
    /**
     * Final and set only in the constructor, so each listener instance answers exactly one
     * request.
     */
    final KRRequest val$req;
    final KRGpiab this$0;

    static {
        APKVISION0.registerNativesForClass(13, KRGpiab$3.class);
        Hidden0.special_clinit_13_20(KRGpiab$3.class);
    }

    KRGpiab$3(KRGpiab service, KRRequest request) {
        this.this$0 = service;
        this.val$req = request;
    }

    @Override
    public native void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
