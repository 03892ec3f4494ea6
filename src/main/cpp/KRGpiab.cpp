#include "APKVISION0.h"
#include <vector>

#define GPIAB "com/elrozo/android/kr/service/impl/gpiab/"
#define API "com/android/billingclient/api/"
#define MGR_T "L" GPIAB "GPIABManager;"
#define KRG "L" GPIAB "KRGpiab;"
#define FLOW "L" GPIAB "GPIABManager$InitiatePurchaseFlowListener;"
#define RESULT "L" API "BillingResult;"
#define LIST_ "Ljava/util/List;"
#define ACTIVITY "Landroid/app/Activity;"
#define RUNNABLE "Ljava/lang/Runnable;"
#define JSON "Lorg/json/JSONObject;"
#define PURCHASES "L" API "PurchasesResponseListener;"
#define CONSUMED "L" API "ConsumeResponseListener;"
#define ACKNOWLEDGED "L" API "AcknowledgePurchaseResponseListener;"
#define QUERY_DETAILS "(L" API "QueryProductDetailsParams;L" API "ProductDetailsResponseListener;)V"

enum Code { OK = 0, ITEM_UNAVAILABLE = 4, DEVELOPER_ERROR = 5, ITEM_NOT_OWNED = 8 };
enum Type { SYNC = 200, QUERY, HISTORY, PURCHASE, CONSUME, ACKNOWLEDGE, DRM, REDEEM };

struct Setter {
    const char* n;
    const char* type;
    jobject value;
};
// cls.newBuilder(), each setter with its argument, then build().
static jobject build(JNIEnv* e, const std::string& cls, std::initializer_list<Setter> setters) {
    std::string c = API + cls, builder = "L" + c + "$Builder;";
    jobject b = scall(e, c.c_str(), "newBuilder", ("()" + builder).c_str()).l;
    for (const Setter& s : setters) b = call(e, b, s.n, ("(" + std::string(s.type) + ")" + builder).c_str(), s.value).l;
    return call(e, b, "build", ("()L" + c + ";").c_str()).l;
}

static jint code(JNIEnv* e, jobject result) { return call(e, result, "getResponseCode", "()I").i; }
static jobject client(JNIEnv* e, jobject manager) { return get(e, manager, "mClient", "L" API "BillingClient;").l; }

// GPIABManager

static jobject access000(JNIEnv* e, jclass, jobject m) { return client(e, m); }
static jobject access100(JNIEnv* e, jclass, jobject m) { return get(e, m, "mActivity", ACTIVITY).l; }
static jboolean access202(JNIEnv* e, jclass, jobject m, jboolean v) {
    set(e, m, "mIsServiceConnected", "Z", v);
    return v;
}
static jint access302(JNIEnv* e, jclass, jobject m, jint v) {
    set(e, m, "mLastClientResponseCode", "I", v);
    return v;
}

static jboolean setPubkey(JNIEnv* e, jobject t, jstring key) {
    jobject bytes = scall(e, "android/util/Base64", "decode", "(" S_ "I)[B", key, 0).l;
    jobject spec = make(e, "java/security/spec/X509EncodedKeySpec", "([B)V", bytes);
    jobject rsa = scall(e, "java/security/KeyFactory", "getInstance", "(" S_ ")Ljava/security/KeyFactory;", str(e, "RSA")).l;
    call(e, rsa, "generatePublic", "(Ljava/security/spec/KeySpec;)Ljava/security/PublicKey;", spec);
    if (caught(e)) return false;
    set(e, t, "mPubkey", S_, key);
    return true;
}

static jboolean isReady(JNIEnv* e, jobject t) { return get(e, t, "mIsServiceConnected", "Z").z; }

static void startServiceConnection(JNIEnv* e, jobject t, jobject run) {
    jobject listener = make(e, GPIAB "GPIABManager$6", "(" MGR_T RUNNABLE ")V", t, run);
    call(e, client(e, t), "startConnection", "(L" API "BillingClientStateListener;)V", listener);
}

