/*
 * Wraps a Play Billing BillingClient for one activity. The constructor builds the client with the
 * caller's purchase-update listener, pending one-time purchases and automatic service
 * reconnection, then starts connecting right away. Connection handling, product and purchase
 * queries, the purchase flow, and consume and acknowledge are native methods, bound when the
 * static block registers the class. Four static native accessors take a manager and return its
 * client or activity, or receive a boolean or an int value.
 */
package com.elrozo.android.kr.service.impl.gpiab;

import android.app.Activity;
import android.util.Log;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Set;

public class GPIABManager {
    private static final String TAG = "GPIABManager";

    private BillingClient mClient = null;
    private boolean mIsServiceConnected = false;
    private int mLastClientResponseCode = -1;
    private final Activity mActivity;
    /**
     * Receives purchase updates from the client; the same object is passed to the builder's
     * setListener.
     */
    private PurchasesUpdatedListener mListener;
    private String mPubkey;
    private Set<String> mTokensToBeConsumed;
    private Set<String> mTokensToBeAcknowledged;

    // Registers the native implementations of this class's methods.
    static {
        APKVISION0.registerNativesForClass(9, GPIABManager.class);
        Hidden0.special_clinit_9_150(GPIABManager.class);
    }

    public GPIABManager(Activity activity, PurchasesUpdatedListener listener) {
        mActivity = activity;
        // Assigned before the builder runs because setListener reads this field.
        mListener = listener;
        mClient = BillingClient.newBuilder(activity)
                .setListener(mListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .enableAutoServiceReconnection()
                .build();
        Log.d(TAG, "Starting service connection");
        // A null Runnable means there is no follow-up action once setup finishes.
        startServiceConnection(null);
    }

    static native BillingClient access$000(GPIABManager manager);

    static native Activity access$100(GPIABManager manager);

    static native boolean access$202(GPIABManager manager, boolean value);

    static native int access$302(GPIABManager manager, int value);

    public native boolean setPubkey(String pubkey);

    public native boolean isReady();

    public native void startServiceConnection(Runnable executeOnSuccess);

    public native void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public native void queryPurchasesAsync(String productType, PurchasesResponseListener listener);

    public native void initiatePurchaseFlow(ProductDetails productDetails, InitiatePurchaseFlowListener listener);

    public native void consumeAsync(String purchaseToken, ConsumeResponseListener listener);

    public native void acknowledgeAsync(String purchaseToken, AcknowledgePurchaseResponseListener listener);

    private native void executeServiceRequest(Runnable runnable);

    public native void destroy();

    /**
     * Reports an int result for initiatePurchaseFlow; GPIABManager$5 stores one together with the
     * ProductDetails.
     */
    public interface InitiatePurchaseFlowListener {
        void onInitiatePurchaseFlowResponse(int result);
    }
}
