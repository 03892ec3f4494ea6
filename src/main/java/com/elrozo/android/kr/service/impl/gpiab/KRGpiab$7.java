/*
 * A Runnable that captures the service and an Activity and does its work in a native run(); it is
 * the outer object for the KRGpiab$7$1 purchases-updated listener.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import android.app.Activity;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

class KRGpiab$7 implements Runnable {
    final Activity val$fmActivity;
    final KRGpiab this$0;

    static {
        APKVISION0.registerNativesForClass(18, KRGpiab$7.class);
        Hidden0.special_clinit_18_20(KRGpiab$7.class);
    }

    KRGpiab$7(KRGpiab service, Activity activity) {
        this.this$0 = service;
        this.val$fmActivity = activity;
    }

    @Override
    public native void run();
}