static void executeServiceRequest(JNIEnv* e, jobject t, jobject run) {
    if (isReady(e, t)) call(e, run, "run", "()V");
    else call(e, t, "startServiceConnection", "(" RUNNABLE ")V", run);
}

// Queues the runnable of class cn made of the manager and a.
template <class... A> static void queue(JNIEnv* e, jobject t, const char* cn, const char* s, A... a) {
    call(e, t, "executeServiceRequest", "(" RUNNABLE ")V", make(e, cn, s, t, a...));
}

static void queryProductDetailsAsync(JNIEnv* e, jobject t, jobject params, jobject listener) {
    queue(e, t, GPIAB "GPIABManager$2", "(" MGR_T "L" API "QueryProductDetailsParams;L" API "ProductDetailsResponseListener;)V",
          params, listener);
}
static void queryPurchasesAsync(JNIEnv* e, jobject t, jstring type, jobject listener) {
    queue(e, t, GPIAB "GPIABManager$1", "(" MGR_T S_ PURCHASES ")V", type, listener);
}
static void initiatePurchaseFlow(JNIEnv* e, jobject t, jobject details, jobject listener) {
    queue(e, t, GPIAB "GPIABManager$5", "(" MGR_T "L" API "ProductDetails;" FLOW ")V", details, listener);
}

// Whether token joins the set in field n for the first time.
static bool firstTime(JNIEnv* e, jobject t, const char* n, jstring token) {
    jobject tokens = get(e, t, n, "Ljava/util/Set;").l;
    if (!tokens) set(e, t, n, "Ljava/util/Set;", tokens = make(e, "java/util/HashSet", "()V"));
    return call(e, tokens, "add", "(" OBJ ")Z", token).z;
}
static void consumeAsync(JNIEnv* e, jobject t, jstring token, jobject listener) {
    if (!firstTime(e, t, "mTokensToBeConsumed", token)) return;
    jobject params = build(e, "ConsumeParams", {{"setPurchaseToken", S_, token}});
    queue(e, t, GPIAB "GPIABManager$3", "(" MGR_T "L" API "ConsumeParams;" CONSUMED ")V", params, listener);
}
static void acknowledgeAsync(JNIEnv* e, jobject t, jstring token, jobject listener) {
    if (!firstTime(e, t, "mTokensToBeAcknowledged", token)) return;
    jobject params = build(e, "AcknowledgePurchaseParams", {{"setPurchaseToken", S_, token}});
    queue(e, t, GPIAB "GPIABManager$4",
          "(" MGR_T "L" API "AcknowledgePurchaseParams;" ACKNOWLEDGED ")V", params, listener);
}

static void destroy(JNIEnv* e, jobject t) {
    call(e, client(e, t), "endConnection", "()V");
    set(e, t, "mIsServiceConnected", "Z", false);
}

static const JNINativeMethod managerMethods[] = {
    M("access$000", "(" MGR_T ")L" API "BillingClient;", access000),
    M("access$100", "(" MGR_T ")" ACTIVITY, access100),
    M("access$202", "(" MGR_T "Z)Z", access202),
    M("access$302", "(" MGR_T "I)I", access302),
    NATIVE(setPubkey, "(" S_ ")Z"),
    NATIVE(isReady, "()Z"),
    NATIVE(startServiceConnection, "(" RUNNABLE ")V"),
    NATIVE(queryProductDetailsAsync, QUERY_DETAILS),
    NATIVE(queryPurchasesAsync, "(" S_ PURCHASES ")V"),
    NATIVE(initiatePurchaseFlow, "(L" API "ProductDetails;" FLOW ")V"),
    NATIVE(consumeAsync, "(" S_ CONSUMED ")V"),
    NATIVE(acknowledgeAsync, "(" S_ ACKNOWLEDGED ")V"),
    NATIVE(executeServiceRequest, "(" RUNNABLE ")V"),
    NATIVE(destroy, "()V"),
};
TABLE(9, "special_clinit_9_150", managerMethods);

