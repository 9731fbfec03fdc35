package com.cyveria.qrcode.activity;


/** Splash timer when offline: opens the main screen without an interstitial. */
public final class SplashOfflineTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public SplashOfflineTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.launchMainActivity();
    }
}
