package com.android.billingclient.api;

import android.content.Context;

import java.io.File;

public final class f0_2 {

    /** The image cache's file for a URL (or any other key), under the app's cache folder. */
    public static File h(Context context, String key) {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        return new File(folder, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }
}
