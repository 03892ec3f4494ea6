#include "APKVISION0.h"
#include <cstring>
#include <fstream>
#include <iterator>
#include <unistd.h>
#include <vector>

#define ACT "com/elrozo/android/kr/act_game/KRGameActivity"
#define GAME "org/love2d/android/GameActivity"
#define SVC "Lcom/elrozo/android/kr/service/IKRService;"
#define TABLE_ "Ljava/util/Hashtable;"
#define MGR "Lcom/elrozo/android/kr/service/KRRequestsManager;"
#define INTENT "Landroid/content/Intent;"
#define PACKS "com/google/android/play/core/assetpacks/"

// The services that hear the activity's events.
static std::vector<jobject> listeners(JNIEnv* e, jobject t) {
    std::vector<jobject> r;
    jobject services = get(e, t, "mServices", TABLE_).l;
    if (!services) return r;
    jclass events = e->FindClass("com/elrozo/android/kr/service/IKRServiceActivityEvents");
    jobject all = call(e, services, "elements", "()Ljava/util/Enumeration;").l;
    while (call(e, all, "hasMoreElements", "()Z").z) {
        jobject service = call(e, all, "nextElement", "()" OBJ).l;
        if (e->IsInstanceOf(service, events)) r.push_back(service);
    }
    return r;
}

// GameActivity's callback n, then each listening service's.
template <class... A> static void lifecycle(JNIEnv* e, jobject t, const char* n, const char* s, A... a) {
    superCall(e, t, GAME, n, s, a...);
    for (jobject service : listeners(e, t)) call(e, service, n, s, a...);
}

static void onActivityResult(JNIEnv* e, jobject t, jint request, jint result, jobject data) {
    lifecycle(e, t, "onActivityResult", "(II" INTENT ")V", request, result, data);
}
static void onNewIntent(JNIEnv* e, jobject t, jobject intent) {
    call(e, t, "setIntent", "(" INTENT ")V", intent);
    lifecycle(e, t, "onNewIntent", "(" INTENT ")V", intent);
}
static void onStart(JNIEnv* e, jobject t) { lifecycle(e, t, "onStart", "()V"); }
static void onResume(JNIEnv* e, jobject t) { lifecycle(e, t, "onResume", "()V"); }
static void onPause(JNIEnv* e, jobject t) { lifecycle(e, t, "onPause", "()V"); }
static void onStop(JNIEnv* e, jobject t) { lifecycle(e, t, "onStop", "()V"); }
static void onDestroy(JNIEnv* e, jobject t) { lifecycle(e, t, "onDestroy", "()V"); }
static void onRestart(JNIEnv* e, jobject t) { superCall(e, t, GAME, "onRestart", "()V"); }
static void onConfigurationChanged(JNIEnv* e, jobject t, jobject config) {
    superCall(e, t, GAME, "onConfigurationChanged", "(Landroid/content/res/Configuration;)V", config);
}
static void onRequestPermissionsResult(JNIEnv* e, jobject t, jint request, jobject permissions, jobject results) {
    superCall(e, t, GAME, "onRequestPermissionsResult", "(I[" S_ "[I)V", request, permissions, results);
}
static void onSaveInstanceState(JNIEnv* e, jobject t, jobject state, jobject persistent) {
    superCall(e, t, GAME, "onSaveInstanceState", "(Landroid/os/Bundle;Landroid/os/PersistableBundle;)V", state,
              persistent);
}

static jboolean dispatchBackToServices(JNIEnv* e, jobject t) {
    for (jobject service : listeners(e, t))
        if (call(e, service, "onBackPressed", "()Z").z) return true;
    return false;
}
static void back(JNIEnv* e, jobject t, const char* n) {
    if (!call(e, t, "dispatchBackToServices", "()Z").z) superCall(e, t, GAME, n, "()V");
}
static void onBackPressed(JNIEnv* e, jobject t) { back(e, t, "onBackPressed"); }
static void onSystemBackInvoked(JNIEnv* e, jobject t) { back(e, t, "onSystemBackInvoked"); }

