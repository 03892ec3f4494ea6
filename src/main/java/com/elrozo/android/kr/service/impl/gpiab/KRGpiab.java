/*
 * Provides in-app purchases through the Play Billing library behind three interfaces (service
 * lifecycle, activity events and IAP requests), with every method implemented natively. Library
 * callbacks arrive at the KRGpiab$1 to KRGpiab$7 helper classes, each built with this object and,
 * for the request-driven ones, the KRRequest in progress, so replies reach the native code with
 * their context. Methods named createRequest return an int, while the getCached methods return
 * strings.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import android.app.Activity;
import android.content.Intent;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.elrozo.android.kr.service.IKRService;
import com.elrozo.android.kr.service.IKRServiceActivityEvents;
import com.elrozo.android.kr.service.IKRServiceIAP;

import java.util.Hashtable;
import java.util.List;

public class KRGpiab implements IKRService, IKRServiceActivityEvents, IKRServiceIAP {

    /**
     * Type GPIABManager, whose nested InitiatePurchaseFlowListener is implemented by KRGpiab$4.
     */
    private GPIABManager mIAPManager;
    /**
     * Raw Hashtable, matching the initService parameter type.
     */
    private Hashtable mServiceParams;
    private Activity mActivity;

    /**
     * Starts as null until something assigns it, so readers must allow for null.
     */
    private String mLastBoughtSku = null;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(19, KRGpiab.class);
        Hidden0.special_clinit_19_250(KRGpiab.class);
    }

    @Override
    public native boolean initService(Hashtable serviceParams, Activity activity);

    @Override
    public native void onStart();

    @Override
    public native void onResume();

    @Override
    public native void onPause();

    @Override
    public native void onStop();

    @Override
    public native void onDestroy();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent intent);

    @Override
    public native boolean onBackPressed();

    @Override
    public native int getServiceStatus();

    @Override
    public native String getDRMStatus();

    @Override
    public native int createRequestSyncProducts(String productIds);

    @Override
    public native String getCachedProducts();

    @Override
    public native int createRequestQueryPurchases();

    @Override
    public native int createRequestAcknowledgeProduct(String productIds);

    @Override
    public native int createRequestConsumeProduct(String productIds);

    @Override
    public native String getCachedPurchases();

    @Override
    public native int createRequestQueryPurchaseHistory();

    @Override
    public native String getCachedPurchaseHistory();

    @Override
    public native int createRequestShowRedeemDialog();

    
    @Override
    public native int createRequestRedeemCode(String jsonParam);

    @Override
    public native String queryPurchases();

    @Override
    public native int createRequestCheckDRM();

    @Override
    public native int createRequestPurchaseProduct(String productId);

    /**
     * Raw List, so its element type is not checked at compile time and any reader must cast the
     * elements.
     */
    private List cachedProductDetailsList;
    private String cachedSkus;
    private String cachedPurchases;
    private String cachedPurchaseHistory;

}