// GPIABManager$1..$6

static jobject clientOf(JNIEnv* e, jobject run) {
    jobject m = get(e, run, "this$0", MGR_T).l;
    return scall(e, GPIAB "GPIABManager", "access$000", "(" MGR_T ")L" API "BillingClient;", m).l;
}

// Calls the client's n with the runnable's fields a, of type ta, and val$listener, of type tl.
static void forward(JNIEnv* e, jobject t, const char* n, const char* a, const std::string& ta, const std::string& tl) {
    jobject first = get(e, t, a, ta.c_str()).l;
    call(e, clientOf(e, t), n, ("(" + ta + tl + ")V").c_str(), first, get(e, t, "val$listener", tl.c_str()).l);
}
static void runQueryPurchases(JNIEnv* e, jobject t) {
    jobject params = build(e, "QueryPurchasesParams", {{"setProductType", S_, get(e, t, "val$productType", S_).l}});
    jobject listener = get(e, t, "val$listener", PURCHASES).l;
    call(e, clientOf(e, t), "queryPurchasesAsync", "(L" API "QueryPurchasesParams;" PURCHASES ")V", params, listener);
}
static void runQueryProductDetails(JNIEnv* e, jobject t) {
    forward(e, t, "queryProductDetailsAsync", "val$params", "L" API "QueryProductDetailsParams;",
            "L" API "ProductDetailsResponseListener;");
}
static void runConsume(JNIEnv* e, jobject t) {
    forward(e, t, "consumeAsync", "val$consumeParams", "L" API "ConsumeParams;", CONSUMED);
}
static void runAcknowledge(JNIEnv* e, jobject t) {
    forward(e, t, "acknowledgePurchase", "val$params", "L" API "AcknowledgePurchaseParams;", ACKNOWLEDGED);
}
static void runPurchaseFlow(JNIEnv* e, jobject t) {
    jobject details = get(e, t, "val$productDetails", "L" API "ProductDetails;").l;
    jobject product = build(e, "BillingFlowParams$ProductDetailsParams", {{"setProductDetails", "L" API "ProductDetails;", details}});
    jobject products = scall(e, "java/util/Collections", "singletonList", "(" OBJ ")" LIST_, product).l;
    jobject params = build(e, "BillingFlowParams", {{"setProductDetailsParamsList", LIST_, products}});
    jobject activity = scall(e, GPIAB "GPIABManager", "access$100", "(" MGR_T ")" ACTIVITY, get(e, t, "this$0", MGR_T).l).l;
    jobject result = call(e, clientOf(e, t), "launchBillingFlow", "(" ACTIVITY "L" API "BillingFlowParams;)" RESULT,
                          activity, params).l;
    call(e, get(e, t, "val$listener", FLOW).l, "onInitiatePurchaseFlowResponse", "(I)V", code(e, result));
}

static void onBillingSetupFinished(JNIEnv* e, jobject t, jobject result) {
    jobject m = get(e, t, "this$0", MGR_T).l;
    jint c = code(e, result);
    scall(e, GPIAB "GPIABManager", "access$202", "(" MGR_T "Z)Z", m, c == OK);
    scall(e, GPIAB "GPIABManager", "access$302", "(" MGR_T "I)I", m, c);
    jobject run = get(e, t, "val$executeOnSuccess", RUNNABLE).l;
    if (c == OK && run) call(e, run, "run", "()V");
}
static void onBillingServiceDisconnected(JNIEnv* e, jobject t) {
    scall(e, GPIAB "GPIABManager", "access$202", "(" MGR_T "Z)Z", get(e, t, "this$0", MGR_T).l, false);
}