static void setLoggerheadArch(JNIEnv* e, jobject t, jstring v) { set(e, t, "loggerheadArch", S_, v); }
static void setLoggerheadId(JNIEnv* e, jobject t, jstring v) { set(e, t, "loggerheadId", S_, v); }
static void setLoggerheadTime(JNIEnv* e, jobject t, jlong v) { set(e, t, "loggerheadTime", S_, str(e, std::to_string(v))); }
static jstring getLoggerheadArch(JNIEnv* e, jobject t) { return (jstring) get(e, t, "loggerheadArch", S_).l; }
static jstring getLoggerheadId(JNIEnv* e, jobject t) { return (jstring) get(e, t, "loggerheadId", S_).l; }
static jstring getLoggerheadTime(JNIEnv* e, jobject t) { return (jstring) get(e, t, "loggerheadTime", S_).l; }

static void onCreate(JNIEnv* e, jobject t, jobject state) {
    call(e, t, "solveGamePath", "(" INTENT ")V", call(e, t, "getIntent", "()" INTENT).l);
    scall(e, "com/save", "restore", "(" CTX ")V", t);
    superCall(e, t, GAME, "onCreate", "(Landroid/os/Bundle;)V", state);
    set(e, t, "mSavedInstanceState", "Landroid/os/Bundle;", state);
    set(e, t, "mReqMgr", MGR, scall(e, "com/elrozo/android/kr/service/KRRequestsManager", "getInstance", "()" MGR).l);
    set(e, t, "mServiceClasses", "Ljava/util/HashMap;", make(e, "java/util/HashMap", "()V"));
    set(e, t, "mServiceParams", TABLE_, make(e, "java/util/Hashtable", "()V"));
    set(e, t, "mServices", TABLE_, make(e, "java/util/Hashtable", "()V"));
    call(e, t, "initServiceClasses", "()V");
    jobject abis = sget(e, "android/os/Build", "SUPPORTED_ABIS", "[" S_).l;
    call(e, t, "setLoggerheadArch", "(" S_ ")V", abis ? e->GetObjectArrayElement((jobjectArray) abis, 0) : nullptr);
    jobject resolver = call(e, t, "getContentResolver", "()Landroid/content/ContentResolver;").l;
    jobject id = scall(e, "android/provider/Settings$Secure", "getString", "(Landroid/content/ContentResolver;" S_ ")" S_,
                       resolver, str(e, "android_id")).l;
    call(e, t, "setLoggerheadId", "(" S_ ")V", id);
    call(e, t, "setLoggerheadTime", "(J)V", scall(e, "java/lang/System", "currentTimeMillis", "()J").j);
    set(e, t, "mCreated", "Z", true);
}

static void initServiceClasses(JNIEnv* e, jobject t) {
    static const char* names[] = {"firebase_a.KRFirebaseAnalytics", "gpiab.KRGpiab", "glvl2.KRGlvl2"};
    jobject classes = get(e, t, "mServiceClasses", "Ljava/util/HashMap;").l;
    for (jint id = 1; id <= 3; id++)
        call(e, classes, "put", "(" OBJ OBJ ")" OBJ, box(e, id),
             str(e, std::string("com.elrozo.android.kr.service.impl.") + names[id - 1]));
}

static jobject getServiceClass(JNIEnv* e, jobject t, jint id) {
    jobject classes = get(e, t, "mServiceClasses", "Ljava/util/HashMap;").l;
    std::string name = cstr(e, call(e, classes, "get", "(" OBJ ")" OBJ, box(e, id)).l);
    if (name.empty()) return nullptr;
    for (char& c : name)
        if (c == '.') c = '/';
    jclass c = e->FindClass(name.c_str());
    caught(e);
    return c;
}

static jobject getService(JNIEnv* e, jobject t, jint id) {
    jobject services = get(e, t, "mServices", TABLE_).l;
    jobject service = call(e, services, "get", "(" OBJ ")" OBJ, box(e, id)).l;
    if (service) return service;
    jobject c = call(e, t, "getServiceClass", "(I)Ljava/lang/Class;", id).l;
    if (!c) return nullptr;
    service = call(e, c, "newInstance", "()" OBJ).l;
    call(e, services, "put", "(" OBJ OBJ ")" OBJ, box(e, id), service);
    return service;
}

static jboolean initService(JNIEnv* e, jobject t, jint id) {
    jobject service = call(e, t, "getService", "(I)" SVC, id).l;
    return service && call(e, service, "initService", "(" TABLE_ "Landroid/app/Activity;)Z",
                           get(e, t, "mServiceParams", TABLE_).l, t).z;
}

static void setServiceParam(JNIEnv* e, jobject t, jstring key, jstring value) {
    if (!key) return;
    jobject params = get(e, t, "mServiceParams", TABLE_).l;
    if (value) call(e, params, "put", "(" OBJ OBJ ")" OBJ, key, value);
    else call(e, params, "remove", "(" OBJ ")" OBJ, key);
}

