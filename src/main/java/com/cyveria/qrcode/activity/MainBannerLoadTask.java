package com.cyveria.qrcode.activity;


/** Main screen timer: loads the bottom banner shortly after start. */
public final class MainBannerLoadTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainBannerLoadTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadBannerAd();
    }
}