static const JNINativeMethod run1[] = {M("run", "()V", runQueryPurchases)};
static const JNINativeMethod run2[] = {M("run", "()V", runQueryProductDetails)};
static const JNINativeMethod run3[] = {M("run", "()V", runConsume)};
static const JNINativeMethod run4[] = {M("run", "()V", runAcknowledge)};
static const JNINativeMethod run5[] = {M("run", "()V", runPurchaseFlow)};
static const JNINativeMethod connection[] = {
    NATIVE(onBillingSetupFinished, "(" RESULT ")V"),
    NATIVE(onBillingServiceDisconnected, "()V"),
};
TABLE(3, "special_clinit_3_20", run1);
TABLE(4, "special_clinit_4_20", run2);
TABLE(5, "special_clinit_5_20", run3);
TABLE(6, "special_clinit_6_20", run4);
TABLE(7, "special_clinit_7_20", run5);
TABLE(8, "special_clinit_8_30", connection);

// KRGpiab and its listeners

static jobject newRequest(JNIEnv* e, Type type) {
    jobject requests = scall(e, "com/elrozo/android/kr/service/KRRequestsManager", "getInstance",
                             "()Lcom/elrozo/android/kr/service/KRRequestsManager;").l;
    return call(e, requests, "createRequest", "(II)" REQ, 2, (jint) type).l;
}
static jint idOf(JNIEnv* e, jobject request) { return get(e, request, "mId", "I").i; }
static void fail(JNIEnv* e, jobject request, jint c, const std::string& message) {
    call(e, request, "setError", "(I" S_ ")V", c, str(e, message));
}
// Ends the request of listener t: done when result is OK, else failed with its code and message.
static void answer(JNIEnv* e, jobject t, jobject result) {
    jobject request = get(e, t, "val$req", REQ).l;
    jint c = code(e, result);
    if (c == OK) call(e, request, "decPending", "()V");
    else fail(e, request, c, cstr(e, call(e, result, "getDebugMessage", "()" S_).l));
}
static jobject service(JNIEnv* e, jobject listener) { return get(e, listener, "this$0", KRG).l; }
static jobject manager(JNIEnv* e, jobject t) { return get(e, t, "mIAPManager", MGR_T).l; }
static jobject optString(JNIEnv* e, jobject json, const char* key) {
    return call(e, json, "optString", "(" S_ ")" S_, str(e, key)).l;
}
static jobject text(JNIEnv* e, jobject o) { return call(e, o, "toString", "()" S_).l; }

static jboolean initService(JNIEnv* e, jobject t, jobject params, jobject activity) {
    set(e, t, "mServiceParams", "Ljava/util/Hashtable;", params);
    set(e, t, "mActivity", ACTIVITY, activity);
    jobject start = make(e, GPIAB "KRGpiab$7", "(" KRG ACTIVITY ")V", t, activity);
    call(e, activity, "runOnUiThread", "(" RUNNABLE ")V", start);
    return true;
}

static void makeManager(JNIEnv* e, jobject t) {
    jobject activity = get(e, t, "val$fmActivity", ACTIVITY).l;
    jobject listener = make(e, GPIAB "KRGpiab$7$1", "(L" GPIAB "KRGpiab$7;)V", t);
    jobject m = make(e, GPIAB "GPIABManager", "(" ACTIVITY "L" API "PurchasesUpdatedListener;)V", activity, listener);
    set(e, service(e, t), "mIAPManager", MGR_T, m);
    jobject packages = call(e, activity, "getPackageManager", "()Landroid/content/pm/PackageManager;").l;
    jobject info = call(e, packages, "getApplicationInfo", "(" S_ "I)Landroid/content/pm/ApplicationInfo;",
                        call(e, activity, "getPackageName", "()" S_).l, 128).l;
    jobject meta = get(e, info, "metaData", "Landroid/os/Bundle;").l;
    jobject key = meta ? call(e, meta, "getString", "(" S_ ")" S_, str(e, "developer_public_key")).l : nullptr;
    call(e, m, "setPubkey", "(" S_ ")Z", key);
}

