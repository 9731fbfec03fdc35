package com.android.billingclient.api;

import android.content.Context;

import java.io.File;

import app.dialog.AppDialog;
import app.util.DialogBuilder;

/**
 * Two roles under one name: the image cache's file (h), and the camera-restart dialog's cancel
 * listener, which leaves the outcome to the dialog's dismiss listener.
 */
public final class f0_2 implements DialogBuilder.CancelListener {

    @Override
    public void onCancel(AppDialog dialog) {
    }

    /** The image cache's file for a URL (or any other key), under the app's cache folder. */
    public static File h(Context context, String key) {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        return new File(folder, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }
}
