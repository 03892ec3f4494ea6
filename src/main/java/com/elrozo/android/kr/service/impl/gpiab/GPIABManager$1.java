/*
 * Runnable that stores a GPIABManager, a product type string and a PurchasesResponseListener, the
 * same types that GPIABManager.queryPurchasesAsync takes.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.PurchasesResponseListener;

class GPIABManager$1 implements Runnable {
    final GPIABManager this$0;
    final String val$productType;
    final PurchasesResponseListener val$listener;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(3, GPIABManager$1.class);
        Hidden0.special_clinit_3_20(GPIABManager$1.class);
    }

    GPIABManager$1(GPIABManager manager, String productType, PurchasesResponseListener listener) {
        this$0 = manager;
        val$productType = productType;
        val$listener = listener;
    }

    /**
     * The body is native and is bound when the static block registers this class.
     */
    @Override
    public native void run();
}