static void nothing(JNIEnv*, jobject) {}
static void nothingWith(JNIEnv*, jobject, jobject) {}
static void nothingWithResult(JNIEnv*, jobject, jint, jint, jobject) {}
static jboolean onBackPressed(JNIEnv*, jobject) { return false; }
static void onDestroy(JNIEnv* e, jobject t) {
    if (jobject m = manager(e, t)) call(e, m, "destroy", "()V");
}
static jint getServiceStatus(JNIEnv* e, jobject t) {
    jobject m = manager(e, t);
    return m && call(e, m, "isReady", "()Z").z ? 1 : 0;
}
static jstring getDRMStatus(JNIEnv* e, jobject t) {
    jobject m = manager(e, t);
    return m ? str(e, std::to_string(get(e, m, "mLastClientResponseCode", "I").i)) : nullptr;
}
static jobject getCachedProducts(JNIEnv* e, jobject t) { return get(e, t, "cachedSkus", S_).l; }
static jobject getCachedPurchases(JNIEnv* e, jobject t) { return get(e, t, "cachedPurchases", S_).l; }
static jobject getCachedPurchaseHistory(JNIEnv* e, jobject t) { return get(e, t, "cachedPurchaseHistory", S_).l; }

static jint createRequestSyncProducts(JNIEnv* e, jobject t, jstring ids) {
    jobject request = newRequest(e, SYNC);
    jobject products = make(e, "java/util/ArrayList", "()V");
    std::string all = cstr(e, ids) + ",";
    for (size_t start = 0, end; (end = all.find(',', start)) != std::string::npos; start = end + 1) {
        if (end == start) continue;
        jobject product = build(e, "QueryProductDetailsParams$Product",
                                {{"setProductId", S_, str(e, all.substr(start, end - start))},
                                 {"setProductType", S_, str(e, "inapp")}});
        call(e, products, "add", "(" OBJ ")Z", product);
    }
    jobject params = build(e, "QueryProductDetailsParams", {{"setProductList", LIST_, products}});
    jobject listener = make(e, GPIAB "KRGpiab$3", "(" KRG REQ ")V", t, request);
    call(e, manager(e, t), "queryProductDetailsAsync", QUERY_DETAILS, params, listener);
    return idOf(e, request);
}

static void onProductDetailsResponse(JNIEnv* e, jobject t, jobject result, jobject found) {
    static const char* fields[][2] = {{"productId", "getProductId"}, {"title", "getTitle"}, {"description", "getDescription"},
                                      {"price", "getFormattedPrice"}, {"price_currency_code", "getPriceCurrencyCode"}};
    if (code(e, result) == OK) {
        jobject list = call(e, found, "getProductDetailsList", "()" LIST_).l;
        set(e, service(e, t), "cachedProductDetailsList", LIST_, list);
        jobject products = make(e, "org/json/JSONArray", "()V");
        for (jint i = 0, n = call(e, list, "size", "()I").i; i < n; i++) {
            jobject details = call(e, list, "get", "(I)" OBJ, i).l;
            jobject offer = call(e, details, "getOneTimePurchaseOfferDetails",
                                 "()L" API "ProductDetails$OneTimePurchaseOfferDetails;").l;
            jobject product = make(e, "org/json/JSONObject", "()V");
            for (int k = 0; k < 5; k++)
                call(e, product, "put", "(" S_ OBJ ")" JSON, str(e, fields[k][0]),
                     call(e, k < 3 ? details : offer, fields[k][1], "()" S_).l);
            call(e, product, "put", "(" S_ "J)" JSON, str(e, "price_amount_micros"),
                 call(e, offer, "getPriceAmountMicros", "()J").j);
            call(e, products, "put", "(" OBJ ")Lorg/json/JSONArray;", product);
        }
        set(e, service(e, t), "cachedSkus", S_, text(e, products));
    }
    answer(e, t, result);
}

