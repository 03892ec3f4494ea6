/*
 * Runnable that stores a GPIABManager, ConsumeParams and a ConsumeResponseListener for use by its
 * run method.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

class GPIABManager$3 implements Runnable {
    final GPIABManager this$0;
    final ConsumeParams val$consumeParams;
    final ConsumeResponseListener val$listener;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(5, GPIABManager$3.class);
        Hidden0.special_clinit_5_20(GPIABManager$3.class);
    }

    GPIABManager$3(GPIABManager manager, ConsumeParams params, ConsumeResponseListener listener){
        this$0 = manager;
        val$consumeParams = params;
        val$listener = listener;
    }

    /**
     * Native body, bound when the static block registers the class; consumeAsync takes the same
     * listener type but a token string, not ConsumeParams.
     */
    @Override
    public native void run();
}
