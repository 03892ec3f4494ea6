/*
 * Runnable that stores a GPIABManager, AcknowledgePurchaseParams and an
 * AcknowledgePurchaseResponseListener for its run method.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

class GPIABManager$4 implements Runnable {
    final GPIABManager this$0;
    final AcknowledgePurchaseParams val$params;
    final AcknowledgePurchaseResponseListener val$listener;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(6, GPIABManager$4.class);
        Hidden0.special_clinit_6_20(GPIABManager$4.class);
    }

    GPIABManager$4(GPIABManager manager, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this$0 = manager;
        val$params = params;
        val$listener = listener;
    }

    /**
     * Native body, bound by the static block; acknowledgeAsync takes the same listener type along
     * with a purchase token string.
     */
    @Override
    public native void run();
}