static jint createRequestPurchaseProduct(JNIEnv* e, jobject t, jstring productId) {
    jobject request = newRequest(e, PURCHASE);
    std::string wanted = cstr(e, productId);
    jobject list = get(e, t, "cachedProductDetailsList", LIST_).l, details = nullptr;
    for (jint i = 0, n = list ? call(e, list, "size", "()I").i : 0; i < n && !details; i++) {
        jobject candidate = call(e, list, "get", "(I)" OBJ, i).l;
        if (cstr(e, call(e, candidate, "getProductId", "()" S_).l) == wanted) details = candidate;
    }
    if (!details) {
        fail(e, request, ITEM_UNAVAILABLE, "product not synced: " + wanted);
        return idOf(e, request);
    }
    set(e, t, "mLastBoughtSku", S_, productId);
    jobject listener = make(e, GPIAB "KRGpiab$4", "(" KRG REQ ")V", t, request);
    call(e, manager(e, t), "initiatePurchaseFlow", "(L" API "ProductDetails;" FLOW ")V", details, listener);
    return idOf(e, request);
}

static void onInitiatePurchaseFlowResponse(JNIEnv* e, jobject t, jint c) {
    jobject request = get(e, t, "val$req", REQ).l;
    if (c == OK) call(e, request, "decPending", "()V");
    else fail(e, request, c, "purchase flow not started: response " + std::to_string(c));
}

// The JSON array of cache (empty when null) with each purchase's original JSON added.
static jobject withPurchases(JNIEnv* e, jobject cache, jobject purchases) {
    jobject json = cache ? make(e, "org/json/JSONArray", "(" S_ ")V", cache) : make(e, "org/json/JSONArray", "()V");
    for (jint i = 0, n = purchases ? call(e, purchases, "size", "()I").i : 0; i < n; i++) {
        jobject original = call(e, call(e, purchases, "get", "(I)" OBJ, i).l, "getOriginalJson", "()" S_).l;
        call(e, json, "put", "(" OBJ ")Lorg/json/JSONArray;", make(e, "org/json/JSONObject", "(" S_ ")V", original));
    }
    return text(e, json);
}

static void onPurchasesUpdated(JNIEnv* e, jobject t, jobject result, jobject purchases) {
    jobject owner = service(e, get(e, t, "this$1", "L" GPIAB "KRGpiab$7;").l);
    if (code(e, result) == OK && purchases)
        set(e, owner, "cachedPurchases", S_, withPurchases(e, get(e, owner, "cachedPurchases", S_).l, purchases));
}

static jint queryPurchasesInto(JNIEnv* e, jobject t, const char* listenerClass, Type type) {
    jobject request = newRequest(e, type);
    jobject listener = make(e, listenerClass, "(" KRG REQ ")V", t, request);
    call(e, manager(e, t), "queryPurchasesAsync", "(" S_ PURCHASES ")V", str(e, "inapp"), listener);
    return idOf(e, request);
}
static jint createRequestQueryPurchases(JNIEnv* e, jobject t) { return queryPurchasesInto(e, t, GPIAB "KRGpiab$1", QUERY); }
static jint createRequestQueryPurchaseHistory(JNIEnv* e, jobject t) {
    return queryPurchasesInto(e, t, GPIAB "KRGpiab$2", HISTORY);
}
static void onPurchases(JNIEnv* e, jobject t, jobject result, jobject purchases, const char* cache) {
    if (code(e, result) == OK) set(e, service(e, t), cache, S_, withPurchases(e, nullptr, purchases));
    answer(e, t, result);
}
static void onQueryPurchases(JNIEnv* e, jobject t, jobject result, jobject purchases) {
    onPurchases(e, t, result, purchases, "cachedPurchases");
}
static void onQueryPurchaseHistory(JNIEnv* e, jobject t, jobject result, jobject purchases) {
    onPurchases(e, t, result, purchases, "cachedPurchaseHistory");
}

