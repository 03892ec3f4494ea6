/*
 * In-app purchase calls a service may offer: the createRequest methods return an int, and the
 * string getters return results, which the tests parse as JSON arrays.
 */
package com.elrozo.android.kr.service;

public interface IKRServiceIAP {
    String getDRMStatus();

    int createRequestSyncProducts(String productIds);

    String getCachedProducts();

    int createRequestQueryPurchases();

    int createRequestAcknowledgeProduct(String productIds);

    int createRequestConsumeProduct(String productIds);

    String getCachedPurchases();

    int createRequestQueryPurchaseHistory();

    String getCachedPurchaseHistory();

    int createRequestShowRedeemDialog();

    int createRequestRedeemCode(String jsonParam);

    String queryPurchases();

    int createRequestCheckDRM();

    int createRequestPurchaseProduct(String productId);
}
