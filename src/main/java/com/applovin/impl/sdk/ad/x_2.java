package com.applovin.impl.sdk.ad;

import app.util.AppDialogs;

/** The update dialog's callback: holds the main screen, which a forced update closes. */
public final class x_2 implements AppDialogs.UpdateCallback {
    public final Object b;

    public x_2(Object b) {
        this.b = b;
    }
}