// Consumes or acknowledges each cached purchase of the comma-separated ids; the request waits for
// every answer, and fails when none is owned.
static jint useOwned(JNIEnv* e, jobject t, jstring ids, bool consume) {
    jobject request = newRequest(e, consume ? CONSUME : ACKNOWLEDGE);
    std::string wanted = "," + cstr(e, ids) + ",";
    jobject cache = get(e, t, "cachedPurchases", S_).l;
    jobject owned = cache ? make(e, "org/json/JSONArray", "(" S_ ")V", cache) : nullptr;
    std::vector<jobject> tokens;
    for (jint i = 0, n = owned ? call(e, owned, "length", "()I").i : 0; i < n; i++) {
        jobject purchase = call(e, owned, "getJSONObject", "(I)" JSON, i).l;
        if (wanted.find("," + cstr(e, optString(e, purchase, "productId")) + ",") != std::string::npos)
            tokens.push_back(optString(e, purchase, "purchaseToken"));
    }
    if (tokens.empty()) fail(e, request, ITEM_NOT_OWNED, "nothing owned of " + cstr(e, ids));
    else set(e, request, "mPending", "I", (jint) tokens.size());
    for (jobject token : tokens) {
        if (consume)
            call(e, manager(e, t), "consumeAsync", "(" S_ CONSUMED ")V", token,
                 make(e, GPIAB "KRGpiab$5", "(" KRG REQ ")V", t, request));
        else
            call(e, manager(e, t), "acknowledgeAsync", "(" S_ ACKNOWLEDGED ")V", token,
                 make(e, GPIAB "KRGpiab$6", "(" KRG REQ S_ ")V", t, request, token));
    }
    return idOf(e, request);
}
static jint createRequestConsumeProduct(JNIEnv* e, jobject t, jstring ids) { return useOwned(e, t, ids, true); }
static jint createRequestAcknowledgeProduct(JNIEnv* e, jobject t, jstring ids) { return useOwned(e, t, ids, false); }

// The purchases cache without the purchase of token when it was consumed, else with it acknowledged.
static void updateOwned(JNIEnv* e, jobject t, jobject token, bool consumed) {
    jobject owner = service(e, t);
    jobject owned = make(e, "org/json/JSONArray", "(" S_ ")V", get(e, owner, "cachedPurchases", S_).l);
    std::string wanted = cstr(e, token);
    for (jint i = call(e, owned, "length", "()I").i - 1; i >= 0; i--) {
        jobject purchase = call(e, owned, "getJSONObject", "(I)" JSON, i).l;
        if (cstr(e, optString(e, purchase, "purchaseToken")) != wanted) continue;
        if (consumed) call(e, owned, "remove", "(I)" OBJ, i);
        else call(e, purchase, "put", "(" S_ "Z)" JSON, str(e, "acknowledged"), true);
    }
    set(e, owner, "cachedPurchases", S_, text(e, owned));
}
static void onConsumeResponse(JNIEnv* e, jobject t, jobject result, jstring token) {
    if (code(e, result) == OK) updateOwned(e, t, token, true);
    answer(e, t, result);
}
static void onAcknowledgePurchaseResponse(JNIEnv* e, jobject t, jobject result) {
    if (code(e, result) == OK) updateOwned(e, t, get(e, t, "val$fPurchaseToken", S_).l, false);
    answer(e, t, result);
}

// Done once billing is connected.
static jint createRequestCheckDRM(JNIEnv* e, jobject t) {
    jobject request = newRequest(e, DRM), m = manager(e, t);
    if (call(e, m, "isReady", "()Z").z) call(e, request, "decPending", "()V");
    else call(e, m, "startServiceConnection", "(" RUNNABLE ")V", request);
    return idOf(e, request);
}

