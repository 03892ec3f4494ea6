/*
 * Runnable that stores a GPIABManager, a ProductDetails and an InitiatePurchaseFlowListener, the
 * two arguments that GPIABManager.initiatePurchaseFlow takes.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.ProductDetails;

class GPIABManager$5 implements Runnable {
    final GPIABManager this$0;
    final ProductDetails val$productDetails;
    final GPIABManager.InitiatePurchaseFlowListener val$listener;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(7, GPIABManager$5.class);
        Hidden0.special_clinit_7_20(GPIABManager$5.class);
    }

    GPIABManager$5(GPIABManager manager, ProductDetails productDetails, GPIABManager.InitiatePurchaseFlowListener listener) {
        this$0 = manager;
        val$productDetails = productDetails;
        val$listener = listener;
    }

    /**
     * Native body, bound by the static block's registration of this class.
     */
    @Override
    public native void run();
}
