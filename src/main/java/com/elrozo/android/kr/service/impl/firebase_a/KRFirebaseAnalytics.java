/*
 * Forwards app analytics calls to Firebase Analytics through one shared FirebaseAnalytics instance
 * that initService obtains for the activity, with collection turned on. The two logging methods
 * send events with no parameter, one parameter, or several parsed from a delimited string.
 * setAnalyticsConsent builds four consent flags from a boolean default, with optional overrides
 * from a four-character code. initService has to run first, because the logging methods use
 * mFirebaseA without checking it; setAnalyticsConsent instead returns without doing anything while
 * it is null.
 */
package com.elrozo.android.kr.service.impl.firebase_a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elrozo.android.kr.service.IKRService;
import com.elrozo.android.kr.service.IKRServiceAnalytics;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class KRFirebaseAnalytics implements IKRService, IKRServiceAnalytics {

    private static final String TAG = "KRFirebaseAnalytics";

    private FirebaseAnalytics mFirebaseA = null;


    /**
     * Always returns an empty string, so callers get no analytics user id from this service.
     */
    @Override
    public String getAnalyticsUID() {
        return "";
    }

    @Override
    public int getServiceStatus() {
        return 1;
    }

    @Override
    public boolean initService(Hashtable<String, String> serviceParams, Activity activity) {
        mFirebaseA = FirebaseAnalytics.getInstance(activity);
        mFirebaseA.setAnalyticsCollectionEnabled(true);
        return true;
    }

    @Override
    public void logAnalyticsEvent(String key, String option, String value) {
        Log.d(TAG, "Logging Firebase event " + key);

        Bundle params = null;
        // A null or empty option, or a null value, sends the event with a null bundle; for example
        // ("level_up", "", "5") logs level_up with no parameters.
        if (option != null && !option.equals("") && value != null) {
            params = new Bundle();
            params.putString(option,value);
        }
        mFirebaseA.logEvent(key, params);
    }

    @Override
    public void logAnalyticsEventMultiparam(String key, String params_string) {
        Log.d(TAG, "Logging Firebase event " + key + " " + params_string);

        Bundle params = new Bundle();
        // Pairs are separated by ";;" and name from value by "=="; for example "score==10;;mode"
        // stores score="10" and mode=".".
        String[] params_array = params_string.split(";;");
        for (String param: params_array) {
            String[] option_value = param.split("==");
            if (option_value.length >= 1) {
                // A piece without "==" keeps its whole text as the name and gets "." as its value.
                params.putString(option_value[0], (option_value.length >= 2 ? option_value[1] : "."));
            }
        }
        mFirebaseA.logEvent(key, params);
    }

    @Override
    public void setAnalyticsConsent(boolean consent, String params) {
        if (mFirebaseA == null) {
            return;
        }
        FirebaseAnalytics.ConsentStatus def = consent ? FirebaseAnalytics.ConsentStatus.GRANTED : FirebaseAnalytics.ConsentStatus.DENIED;
        // Slot order matches the mapping below: ad storage, ad user data, ad personalization,
        // analytics storage.
        FirebaseAnalytics.ConsentStatus consents[] = new FirebaseAnalytics.ConsentStatus[]{def, def, def, def};

        // Only a string of exactly four characters overrides the slots. With consent=false and
        // "1203", the result is granted, denied, denied (the '0' keeps the default) and granted.
        if (params != null && params.length() == 4) {
            for (int i=0; i < 4; i++) {
                char c = params.charAt(i);
                // Any other character keeps the default consent.
                if (c == '1' || c == '3') {
                    consents[i] = FirebaseAnalytics.ConsentStatus.GRANTED;
                } else if (c == '2') {
                    consents[i] = FirebaseAnalytics.ConsentStatus.DENIED;
                }
            }
        }
        Log.d(TAG, "setAnalyticsConsent hasConsent=" + consent + " mode=" + params);

        Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> map = new HashMap<>();
        map.put(FirebaseAnalytics.ConsentType.AD_STORAGE, consents[0]);
        map.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, consents[1]);
        map.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, consents[2]);
        map.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, consents[3]);

        mFirebaseA.setConsent(map);
    }
}
