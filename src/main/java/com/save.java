/*
 * Groups static native helpers around a restore step; only restore is public, and the private
 * helpers take an int index, a Context, or both. The asset names data0 to data2 and an empty path
 * are kept as static strings.
 */
package com;

import android.content.Context;

import welbelor.APKVISION0;
import welbelor.hidden.Hidden0;

import java.io.InputStream;

public class save {
    private static String path = "";
    private static String asset0 = "data0";
    private static String asset1 = "data1";
    private static String asset2 = "data2";

    private static native boolean isRestored(Context context);

    private static native String targetDir(int index, Context context);

    /**
     * Declares throws Throwable, so a caller must catch or rethrow Throwable itself.
     */
    private static native InputStream openAsset(int index, Context context) throws Throwable;

    private static native String o(String value);

    private static native boolean obb(Context context);

    private static native boolean hasAsset(int index, Context context);

    private static native void unZip(int index, Context context);

    public static native void restore(Context context);

    static {
        APKVISION0.registerNativesForClass(20, save.class);
        Hidden0.special_clinit_20_00(save.class);
    }
}
