/*
 * Extends GameActivity with many native methods: overridden lifecycle and back-navigation
 * callbacks, plus a per-service API where most calls take an int serviceId and either return a
 * value directly or, for the createRequest methods, return an int. No method here has a Java body,
 * so any behaviour comes from native implementations, including any reads or writes of the private
 * fields. The static initializer passes the class to APKVISION0 and then Hidden0 before any
 * instance can exist. The fields hold per-instance state: service tables keyed by Integer, and
 * three loggerhead strings that start empty.
 */
package com.elrozo.android.kr.act_game;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.elrozo.android.kr.service.IKRService;
import com.elrozo.android.kr.service.KRRequestsManager;

import java.util.HashMap;
import java.util.Hashtable;

import org.love2d.android.GameActivity;

public class KRGameActivity extends GameActivity {
    /**
     * Public constant fixed at null, so a reader must treat it as absent rather than as a usable
     * path string.
     */
    public static final String EXP_PATH = null;
    private static final String TAG = "KRGameActivity";
    private boolean mCreated;
    private KRRequestsManager mReqMgr;
    /**
     * Object fields without an initializer, like this Bundle and the three maps below, start as
     * null; mCreated starts as false.
     */
    private Bundle mSavedInstanceState;
    /**
     * HashMap accepts a null key or value, unlike the two Hashtable fields below, which throw
     * NullPointerException on either.
     */
    private HashMap<Integer, String> mServiceClasses;
    private Hashtable<String, String> mServiceParams;
    /**
     * Keyed by boxed Integer, the same type an int serviceId becomes after autoboxing; Hashtable
     * methods are synchronized, so a single get or put is not interleaved with another thread's
     * call.
     */
    private Hashtable<Integer, IKRService> mServices;
    /**
     * These three strings start as empty strings, not null; setLoggerheadTime takes a long while
     * loggerheadTime and getLoggerheadTime use String, so a time must be turned into text before
     * it can be stored in this field.
     */
    private String loggerheadArch = "";
    private String loggerheadId = "";
    private String loggerheadTime = "";

    @Override
    protected native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * The lifecycle overrides are native, so whether each reaches the GameActivity version is
     * decided outside Java; Android throws SuperNotCalledException when onCreate, onStart,
     * onRestart, onResume, onPause, onStop or onDestroy returns without calling through to the
     * base Activity method.
     */
    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    protected native void onNewIntent(Intent intent);

    @Override
    public native void onPause();

    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onRestart();

    @Override
    public native void onResume();

