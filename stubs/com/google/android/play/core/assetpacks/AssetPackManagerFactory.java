package com.google.android.play.core.assetpacks;

import android.content.Context;

/** Stand-in for Play asset delivery, which isn't served here (see AssetPackManager). */
public final class AssetPackManagerFactory {
    public static AssetPackManager getInstance(Context context) {
        return new AssetPackManager(context);
    }
}
