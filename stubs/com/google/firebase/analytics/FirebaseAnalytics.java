package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Stand-in for Firebase Analytics, which isn't served here: events and consent go to the Android
 * log under the tag FirebaseAnalytics.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;
    private boolean mEnabled = true;

    public enum ConsentType { AD_STORAGE, AD_USER_DATA, AD_PERSONALIZATION, ANALYTICS_STORAGE }

    public enum ConsentStatus { GRANTED, DENIED }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        // Held only in memory here, while Firebase persists this setting across app launches.
        mEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!mEnabled) {
            return;
        }
        // Names pass unchecked here, while Firebase drops events with reserved or overlong names.
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null) {
            for (String key : new TreeSet<>(params.keySet())) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, line.toString());
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consent) {
        for (Map.Entry<ConsentType, ConsentStatus> type : new TreeMap<>(consent).entrySet()) {
            Log.i(TAG, "consent " + type.getKey() + "=" + type.getValue());
        }
    }
}
