package com.applovin.impl.sdk;

import com.cyveria.qrcode.activity.MainActivity;

/** Main screen timer: loads the bottom banner shortly after start. */
public final class p0_2 implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public p0_2(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadBannerAd();
    }
}
