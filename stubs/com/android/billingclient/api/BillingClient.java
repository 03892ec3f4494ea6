package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Play billing client. The served client only talks to Google Play's billing
 * service, which no machine here has, so this one keeps a store in memory: it connects, sells the
 * products in STOCK, owns the purchases in OWNED and answers a purchase flow as unpaid unless its
 * product is in PAID. All three start empty; only test code fills them. Answers come later on the
 * main thread, as the service's do.
 */
public class BillingClient {
    /** The products that the store sells, by id. */
    public static final Map<String, ProductDetails> STOCK = new HashMap<>();
    /** The products whose purchase flow ends paid. */
    public static final Set<String> PAID = new HashSet<>();
    /** The purchases that the user owns. */
    public static final List<Purchase> OWNED = new ArrayList<>();
    private static int sPurchases;

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enableAutoServiceReconnection() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(BillingClientStateListener listener) {
        mMain.post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        mReady = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.mProducts) {
            if (mReady && STOCK.containsKey(product.mProductId)) {
                found.add(STOCK.get(product.mProductId));
            }
        }
        BillingResult result = result(BillingResponseCode.OK);
        mMain.post(() -> listener.onProductDetailsResponse(result, new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(mReady ? OWNED : Collections.<Purchase>emptyList());
        BillingResult result = result(BillingResponseCode.OK);
        mMain.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.mProducts.get(0).mProductDetails.getProductId();
        if (mReady && !STOCK.containsKey(productId)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE);
        }
        if (mReady && PAID.contains(productId)) {
            Purchase purchase = purchase(productId, "token." + ++sPurchases, false);
            OWNED.add(purchase);
            mMain.post(() -> mListener.onPurchasesUpdated(result(BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        } else if (mReady) {
            mMain.post(() -> mListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        BillingResult result = result(own(token, false) ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
        mMain.post(() -> listener.onConsumeResponse(result, token));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = result(own(params.getPurchaseToken(), true) ? BillingResponseCode.OK
                : BillingResponseCode.ITEM_NOT_OWNED);
        mMain.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    /** Finds the owned purchase of token, and acknowledges it, or else consumes it. */
    private boolean own(String token, boolean acknowledge) {
        for (int i = 0; mReady && i < OWNED.size(); i++) {
            Purchase purchase = OWNED.get(i);
            if (purchase.getPurchaseToken().equals(token)) {
                if (acknowledge) {
                    OWNED.set(i, purchase(purchase.mJson.optString("productId"), token, true));
                } else {
                    OWNED.remove(i);
                }
                return true;
            }
        }
        return false;
    }

    private static Purchase purchase(String productId, String token, boolean acknowledged) {
        Map<String, Object> json = new HashMap<>();
        json.put("productId", productId);
        json.put("purchaseToken", token);
        json.put("acknowledged", acknowledged);
        return new Purchase(new JSONObject(json));
    }

    /** The answer of code, or SERVICE_DISCONNECTED while not connected. */
    private BillingResult result(int code) {
        return mReady ? new BillingResult(code, code == BillingResponseCode.OK ? "" : "response " + code)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }
}
