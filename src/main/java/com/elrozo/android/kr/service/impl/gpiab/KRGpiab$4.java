/*
 * Implements GPIABManager.InitiatePurchaseFlowListener, whose single callback gets only an int
 * response code, and passes that code to a native handler alongside the captured service and
 * request.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.elrozo.android.kr.service.KRRequest;

class KRGpiab$4 implements GPIABManager.InitiatePurchaseFlowListener {
    final KRRequest val$req;
    final KRGpiab this$0;

    static {
        APKVISION0.registerNativesForClass(14, KRGpiab$4.class);
        Hidden0.special_clinit_14_20(KRGpiab$4.class);
    }

    KRGpiab$4(KRGpiab service, KRRequest request) {
        this.this$0 = service;
        this.val$req = request;
    }

    @Override
    public native void onInitiatePurchaseFlowResponse(int responseCode);
}
