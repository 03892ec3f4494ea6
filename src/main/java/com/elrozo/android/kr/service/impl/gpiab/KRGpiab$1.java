/*
 * Passes the Play Billing library's reply to a purchases query to a native handler, along with the
 * service object and the request that started the query.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.elrozo.android.kr.service.KRRequest;

import java.util.List;

class KRGpiab$1 implements PurchasesResponseListener {
    final KRGpiab this$0;
    /**
     * Kept because the callback's arguments carry no reference to the request they answer.
     */
    final KRRequest val$req;

    static {
        APKVISION0.registerNativesForClass(11, KRGpiab$1.class);
        Hidden0.special_clinit_11_20(KRGpiab$1.class);
    }

    KRGpiab$1(KRGpiab service, KRRequest request) {
        this.this$0 = service;
        this.val$req = request;
    }

    @Override
    public native void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