// Opens the store's redeem page, with the code when there is one.
static jint redeem(JNIEnv* e, jobject t, const std::string& code) {
    jobject request = newRequest(e, REDEEM);
    view(e, get(e, t, "mActivity", ACTIVITY).l, "https://play.google.com/redeem" + (code.empty() ? "" : "?code=" + code));
    call(e, request, "decPending", "()V");
    return idOf(e, request);
}
static jint createRequestShowRedeemDialog(JNIEnv* e, jobject t) { return redeem(e, t, ""); }
static jint createRequestRedeemCode(JNIEnv* e, jobject t, jstring param) {
    jobject json = make(e, "org/json/JSONObject", "(" S_ ")V", param);
    std::string code = caught(e) ? "" : cstr(e, optString(e, json, "code"));
    if (!code.empty()) return redeem(e, t, code);
    jobject request = newRequest(e, REDEEM);
    fail(e, request, DEVELOPER_ERROR, "no code in " + cstr(e, param));
    return idOf(e, request);
}

static const JNINativeMethod gpiab[] = {
    NATIVE(initService, "(Ljava/util/Hashtable;" ACTIVITY ")Z"),
    M("onStart", "()V", nothing),
    M("onResume", "()V", nothing),
    M("onPause", "()V", nothing),
    M("onStop", "()V", nothing),
    NATIVE(onDestroy, "()V"),
    M("onNewIntent", "(Landroid/content/Intent;)V", nothingWith),
    M("onActivityResult", "(IILandroid/content/Intent;)V", nothingWithResult),
    NATIVE(onBackPressed, "()Z"),
    NATIVE(getServiceStatus, "()I"),
    NATIVE(getDRMStatus, "()" S_),
    NATIVE(createRequestSyncProducts, "(" S_ ")I"),
    NATIVE(getCachedProducts, "()" S_),
    NATIVE(createRequestQueryPurchases, "()I"),
    NATIVE(createRequestAcknowledgeProduct, "(" S_ ")I"),
    NATIVE(createRequestConsumeProduct, "(" S_ ")I"),
    NATIVE(getCachedPurchases, "()" S_),
    NATIVE(createRequestQueryPurchaseHistory, "()I"),
    NATIVE(getCachedPurchaseHistory, "()" S_),
    NATIVE(createRequestShowRedeemDialog, "()I"),
    NATIVE(createRequestRedeemCode, "(" S_ ")I"),
    M("queryPurchases", "()" S_, getCachedPurchases),
    NATIVE(createRequestCheckDRM, "()I"),
    NATIVE(createRequestPurchaseProduct, "(" S_ ")I"),
};
static const JNINativeMethod queried[] = {M("onQueryPurchasesResponse", "(" RESULT LIST_ ")V", onQueryPurchases)};
static const JNINativeMethod history[] = {M("onQueryPurchasesResponse", "(" RESULT LIST_ ")V", onQueryPurchaseHistory)};
static const JNINativeMethod details[] = {
    NATIVE(onProductDetailsResponse, "(" RESULT "L" API "QueryProductDetailsResult;)V")};
static const JNINativeMethod flow[] = {NATIVE(onInitiatePurchaseFlowResponse, "(I)V")};
static const JNINativeMethod consumed[] = {NATIVE(onConsumeResponse, "(" RESULT S_ ")V")};
static const JNINativeMethod acknowledged[] = {NATIVE(onAcknowledgePurchaseResponse, "(" RESULT ")V")};
static const JNINativeMethod updated[] = {NATIVE(onPurchasesUpdated, "(" RESULT LIST_ ")V")};
static const JNINativeMethod start[] = {M("run", "()V", makeManager)};
TABLE(11, "special_clinit_11_20", queried);
TABLE(12, "special_clinit_12_20", history);
TABLE(13, "special_clinit_13_20", details);
TABLE(14, "special_clinit_14_20", flow);
TABLE(15, "special_clinit_15_20", consumed);
TABLE(16, "special_clinit_16_20", acknowledged);
TABLE(17, "special_clinit_17_20", updated);
TABLE(18, "special_clinit_18_20", start);
TABLE(19, "special_clinit_19_250", gpiab);
