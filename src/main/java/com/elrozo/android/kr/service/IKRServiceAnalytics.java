/*
 * Analytics a service may offer: a user id, events with parameters, and consent settings.
 */
package com.elrozo.android.kr.service;

public interface IKRServiceAnalytics {
    String getAnalyticsUID();

    void logAnalyticsEvent(String key, String option, String value);

    void logAnalyticsEventMultiparam(String key, String params);

    void setAnalyticsConsent(boolean consent, String params);
}
