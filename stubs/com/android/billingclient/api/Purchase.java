package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for the Play billing client (see BillingClient): a purchase, as the store's JSON. */
public final class Purchase {
    final JSONObject mJson;

    Purchase(JSONObject json) {
        mJson = json;
    }

    public String getOriginalJson() {
        return mJson.toString();
    }

    public String getPurchaseToken() {
        return mJson.optString("purchaseToken");
    }
}
