package com.cyveria.qrcode.activity;

import app.util.AppDialogs;

/** The update dialog's callback: holds the main screen, which a forced update closes. */
public final class MainUpdateCallback implements AppDialogs.UpdateCallback {
    public final Object owner;

    public MainUpdateCallback(Object owner) {
        this.owner = owner;
    }
}
