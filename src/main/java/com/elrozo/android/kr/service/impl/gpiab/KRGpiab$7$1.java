/*
 * Receives purchase updates from the Play Billing library and hands the billing result and
 * purchase list to a native handler; it keeps a reference to the enclosing KRGpiab$7 runnable
 * rather than to the service directly.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

class KRGpiab$7$1 implements PurchasesUpdatedListener {
    final KRGpiab$7 this$1;

    static {
        APKVISION0.registerNativesForClass(17, KRGpiab$7$1.class);
        Hidden0.special_clinit_17_20(KRGpiab$7$1.class);
    }

    KRGpiab$7$1(KRGpiab$7 runnable) {
        this.this$1 = runnable;
    }

    @Override
    public native void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
