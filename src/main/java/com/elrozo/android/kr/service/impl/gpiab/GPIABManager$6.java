/*
 * BillingClientStateListener that stores a GPIABManager and a Runnable, matching the Runnable
 * argument of GPIABManager.startServiceConnection.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class GPIABManager$6 implements BillingClientStateListener {
    final GPIABManager this$0;
    final Runnable val$executeOnSuccess;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(8, GPIABManager$6.class);
        Hidden0.special_clinit_8_30(GPIABManager$6.class);
    }

    GPIABManager$6(GPIABManager manager, Runnable executeOnSuccess) {
        this$0 = manager;
        val$executeOnSuccess = executeOnSuccess;
    }

    /**
     * Both connection callbacks are native and are bound when the static block registers this
     * class; the constructor only stores the manager and the Runnable.
     */
    @Override
    public native void onBillingSetupFinished(BillingResult billingResult);

    @Override
    public native void onBillingServiceDisconnected();
}