    /**
     * Only the two-argument form is overridden; Activity calls it only for activities that persist
     * across reboots, and in every other case it calls the one-argument onSaveInstanceState, which
     * is inherited unchanged here.
     */
    @Override
    public native void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState);

    @Override
    public native void onStart();

    @Override
    public native void onStop();

    private native String getHexStringFromBytes(byte[] bytes);

    private native void setLoggerheadArch(String arch);

    private native void setLoggerheadId(String id);

    private native void setLoggerheadTime(long time);

    public native void addConsentTestDevice(int serviceId, String deviceId);

    public native void addConsentTestGeography(int serviceId, String geography);

    public native void cacheVideoAd(int serviceId, String adUnit);

    public native String checkQuitGameStatus(int serviceId);

    public native void crashTest();

    public native void crashWithLog(String message);

    /**
     * Each createRequest method returns an int; getRequestStatus, getRequestErrorMessage and
     * deleteRequest each take a single int requestId with no serviceId, while the HTTPS response
     * accessors take both a serviceId and a requestId.
     */
    public native int createRequestAcknowledgeProduct(int serviceId, String productId);

    public native int createRequestAgeRangeSyncBounds(int serviceId);

    public native int createRequestCheckDRM(int serviceId);

    public native int createRequestCheckLicense(int serviceId);

    public native int createRequestConsumeProduct(int serviceId, String productId);

    public native int createRequestDeleteCloudFile(int serviceId, String fileName);

    public native int createRequestDeleteSlot(int serviceId, int slot);

    public native int createRequestDoAuth(int serviceId);

    public native int createRequestDoSignIn(int serviceId);

    /**
     * Method, headers and body are all plain Strings; the response is read back through three
     * separate calls for code, headers and bytes, and deleteHttpsResponse takes the same serviceId
     * and requestId pair.
     */
    public native int createRequestHttps(int serviceId, String url, String method, String headers, String body);

    public native int createRequestMessagingAskPermission(int serviceId);

    public native int createRequestPullCloudFile(int serviceId, String fileName);

    public native int createRequestPurchaseProduct(int serviceId, String productId);

    public native int createRequestPushCloudFile(int serviceId, String fileName, String data, boolean force);

    /**
     * Argument order is serviceId, slot, data, progress, description, force; data and description
     * are both Strings, so swapping them still compiles.
     */
    public native int createRequestPushSlot(int serviceId, int slot, String data, int progress, String description, boolean force);

    public native int createRequestQueryPurchaseHistory(int serviceId);

    public native int createRequestQueryPurchases(int serviceId);

    public native int createRequestQuitGame(int serviceId);

    public native int createRequestRedeemCode(int serviceId, String code);

    public native int createRequestShowConsentForm(int serviceId);

    public native int createRequestShowConsentOptions(int serviceId);

    public native int createRequestShowRedeemDialog(int serviceId);

    public native int createRequestShowVideoAd(int serviceId, String adUnit);

    public native int createRequestSyncConsentStatus(int serviceId);

    public native int createRequestSyncProducts(int serviceId, String productIds);

    public native int createRequestSyncRemoteConfig(int serviceId);

    /**
     * Slots come as an int array, whereas createRequestSyncProducts takes all of its product ids
     * in one String.
     */
    public native int createRequestSyncSlots(int serviceId, int[] slots);

    public native void debugSetQuitGameStatus(int serviceId, String status);

    public native void deleteHttpsResponse(int serviceId, int requestId);

    public native void deleteRequest(int requestId);

    public native void doDeauth(int serviceId);

    public native void doServiceSignIn(int serviceId);

    public native void doServiceSignOut(int serviceId);

    public native void enforceLicense(int serviceId);

    public native int getAgeRangeLowerBound(int serviceId);

    public native int getAgeRangeSyncStatus(int serviceId);

    public native int getAgeRangeUpperBound(int serviceId);

    public native String getAnalyticsUID(int serviceId);

    public native String getCachedCloudFile(int serviceId, String fileName);

    public native String getCachedProducts(int serviceId);

    public native String getCachedPurchaseHistory(int serviceId);

    public native String getCachedPurchases(int serviceId);

    public native String getCachedSlot(int serviceId, int slot);

    public native String getChannelName(int serviceId);

    public native String getChannelUrl(int serviceId, String key);

    public native String getChannelUserID(int serviceId);

    public native String getCloudIdentity(int serviceId);

    public native String getConsentModeValues(int serviceId);

    public native int getConsentStatus(int serviceId);

    public native String getDRMStatus(int serviceId);

    public native String getDeepLink(int serviceId);

    public native int getDeepLinkEpoch(int serviceId);

    public native String getDynamicLink(int serviceId);

    public native String getFileMD5(String path);

    public native String getFormattedCurrency(double amount, String currencyCode);

    public native int getHttpsResponseCode(int serviceId, int requestId);

    /**
     * This is the only accessor that returns raw bytes; turning them into text, and choosing the
     * charset, is left to the caller.
     */
    public native byte[] getHttpsResponseData(int serviceId, int requestId);

    public native String getHttpsResponseHeaders(int serviceId, int requestId);

    public native String getLicenseData(int serviceId);

    public native String getLicensePayload(int serviceId);

    public native int getLicenseStatus(int serviceId);

    public native String getLoggerheadArch();

    public native String getLoggerheadId();

    public native String getLoggerheadTime();

    public native String getMessagingIds(int serviceId);

    public native boolean getMessagingPermissionGranted(int serviceId);

    public native boolean getMessagingShouldRequestPermission(int serviceId);

    public native boolean getMessagingShouldShowRationale(int serviceId);

    public native String getMessagingToken(int serviceId);

    public native String getRemoteConfigKeys(int serviceId);

    public native String getRemoteConfigString(int serviceId, String key);

    public native String getRequestErrorMessage(int requestId);

    public native int getRequestStatus(int requestId);

    public native int getServiceStatus(int serviceId);

    public native String getStringMD5(String value);

    public native String getSystemProperty(String name);

    public native boolean hasMoreGames(int serviceId);

    public native boolean hasVideoAd(int serviceId, String adUnit);

    public native void hideGameAssistant(int serviceId);

    public native boolean initService(int serviceId);

    public native boolean isAgeRangeEligible(int serviceId);

    public native boolean isAuth(int serviceId);

    public native void launchMarket();

    public native void launchMediationTest(int serviceId);

    public native void logAnalyticsEvent(int serviceId, String event, String param, String value);

    public native void logAnalyticsEventMultiparam(int serviceId, String event, String params);

    @Override
    public native void onBackPressed();

    @Override
    protected native void onSystemBackInvoked();

    public native void openChannelUrl(int serviceId, String key);

    public native String queryPurchases(int serviceId);

    public native void resetConsentStatus(int serviceId);

    public native void setAnalyticsConsent(int serviceId, boolean granted, String values);

    public native void setCrashCollection(boolean enabled);

    public native void setCrashCustomKey(String key, String value);

    public native void setServiceParam(String key, String value);

    public native boolean shouldHideQuitPrompt(int serviceId);

    public native void showAchievements(int serviceId);

    public native void showGameAssistant(int serviceId);

    public native void showLeaderboard(int serviceId, String leaderboardId);

    public native void showMoreGames(int serviceId);

    public native void submitScore(int serviceId, String leaderboardId, int score);

    public native void unlockAchievement(int serviceId, String achievementId);

    /**
     * These two helpers are static and take the Context as an argument, so a caller can use them
     * without an activity instance.
     */
    private static native String getSaveFilePath(Context context);

    private static native String getExpansionAPKFileName(Context context, boolean main, int versionCode);

    private native String getAssetPackPath(String packName, String path);

    public static native String generateSaveFileName(Context context, String name);

    /**
     * getService returns an IKRService, the value type of mServices, while getServiceClass returns
     * a raw Class, so callers get no compile-time check on which type it names.
     */
    private native IKRService getService(int serviceId);

    private native void initServiceClasses();

    /**
     * Protected rather than private, so a subclass can override how an incoming Intent is handled
     * here.
     */
    protected native void solveGamePath(Intent intent);

    private native Class getServiceClass(int serviceId);

    private native boolean dispatchBackToServices();

    static {
        // Runs once during class initialization, before any constructor or instance method; the
        // index 2 matches the 2 in special_clinit_2_00, and if either call throws, class
        // initialization fails with ExceptionInInitializerError and later uses of the class get
        // NoClassDefFoundError.
        APKVISION0.registerNativesForClass(2, KRGameActivity.class);
        Hidden0.special_clinit_2_00(KRGameActivity.class);
    }
}
