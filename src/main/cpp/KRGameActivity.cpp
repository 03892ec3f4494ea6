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
    scall(e, "com/save", "a", "(" CTX ")V", t);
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

#define ROUTES(X) \
    X(jstring, S_, checkQuitGameStatus, P_) X(jstring, S_, getAnalyticsUID, P_) X(jstring, S_, getCachedProducts, P_) \
    X(jstring, S_, getCachedPurchaseHistory, P_) X(jstring, S_, getCachedPurchases, P_) \
    X(jstring, S_, getChannelName, P_) X(jstring, S_, getChannelUserID, P_) X(jstring, S_, getCloudIdentity, P_) \
    X(jstring, S_, getConsentModeValues, P_) X(jstring, S_, getDRMStatus, P_) X(jstring, S_, getDeepLink, P_) \
    X(jstring, S_, getDynamicLink, P_) X(jstring, S_, getLicenseData, P_) X(jstring, S_, getLicensePayload, P_) \
    X(jstring, S_, getMessagingIds, P_) X(jstring, S_, getMessagingToken, P_) X(jstring, S_, getRemoteConfigKeys, P_) \
    X(jstring, S_, queryPurchases, P_) X(jstring, S_, getCachedCloudFile, P_S) X(jstring, S_, getChannelUrl, P_S) \
    X(jstring, S_, getRemoteConfigString, P_S) X(jstring, S_, getCachedSlot, P_I) \
    X(jstring, S_, getHttpsResponseHeaders, P_I) X(jbyteArray, "[B", getHttpsResponseData, P_I) \
    X(jint, "I", createRequestAgeRangeSyncBounds, P_) X(jint, "I", createRequestCheckDRM, P_) \
    X(jint, "I", createRequestCheckLicense, P_) X(jint, "I", createRequestDoAuth, P_) \
    X(jint, "I", createRequestDoSignIn, P_) X(jint, "I", createRequestMessagingAskPermission, P_) \
    X(jint, "I", createRequestQueryPurchaseHistory, P_) X(jint, "I", createRequestQueryPurchases, P_) \
    X(jint, "I", createRequestQuitGame, P_) X(jint, "I", createRequestShowConsentForm, P_) \
    X(jint, "I", createRequestShowConsentOptions, P_) X(jint, "I", createRequestShowRedeemDialog, P_) \
    X(jint, "I", createRequestSyncConsentStatus, P_) X(jint, "I", createRequestSyncRemoteConfig, P_) \
    X(jint, "I", getAgeRangeLowerBound, P_) X(jint, "I", getAgeRangeSyncStatus, P_) \
    X(jint, "I", getAgeRangeUpperBound, P_) X(jint, "I", getConsentStatus, P_) X(jint, "I", getDeepLinkEpoch, P_) \
    X(jint, "I", getLicenseStatus, P_) X(jint, "I", getServiceStatus, P_) \
    X(jint, "I", createRequestAcknowledgeProduct, P_S) X(jint, "I", createRequestConsumeProduct, P_S) \
    X(jint, "I", createRequestDeleteCloudFile, P_S) X(jint, "I", createRequestPullCloudFile, P_S) \
    X(jint, "I", createRequestPurchaseProduct, P_S) X(jint, "I", createRequestRedeemCode, P_S) \
    X(jint, "I", createRequestShowVideoAd, P_S) X(jint, "I", createRequestSyncProducts, P_S) \
    X(jint, "I", createRequestDeleteSlot, P_I) X(jint, "I", getHttpsResponseCode, P_I) \
    X(jint, "I", createRequestHttps, P_SSSS) X(jint, "I", createRequestPushCloudFile, P_SSZ) \
    X(jint, "I", createRequestPushSlot, P_ISISZ) X(jint, "I", createRequestSyncSlots, P_Ia) \
    X(void, "V", doDeauth, P_) X(void, "V", doServiceSignIn, P_) X(void, "V", doServiceSignOut, P_) \
    X(void, "V", enforceLicense, P_) X(void, "V", hideGameAssistant, P_) X(void, "V", launchMediationTest, P_) \
    X(void, "V", resetConsentStatus, P_) X(void, "V", showAchievements, P_) X(void, "V", showGameAssistant, P_) \
    X(void, "V", showMoreGames, P_) X(void, "V", addConsentTestDevice, P_S) X(void, "V", addConsentTestGeography, P_S) \
    X(void, "V", cacheVideoAd, P_S) X(void, "V", debugSetQuitGameStatus, P_S) X(void, "V", openChannelUrl, P_S) \
    X(void, "V", showLeaderboard, P_S) X(void, "V", unlockAchievement, P_S) X(void, "V", deleteHttpsResponse, P_I) \
    X(void, "V", logAnalyticsEvent, P_SSS) X(void, "V", logAnalyticsEventMultiparam, P_SS) \
    X(void, "V", setAnalyticsConsent, P_ZS) X(void, "V", submitScore, P_SI) \
    X(jboolean, "Z", getMessagingPermissionGranted, P_) X(jboolean, "Z", getMessagingShouldRequestPermission, P_) \
    X(jboolean, "Z", getMessagingShouldShowRationale, P_) X(jboolean, "Z", hasMoreGames, P_) \
    X(jboolean, "Z", isAgeRangeEligible, P_) X(jboolean, "Z", isAuth, P_) X(jboolean, "Z", shouldHideQuitPrompt, P_) \
    X(jboolean, "Z", hasVideoAd, P_S)
