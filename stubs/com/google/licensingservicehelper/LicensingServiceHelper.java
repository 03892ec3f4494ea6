package com.google.licensingservicehelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;

/**
 * Stand-in for the Play licensing client, whose licence server can't be had here: every check is
 * refused, with a paywall that opens the app's store page.
 */
public class LicensingServiceHelper {
    private final Activity mActivity;
    private LicensingServiceCallback mCallback;

    public LicensingServiceHelper(Activity activity, String publicKey) {
        mActivity = activity;
    }

    public void checkLicense(LicensingServiceCallback callback) {
        mCallback = callback;
        Intent store = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + mActivity.getPackageName()));
        final PendingIntent paywall = PendingIntent.getActivity(mActivity, 0, store, PendingIntent.FLAG_IMMUTABLE);
        new Handler(mActivity.getMainLooper()).post(() -> {
            if (mCallback != null) {
                mCallback.dontAllow(paywall);
            }
        });
    }

    public void showPaywall(PendingIntent paywallIntent) throws IntentSender.SendIntentException {
        mActivity.startIntentSender(paywallIntent.getIntentSender(), null, 0, 0, 0);
    }

    public void onDestroy() {
        mCallback = null;
    }
}
