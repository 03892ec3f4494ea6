/*
 * Forwards the result of a consume call, a BillingResult and the purchase token it applies to, to
 * a native handler together with the service and the request that asked for the consume.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.elrozo.android.kr.service.KRRequest;

class KRGpiab$5 implements ConsumeResponseListener {
    final KRRequest val$req;
    final KRGpiab this$0;

    static {
        APKVISION0.registerNativesForClass(15, KRGpiab$5.class);
        Hidden0.special_clinit_15_20(KRGpiab$5.class);
    }

    KRGpiab$5(KRGpiab service, KRRequest request) {
        this.this$0 = service;
        this.val$req = request;
    }

    @Override
    public native void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