ROUTES(ROUTE_FN)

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
    ROUTES(ROUTE_M)
    M("onActivityResult", "(II" INTENT ")V", onActivityResult),
    M("onConfigurationChanged", "(Landroid/content/res/Configuration;)V", onConfigurationChanged),
    M("onCreate", "(Landroid/os/Bundle;)V", onCreate),
    M("onDestroy", "()V", onDestroy),
    M("onNewIntent", "(" INTENT ")V", onNewIntent),
    M("onPause", "()V", onPause),
    M("onRequestPermissionsResult", "(I[" S_ "[I)V", onRequestPermissionsResult),
    M("onRestart", "()V", onRestart),
    M("onResume", "()V", onResume),
    M("onSaveInstanceState", "(Landroid/os/Bundle;Landroid/os/PersistableBundle;)V", onSaveInstanceState),
    M("onStart", "()V", onStart),
    M("onStop", "()V", onStop),
    M("onBackPressed", "()V", onBackPressed),
    M("onSystemBackInvoked", "()V", onSystemBackInvoked),
    M("dispatchBackToServices", "()Z", dispatchBackToServices),
    M("getHexStringFromBytes", "([B)" S_, getHexStringFromBytes),
    M("setLoggerheadArch", "(" S_ ")V", setLoggerheadArch),
    M("setLoggerheadId", "(" S_ ")V", setLoggerheadId),
    M("setLoggerheadTime", "(J)V", setLoggerheadTime),
    M("getLoggerheadArch", "()" S_, getLoggerheadArch),
    M("getLoggerheadId", "()" S_, getLoggerheadId),
    M("getLoggerheadTime", "()" S_, getLoggerheadTime),
    M("crashTest", "()V", crashTest),
    M("crashWithLog", "(" S_ ")V", crashWithLog),
    M("setCrashCollection", "(Z)V", setCrashCollection),
    M("setCrashCustomKey", "(" S_ S_ ")V", setCrashCustomKey),
    M("deleteRequest", "(I)V", deleteRequest),
    M("getRequestErrorMessage", "(I)" S_, getRequestErrorMessage),
    M("getRequestStatus", "(I)I", getRequestStatus),
    M("getFileMD5", "(" S_ ")" S_, getFileMD5),
    M("getStringMD5", "(" S_ ")" S_, getStringMD5),
    M("getFormattedCurrency", "(D" S_ ")" S_, getFormattedCurrency),
    M("getSystemProperty", "(" S_ ")" S_, getSystemProperty),
    M("launchMarket", "()V", launchMarket),
    M("initService", "(I)Z", initService),
    M("setServiceParam", "(" S_ S_ ")V", setServiceParam),
    M("getSaveFilePath", "(" CTX ")" S_, getSaveFilePath),
    M("generateSaveFileName", "(" CTX S_ ")" S_, generateSaveFileName),
    M("getExpansionAPKFileName", "(" CTX "ZI)" S_, getExpansionAPKFileName),
    M("getAssetPackPath", "(" S_ S_ ")" S_, getAssetPackPath),
    M("getService", "(I)" SVC, getService),
    M("initServiceClasses", "()V", initServiceClasses),
    M("solveGamePath", "(" INTENT ")V", solveGamePath),
    M("getServiceClass", "(I)Ljava/lang/Class;", getServiceClass),
};
TABLE(2, "special_clinit_2_00", methods);
