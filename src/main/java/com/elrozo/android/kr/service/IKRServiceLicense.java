/*
 * License checks a service may offer: request, enforce, then read status and data.
 */
package com.elrozo.android.kr.service;

public interface IKRServiceLicense {
    int createRequestCheckLicense();

    void enforceLicense();

    String getLicenseData();

    String getLicensePayload();

    int getLicenseStatus();
}
