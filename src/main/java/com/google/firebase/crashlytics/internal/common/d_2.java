package com.google.firebase.crashlytics.internal.common;

/**
 * The app's holder of the scan engine (CaptureHelper) that CaptureHandler reaches it through.
 */
public final class d_2 {
    public final Object b;

    public d_2(Object owner) {
        b = owner;
    }
}