static jobject request(JNIEnv* e, jobject t, jint id) {
    return call(e, get(e, t, "mReqMgr", MGR).l, "getRequest", "(I)" REQ, id).l;
}
static jint getRequestStatus(JNIEnv* e, jobject t, jint id) {
    jobject r = request(e, t, id);
    return r ? get(e, r, "mStatus", "I").i : -1;
}
static jstring getRequestErrorMessage(JNIEnv* e, jobject t, jint id) {
    jobject r = request(e, t, id);
    return r ? (jstring) get(e, r, "mErrorMessage", S_).l : nullptr;
}
static void deleteRequest(JNIEnv* e, jobject t, jint id) {
    call(e, get(e, t, "mReqMgr", MGR).l, "deleteRequest", "(I)V", id);
}

// A call of the service with the given id, by name: the unavailable answer (-1, null, false or
// nothing) when there is no such service, or its class has no such method.
static jvalue route(JNIEnv* e, jobject t, jint id, const char* n, const char* s, const jvalue* a) {
    jvalue r;
    r.j = 0;
    if (strchr(s, ')')[1] == 'I') r.i = -1;
    jobject service = call(e, t, "getService", "(I)" SVC, id).l;
    if (!service || !e->GetMethodID(e->GetObjectClass(service), n, s)) {
        if (service) caught(e);
        return r;
    }
    return invoke(e, service, nullptr, VIRTUAL, n, s, a);
}

template <class R> R as(jvalue v) { return (R) v.l; }
template <> jint as<jint>(jvalue v) { return v.i; }
template <> jboolean as<jboolean>(jvalue v) { return v.z; }
template <> void as<void>(jvalue) {}

// The parameters after the serviceId: Java signature, C parameters, arguments.
#define P_ "", (), ()
#define P_I "I", (, jint a), (, jv(a))
#define P_S S_, (, jstring a), (, jv(a))
#define P_SI S_ "I", (, jstring a, jint b), (, jv(a), jv(b))
#define P_SS S_ S_, (, jstring a, jstring b), (, jv(a), jv(b))
#define P_ZS "Z" S_, (, jboolean a, jstring b), (, jv(a), jv(b))
#define P_Ia "[I", (, jintArray a), (, jv(a))
#define P_SSS S_ S_ S_, (, jstring a, jstring b, jstring c), (, jv(a), jv(b), jv(c))
#define P_SSZ S_ S_ "Z", (, jstring a, jstring b, jboolean c), (, jv(a), jv(b), jv(c))
#define P_SSSS S_ S_ S_ S_, (, jstring a, jstring b, jstring c, jstring d), (, jv(a), jv(b), jv(c), jv(d))
#define P_ISISZ "I" S_ "I" S_ "Z", (, jint a, jstring b, jint c, jstring d, jboolean f), \
                (, jv(a), jv(b), jv(c), jv(d), jv(f))
