package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Play asset delivery, which isn't served here: an installed pack is a folder
 * assetpacks/NAME under the app's files dir, holding the pack's assets.
 */
public class AssetPackManager {
    private final Context mContext;

    AssetPackManager(Context context) {
        mContext = context;
    }

    public AssetPackLocation getPackLocation(String packName) {
        File pack = new File(mContext.getFilesDir(), "assetpacks/" + packName);
        return pack.isDirectory() ? new AssetPackLocation(pack.getPath()) : null;
    }
}
