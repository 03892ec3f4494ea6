/*
 * Runs a Google Play licensing check and keeps its outcome in three fields that the getters
 * return. initService stores the activity, and getPublicKey uses it to read the
 * "developer_public_key" meta-data. Each check then builds a new LicensingServiceHelper with that
 * key and passes it an inner callback, which sets the status to 0 (allowed), 2 (not allowed) or 3
 * (application error). createRequestCheckLicense links the result to a KRRequest that callers can
 * poll. enforceLicense instead shows the paywall and exits on denial. onDestroy releases the
 * latest helper.
 */
package com.elrozo.android.kr.service.impl.glvl2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.licensingservicehelper.LicensingServiceCallback;
import com.google.licensingservicehelper.LicensingServiceHelper;
import com.elrozo.android.kr.service.IKRService;
import com.elrozo.android.kr.service.IKRServiceActivityEvents;
import com.elrozo.android.kr.service.IKRServiceLicense;
import com.elrozo.android.kr.service.KRRequest;
import com.elrozo.android.kr.service.KRRequestsManager;

import java.util.Hashtable;

public class KRGlvl2 implements IKRService, IKRServiceActivityEvents, IKRServiceLicense {

    private static final String TAG = "services.KRGlvl2";

    private LicensingServiceHelper licensingServiceHelper;
    private Hashtable<String, String> mServiceParams;
    private Activity mActivity;

    /**
     * -1 means no result yet; both check methods and initService reset it to -1.
     */
    private int mLicenseStatus = -1;
    private String mLicensePayload = null;
    private String mLicenseData = null;

    /**
     * Callback handed to checkLicense; its req and showPaywall fields decide whether a request is
     * signalled and whether denial ends the app.
     */
    private class KRLicensingServiceCallback implements LicensingServiceCallback {

        private KRLicensingServiceCallback(Activity activity) {
            mActivity = activity;
        }

        /**
         * Set from the constructor argument and used to reach the main looper and to finish the
         * activity.
         */
        private Activity mActivity;
        public KRRequest req = null;
        public boolean showPaywall = false;


        @Override
        public void allow(String pl, String data) {
            Log.d(TAG, "KRLicensingServiceCallback: Allow access!");
            mLicenseStatus = 0;
            mLicensePayload = pl;
            mLicenseData = data;
            // Only createRequestCheckLicense sets req; the enforceLicense path leaves it null, so
            // no request is signalled there.
            if (req != null) {
                req.decPending();
            }
        }

        @Override
        public void dontAllow(PendingIntent paywallIntent) {
            Log.d(TAG, "KRLicensingServiceCallback: No access!");
            mLicenseStatus = 2;
            mLicensePayload = null;
            mLicenseData = null;
            if (req != null) {
                req.decPending();
            }
            // Only enforceLicense sets this, so a polled check just records status 2 and leaves
            // the app running.
            if (showPaywall) {
                Log.d(TAG, "KRLicensingServiceCallback: Showing paywall...");
                showPaywall(paywallIntent);
            }
        }

        @Override
        public void applicationError(final String text) {
            mLicenseStatus = 3;
            mLicensePayload = null;
            mLicenseData = null;
            if (req != null) {
                // Error code 70 goes with the helper's message text, while a successful outcome
                // only decrements the pending count.
                req.setError(70, text);
            }
            Log.e(TAG, String.format("KRLicensingServiceCallback: Application error: %s", text));
            // The finish and exit are posted to the main looper, so they run on the main thread
            // whichever thread delivers the callback.
            final Handler handler = new Handler(mActivity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mActivity.finish();
                    System.exit(0);
                }
            });
        }
    }

    /**
     * Returns null when the package can't be found or when the app has no meta-data bundle,
     * because reading a null metaData raises the caught NullPointerException.
     */
    private String getPublicKey() {
        String ret = null;
        try {
            PackageManager pm = mActivity.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(mActivity.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            ret = bundle.getString("developer_public_key");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return ret;
    }

    /**
     * On the main thread, launches the paywall intent when there is one, then finishes the
     * activity either way and ends the process one second later.
     */
    private void showPaywall(final PendingIntent paywallIntent) {
        final Handler handler = new Handler(mActivity.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
            Log.d(TAG, "Showing paywall");
            if (paywallIntent != null) {
                try {
                    licensingServiceHelper.showPaywall(paywallIntent);
                } catch (IntentSender.SendIntentException e2) {
                    Log.e(TAG, "Error launching payall", e2);
                }
            } else {
                Log.e(TAG, "Paywall intent is null");
            }
            mActivity.finish();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            }, 1000);
            }
        });
    }

    @Override
    public int createRequestCheckLicense() {
        Log.d(TAG, "Creating license check request");
        // Reset before the key lookup so that a status from an earlier check isn't read as this
        // check's result.
        mLicenseStatus = -1;
        KRRequest result = KRRequestsManager.getInstance().createRequest(3, 700);
        String key = getPublicKey();
        // With no key, the method returns -1 instead of a request id, and no check is started.
        if (key == null) {
            return -1;
        }
        // Each check replaces any earlier helper, so onDestroy only releases the most recent one.
        licensingServiceHelper = new LicensingServiceHelper(mActivity, key);
        KRLicensingServiceCallback cb = new KRLicensingServiceCallback(mActivity);
        cb.req = result;
        cb.showPaywall = false;
        licensingServiceHelper.checkLicense(cb);
        // Callers poll this id; status, payload and data are read through the getters once the
        // callback has run.
        return result.mId;
    }

    @Override
    public void enforceLicense() {
        Log.d(TAG, "Checking license asynchronously");
        // There is no request and no return value; the outcome shows only through getLicenseStatus
        // and, on denial, through the paywall and exit.
        mLicenseStatus = -1;
        String key = getPublicKey();
        if (key == null) {
            return;
        }
        licensingServiceHelper = new LicensingServiceHelper(mActivity, key);
        KRLicensingServiceCallback cb = new KRLicensingServiceCallback(mActivity);
        cb.showPaywall = true;
        licensingServiceHelper.checkLicense(cb);
    }

    @Override
    public String getLicenseData() {
        return mLicenseData;
    }

    @Override
    public String getLicensePayload() {
        return mLicensePayload;
    }

    @Override
    public int getLicenseStatus() {
        return mLicenseStatus;
    }

    @Override
    public int getServiceStatus() {
        return 1;
    }

    @Override
    public boolean initService(Hashtable<String, String> serviceParams, Activity activity) {
        mServiceParams = serviceParams;
        mActivity = activity;
        mLicenseStatus = -1;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The helper is null when no check has run yet or when the key was missing.
        if (licensingServiceHelper != null) {
            Log.d(TAG, "Destroying licensingHelper helper.");
            licensingServiceHelper.onDestroy();
        }
        licensingServiceHelper = null;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is never consumed here.
        return false;
    }

}