#define LIST(...) __VA_ARGS__
#define ROUTE_FN(R, r, n, P) ROUTE_FN_(R, r, n, P)
#define ROUTE_FN_(R, r, n, p, params, args) \
    static R n(JNIEnv* e, jobject t, jint id LIST params) { \
        jvalue v[] = {jvalue() LIST args}; \
        return as<R>(route(e, t, id, #n, "(" p ")" r, v + 1)); \
    }
#define ROUTE_M(R, r, n, P) ROUTE_M_(R, r, n, P)
#define ROUTE_M_(R, r, n, p, params, args) M(#n, "(I" p ")" r, n),

#define ROUTES(S, I, V, Z) S(checkQuitGameStatus, P_) S(getAnalyticsUID, P_) S(getCachedProducts, P_) \
    S(getCachedPurchaseHistory, P_) S(getCachedPurchases, P_) S(getChannelName, P_) S(getChannelUserID, P_) \
    S(getCloudIdentity, P_) S(getConsentModeValues, P_) S(getDRMStatus, P_) S(getDeepLink, P_) S(getDynamicLink, P_) \
    S(getLicenseData, P_) S(getLicensePayload, P_) S(getMessagingIds, P_) S(getMessagingToken, P_) \
    S(getRemoteConfigKeys, P_) S(queryPurchases, P_) S(getCachedCloudFile, P_S) S(getChannelUrl, P_S) \
    S(getRemoteConfigString, P_S) S(getCachedSlot, P_I) S(getHttpsResponseHeaders, P_I) \
    I(createRequestAgeRangeSyncBounds, P_) I(createRequestCheckDRM, P_) I(createRequestCheckLicense, P_) \
    I(createRequestDoAuth, P_) I(createRequestDoSignIn, P_) I(createRequestMessagingAskPermission, P_) \
    I(createRequestQueryPurchaseHistory, P_) I(createRequestQueryPurchases, P_) I(createRequestQuitGame, P_) \
    I(createRequestShowConsentForm, P_) I(createRequestShowConsentOptions, P_) I(createRequestShowRedeemDialog, P_) \
    I(createRequestSyncConsentStatus, P_) I(createRequestSyncRemoteConfig, P_) I(getAgeRangeLowerBound, P_) \
    I(getAgeRangeSyncStatus, P_) I(getAgeRangeUpperBound, P_) I(getConsentStatus, P_) I(getDeepLinkEpoch, P_) \
    I(getLicenseStatus, P_) I(getServiceStatus, P_) I(createRequestAcknowledgeProduct, P_S) \
    I(createRequestConsumeProduct, P_S) I(createRequestDeleteCloudFile, P_S) I(createRequestPullCloudFile, P_S) \
    I(createRequestPurchaseProduct, P_S) I(createRequestRedeemCode, P_S) I(createRequestShowVideoAd, P_S) \
    I(createRequestSyncProducts, P_S) I(createRequestDeleteSlot, P_I) I(getHttpsResponseCode, P_I) \
    I(createRequestHttps, P_SSSS) I(createRequestPushCloudFile, P_SSZ) I(createRequestPushSlot, P_ISISZ) \
    I(createRequestSyncSlots, P_Ia) V(doDeauth, P_) V(doServiceSignIn, P_) V(doServiceSignOut, P_) \
    V(enforceLicense, P_) V(hideGameAssistant, P_) V(launchMediationTest, P_) V(resetConsentStatus, P_) \
    V(showAchievements, P_) V(showGameAssistant, P_) V(showMoreGames, P_) V(addConsentTestDevice, P_S) \
    V(addConsentTestGeography, P_S) V(cacheVideoAd, P_S) V(debugSetQuitGameStatus, P_S) V(openChannelUrl, P_S) \
    V(showLeaderboard, P_S) V(unlockAchievement, P_S) V(deleteHttpsResponse, P_I) V(logAnalyticsEvent, P_SSS) \
    V(logAnalyticsEventMultiparam, P_SS) V(setAnalyticsConsent, P_ZS) V(submitScore, P_SI) \
    Z(getMessagingPermissionGranted, P_) Z(getMessagingShouldRequestPermission, P_) \
    Z(getMessagingShouldShowRationale, P_) Z(hasMoreGames, P_) Z(isAgeRangeEligible, P_) Z(isAuth, P_) \
    Z(shouldHideQuitPrompt, P_) Z(hasVideoAd, P_S)
#define FN_S(n, P) ROUTE_FN_(jstring, S_, n, P)
#define FN_I(n, P) ROUTE_FN_(jint, "I", n, P)
#define FN_V(n, P) ROUTE_FN_(void, "V", n, P)
#define FN_Z(n, P) ROUTE_FN_(jboolean, "Z", n, P)
#define M_S(n, P) ROUTE_M_(jstring, S_, n, P)
#define M_I(n, P) ROUTE_M_(jint, "I", n, P)
#define M_V(n, P) ROUTE_M_(void, "V", n, P)
#define M_Z(n, P) ROUTE_M_(jboolean, "Z", n, P)
ROUTES(FN_S, FN_I, FN_V, FN_Z)
ROUTE_FN(jbyteArray, "[B", getHttpsResponseData, P_I)

static jstring getHexStringFromBytes(JNIEnv* e, jobject, jbyteArray bytes) {
    if (!bytes) return nullptr;
    std::vector<jbyte> data(e->GetArrayLength(bytes));
    e->GetByteArrayRegion(bytes, 0, data.size(), data.data());
    std::string hex;
    for (jbyte b : data) {
        hex += "0123456789abcdef"[(b >> 4) & 15];
        hex += "0123456789abcdef"[b & 15];
    }
    return str(e, hex);
}
static jobject md5Hex(JNIEnv* e, jobject t, jobject bytes) {
    jobject md5 = scall(e, "java/security/MessageDigest", "getInstance", "(" S_ ")Ljava/security/MessageDigest;",
                        str(e, "MD5")).l;
    return call(e, t, "getHexStringFromBytes", "([B)" S_, call(e, md5, "digest", "([B)[B", bytes).l).l;
}
static jobject getStringMD5(JNIEnv* e, jobject t, jstring value) {
    return md5Hex(e, t, call(e, value, "getBytes", "()[B").l);
}
static jobject getFileMD5(JNIEnv* e, jobject t, jstring path) {
    std::ifstream in(cstr(e, path), std::ios::binary);
    if (!in) return nullptr;
    std::string data((std::istreambuf_iterator<char>(in)), std::istreambuf_iterator<char>());
    jbyteArray bytes = e->NewByteArray(data.size());
    e->SetByteArrayRegion(bytes, 0, data.size(), (const jbyte*) data.data());
    return md5Hex(e, t, bytes);
}
static jobject getFormattedCurrency(JNIEnv* e, jobject, jdouble amount, jstring code) {
    jobject format = scall(e, "java/text/NumberFormat", "getCurrencyInstance", "()Ljava/text/NumberFormat;").l;
    jobject currency = scall(e, "java/util/Currency", "getInstance", "(" S_ ")Ljava/util/Currency;", code).l;
    call(e, format, "setCurrency", "(Ljava/util/Currency;)V", currency);
    return call(e, format, "format", "(D)" S_, amount).l;
}
static jobject getSystemProperty(JNIEnv* e, jobject, jstring name) {
    return scall(e, "java/lang/System", "getProperty", "(" S_ ")" S_, name).l;
}
static void launchMarket(JNIEnv* e, jobject t) {
    view(e, t, "market://details?id=" + cstr(e, call(e, t, "getPackageName", "()" S_).l));
}

static jstring getSaveFilePath(JNIEnv* e, jclass, jobject ctx) {
    return (jstring) call(e, call(e, ctx, "getFilesDir", "()Ljava/io/File;").l, "getAbsolutePath", "()" S_).l;
}
static jstring generateSaveFileName(JNIEnv* e, jclass c, jobject ctx, jstring name) {
    std::string dir = cstr(e, getSaveFilePath(e, c, ctx));
    return str(e, dir + "/" + cstr(e, name));
}
static jstring getExpansionAPKFileName(JNIEnv* e, jclass, jobject ctx, jboolean main, jint versionCode) {
    std::string package = cstr(e, call(e, ctx, "getPackageName", "()" S_).l);
    return str(e, (main ? "main." : "patch.") + std::to_string(versionCode) + "." + package + ".obb");
}
static jstring getAssetPackPath(JNIEnv* e, jobject t, jstring pack, jstring path) {
    jobject packs = scall(e, PACKS "AssetPackManagerFactory", "getInstance", "(" CTX ")L" PACKS "AssetPackManager;", t).l;
    jobject location = call(e, packs, "getPackLocation", "(" S_ ")L" PACKS "AssetPackLocation;", pack).l;
    if (!location) return nullptr;
    return str(e, cstr(e, call(e, location, "assetsPath", "()" S_).l) + "/" + cstr(e, path));
}

// The game archive for the engine: the intent's, else the main expansion file, else the game
// asset pack's; else the engine keeps its default.
static void solveGamePath(JNIEnv* e, jobject t, jobject intent) {
    jobject data = intent ? call(e, intent, "getData", "()Landroid/net/Uri;").l : nullptr;
    std::string path = cstr(e, data ? call(e, data, "getPath", "()" S_).l : nullptr);
    if (path.empty()) {
        std::string dir = cstr(e, sget(e, ACT, "EXP_PATH", S_).l);
        jobject obb = dir.empty() ? call(e, t, "getObbDir", "()Ljava/io/File;").l : nullptr;
        if (obb) dir = cstr(e, call(e, obb, "getPath", "()" S_).l);
        jobject manager = call(e, t, "getPackageManager", "()Landroid/content/pm/PackageManager;").l;
        jobject info = call(e, manager, "getPackageInfo", "(" S_ "I)Landroid/content/pm/PackageInfo;",
                            call(e, t, "getPackageName", "()" S_).l, 0).l;
        path = dir + "/" + cstr(e, getExpansionAPKFileName(e, nullptr, t, true, get(e, info, "versionCode", "I").i));
        if (dir.empty() || access(path.c_str(), F_OK) != 0) path = cstr(e, getAssetPackPath(e, t, str(e, "game"), str(e, "game.love")));
    }
    if (!path.empty()) set(e, t, "gamePath", S_, str(e, path));
}

static jobject crashlytics(JNIEnv* e) {
    return scall(e, "com/google/firebase/crashlytics/FirebaseCrashlytics", "getInstance",
                 "()Lcom/google/firebase/crashlytics/FirebaseCrashlytics;").l;
}
static void setCrashCollection(JNIEnv* e, jobject, jboolean enabled) {
    call(e, crashlytics(e), "setCrashlyticsCollectionEnabled", "(Z)V", enabled);
}
static void setCrashCustomKey(JNIEnv* e, jobject, jstring key, jstring value) {
    call(e, crashlytics(e), "setCustomKey", "(" S_ S_ ")V", key, value);
}
static void crashTest(JNIEnv* e, jobject) {
    e->ThrowNew(e->FindClass("java/lang/RuntimeException"), "Crash test");
}
static void crashWithLog(JNIEnv* e, jobject, jstring message) {
    call(e, crashlytics(e), "log", "(" S_ ")V", message);
    if (!e->ExceptionCheck()) e->ThrowNew(e->FindClass("java/lang/RuntimeException"), cstr(e, message).c_str());
}

static const JNINativeMethod methods[] = {
    ROUTES(M_S, M_I, M_V, M_Z)
    ROUTE_M(jbyteArray, "[B", getHttpsResponseData, P_I)
    NATIVE(onActivityResult, "(II" INTENT ")V"),
    NATIVE(onConfigurationChanged, "(Landroid/content/res/Configuration;)V"),
    NATIVE(onCreate, "(Landroid/os/Bundle;)V"),
    NATIVE(onDestroy, "()V"),
    NATIVE(onNewIntent, "(" INTENT ")V"),
    NATIVE(onPause, "()V"),
    NATIVE(onRequestPermissionsResult, "(I[" S_ "[I)V"),
    NATIVE(onRestart, "()V"),
    NATIVE(onResume, "()V"),
    NATIVE(onSaveInstanceState, "(Landroid/os/Bundle;Landroid/os/PersistableBundle;)V"),
    NATIVE(onStart, "()V"),
    NATIVE(onStop, "()V"),
    NATIVE(onBackPressed, "()V"),
    NATIVE(onSystemBackInvoked, "()V"),
    NATIVE(dispatchBackToServices, "()Z"),
    NATIVE(getHexStringFromBytes, "([B)" S_),
    NATIVE(setLoggerheadArch, "(" S_ ")V"),
    NATIVE(setLoggerheadId, "(" S_ ")V"),
    NATIVE(setLoggerheadTime, "(J)V"),
    NATIVE(getLoggerheadArch, "()" S_),
    NATIVE(getLoggerheadId, "()" S_),
    NATIVE(getLoggerheadTime, "()" S_),
    NATIVE(crashTest, "()V"),
    NATIVE(crashWithLog, "(" S_ ")V"),
    NATIVE(setCrashCollection, "(Z)V"),
    NATIVE(setCrashCustomKey, "(" S_ S_ ")V"),
    NATIVE(deleteRequest, "(I)V"),
    NATIVE(getRequestErrorMessage, "(I)" S_),
    NATIVE(getRequestStatus, "(I)I"),
    NATIVE(getFileMD5, "(" S_ ")" S_),
    NATIVE(getStringMD5, "(" S_ ")" S_),
    NATIVE(getFormattedCurrency, "(D" S_ ")" S_),
    NATIVE(getSystemProperty, "(" S_ ")" S_),
    NATIVE(launchMarket, "()V"),
    NATIVE(initService, "(I)Z"),
    NATIVE(setServiceParam, "(" S_ S_ ")V"),
    NATIVE(getSaveFilePath, "(" CTX ")" S_),
    NATIVE(generateSaveFileName, "(" CTX S_ ")" S_),
    NATIVE(getExpansionAPKFileName, "(" CTX "ZI)" S_),
    NATIVE(getAssetPackPath, "(" S_ S_ ")" S_),
    NATIVE(getService, "(I)" SVC),
    NATIVE(initServiceClasses, "()V"),
    NATIVE(solveGamePath, "(" INTENT ")V"),
    NATIVE(getServiceClass, "(I)Ljava/lang/Class;"),
};
TABLE(2, "special_clinit_2_00", methods);
