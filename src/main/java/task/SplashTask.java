package task;

import com.cyveria.qrcode.activity.SplashActivity;

/**
 * Splash timer: asks for the splash interstitial again, for ad SDKs that became ready after the start,
 * while the splash is still up (none over the main screen).
 */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.loadInterstitial();
        }
    }
}
