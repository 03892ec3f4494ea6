/*
 * Runnable that stores a GPIABManager, a QueryProductDetailsParams and a
 * ProductDetailsResponseListener, the types that GPIABManager.queryProductDetailsAsync takes.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;

class GPIABManager$2 implements Runnable {
    final GPIABManager this$0;
    final QueryProductDetailsParams val$params;
    final ProductDetailsResponseListener val$listener;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(4, GPIABManager$2.class);
        Hidden0.special_clinit_4_20(GPIABManager$2.class);
    }

    GPIABManager$2(GPIABManager manager, QueryProductDetailsParams params, ProductDetailsResponseListener listener){
        this$0 = manager;
        val$params = params;
        val$listener = listener;
    }

    /**
     * Native body, bound by the static block's registration; the constructor only stores its three
     * arguments.
     */
    @Override
    public native void run();
}
