package com.google.android.play.core.assetpacks;

/** Stand-in for Play asset delivery (see AssetPackManager): where an installed pack's assets are. */
public class AssetPackLocation {
    private final String mAssetsPath;

    AssetPackLocation(String assetsPath) {
        mAssetsPath = assetsPath;
    }

    public String assetsPath() {
        return mAssetsPath;
    }
}
