package task;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer: asks again for the splash interstitial (a first request may have had no fill) while the splash is up. */
public final class SplashTask implements Runnable {
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once the splash has handed over to the main screen it shows no further ad.
        if (!activity.isFinishing()) {
            activity.loadInterstitial();
        }
    }
}
