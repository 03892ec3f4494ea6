package com.google.licensingservicehelper;

import android.app.PendingIntent;

/** Stand-in for the licensing client's callback (see LicensingServiceHelper). */
public interface LicensingServiceCallback {
    void allow(String payload, String data);

    void dontAllow(PendingIntent paywallIntent);

    void applicationError(String text);
}
