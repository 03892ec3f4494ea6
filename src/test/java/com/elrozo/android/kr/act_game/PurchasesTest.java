/*
 * Checks the billing service (id 2) against the in-memory BillingClient. setUp empties its static
 * STOCK, PAID and OWNED, stocks two products and syncs both so that purchases can start. Every
 * answer comes from posted main-thread work, so each check idles first through done.
 */
package com.elrozo.android.kr.act_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.elrozo.android.kr.service.KRRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

/** The billing stand-in starts empty: these tests stock it and make purchases paid. */
public class PurchasesTest extends GameTest {
    @Before
    public void setUp() {
        // The collections are static, so without clearing, one test's purchases would carry into
        // the next.
        BillingClient.STOCK.clear();
        BillingClient.PAID.clear();
        BillingClient.OWNED.clear();
        BillingClient.STOCK.put("gems_small", new ProductDetails("gems_small", "Gems", "A few gems", "€0.99", 990000, "EUR"));
        BillingClient.STOCK.put("gems_big", new ProductDetails("gems_big", "Gems!", "Many gems", "€9.99", 9990000, "EUR"));
        // Idling lets the posted billing connection complete before the sync is asked.
        start(null).initService(2);
        idle();
        activity.createRequestSyncProducts(2, "gems_small,gems_big");
        idle();
    }

    /**
     * Runs the posted answers, then returns the request's status.
     */
    private int done(int requestId) {
        idle();
        return activity.getRequestStatus(requestId);
    }

    /**
     * Marks the product paid, buys it and returns the purchases cache as JSON.
     */
    private String bought(String productId) {
        BillingClient.PAID.add(productId);
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestPurchaseProduct(2, productId)));
        return activity.getCachedPurchases(2);
    }

    @Test
    public void productsSyncIntoTheJsonCache() throws Exception {
        // "unknown" is not stocked, so one product comes back, yet the request still ends done.
        int id = activity.createRequestSyncProducts(2, "gems_small,unknown");
        assertEquals(KRRequest.STATUS_DONE, done(id));
        JSONArray products = new JSONArray(activity.getCachedProducts(2));
        assertEquals(1, products.length());
        // price_amount_micros is millionths of the unit: 990000 for €0.99.
        assertEquals("{\"productId\":\"gems_small\",\"title\":\"Gems\",\"description\":\"A few gems\",\"price\":\"€0.99\","
                + "\"price_currency_code\":\"EUR\",\"price_amount_micros\":990000}", products.get(0).toString());
    }

    @Test
    public void aPaidPurchaseLandsInTheCacheAnUnpaidOneDoesNotAndAnUnsyncedOneFails() throws Exception {
        JSONArray owned = new JSONArray(bought("gems_small"));
        assertEquals("gems_small", owned.getJSONObject(0).getString("productId"));
        // With PAID empty the flow answers USER_CANCELED: the request still ends done but the
        // cache keeps only the earlier purchase.
        BillingClient.PAID.clear();
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestPurchaseProduct(2, "gems_big")));
        assertEquals(owned.toString(), activity.getCachedPurchases(2));
        // gems_huge was never synced, so it fails with ITEM_UNAVAILABLE.
        int unsynced = activity.createRequestPurchaseProduct(2, "gems_huge");
        assertEquals(KRRequest.STATUS_FAILED, done(unsynced));
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, errorCode(unsynced));
    }

    @Test
    public void ownedPurchasesAndHistoryAreQueried() {
        String owned = bought("gems_small");
        // A new activity starts with no cache (null) though OWNED keeps the purchase; querying
        // fills it back.
        start(null).initService(2);
        idle();
        assertNull(activity.getCachedPurchases(2));
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestQueryPurchases(2)));
        assertEquals(owned, activity.queryPurchases(2));
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestQueryPurchaseHistory(2)));
        // History is expected to equal the owned purchases.
        assertEquals(owned, activity.getCachedPurchaseHistory(2));
    }

    @Test
    public void consumingAndAcknowledgingOwnedOnesEndDoneAndNothingOwnedFails() throws Exception {
        bought("gems_small");
        // gems_big is not owned, yet acknowledging both still ends done.
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestAcknowledgeProduct(2, "gems_small,gems_big")));
        // The store replaces the purchase with one marked acknowledged.
        assertEquals(true, new JSONArray(activity.getCachedPurchases(2)).getJSONObject(0).get("acknowledged"));
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestConsumeProduct(2, "gems_small")));
        // Consuming removes it from OWNED, leaving an empty JSON array in the cache.
        assertEquals("[]", activity.getCachedPurchases(2));
        assertEquals(0, BillingClient.OWNED.size());
        // The token is gone, so a second consume gets ITEM_NOT_OWNED.
        int again = activity.createRequestConsumeProduct(2, "gems_small");
        assertEquals(KRRequest.STATUS_FAILED, done(again));
        assertEquals(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, errorCode(again));
    }

    @Test
    public void aCallBeforeBillingConnectsRunsOnceItDoesAndATokenIsNotConsumedTwice() {
        // No idle after init: the connection is still queued, so both requests stay pending and
        // complete once it connects.
        start(null).initService(2);
        int sync = activity.createRequestSyncProducts(2, "gems_small");
        int drm = activity.createRequestCheckDRM(2);
        assertEquals(KRRequest.STATUS_PENDING, activity.getRequestStatus(sync));
        assertEquals(KRRequest.STATUS_PENDING, activity.getRequestStatus(drm));
        assertEquals(KRRequest.STATUS_DONE, done(sync));
        assertEquals(KRRequest.STATUS_DONE, activity.getRequestStatus(drm));
        assertEquals("0", activity.getDRMStatus(2));
        bought("gems_small");
        int first = activity.createRequestConsumeProduct(2, "gems_small");
        // Both consumes name the same token: the first ends done, the second stays pending after
        // idle instead of consuming again.
        int second = activity.createRequestConsumeProduct(2, "gems_small");
        assertEquals(KRRequest.STATUS_DONE, done(first));
        assertEquals(KRRequest.STATUS_PENDING, activity.getRequestStatus(second));
    }

    @Test
    public void redeemOpensTheStoresRedeemPageAndNeedsACode() {
        // The redeem dialog opens the store's redeem page.
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestShowRedeemDialog(2)));
        assertEquals("https://play.google.com/redeem", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(KRRequest.STATUS_DONE, done(activity.createRequestRedeemCode(2, "{\"code\":\"ABC\"}")));
        // A code from the JSON parameter is appended as a query parameter.
        assertEquals("https://play.google.com/redeem?code=ABC", shadowOf(activity).getNextStartedActivity().getDataString());
        // JSON without code, or text that is not JSON, fails.
        assertEquals(KRRequest.STATUS_FAILED, done(activity.createRequestRedeemCode(2, "{}")));
        assertEquals(KRRequest.STATUS_FAILED, done(activity.createRequestRedeemCode(2, "ABC")));
    }
}
