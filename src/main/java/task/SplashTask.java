package task;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer: asks for the splash interstitial again, for ad SDKs that became ready after the start. */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadInterstitial();
    }
}
