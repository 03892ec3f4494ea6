/*
 * Same shape as KRGpiab$1: a purchases-query listener whose native handler receives the billing
 * result and purchase list together with the captured service and request.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.elrozo.android.kr.service.KRRequest;

import java.util.List;

class KRGpiab$2 implements PurchasesResponseListener {

    final KRGpiab this$0;
    final KRRequest val$req;

    static {
        // Runs once at class initialization, before any instance exists, so it precedes every
        // callback.
        APKVISION0.registerNativesForClass(12, KRGpiab$2.class);
        Hidden0.special_clinit_12_20(KRGpiab$2.class);
    }

    KRGpiab$2(KRGpiab service, KRRequest request) {
        this.this$0 = service;
        this.val$req = request;
    }

    @Override
    public native void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
