package runner;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer: shows the splash interstitial found ready. */
public final class DeferredAction implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public DeferredAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Once the splash has handed over to the main screen it shows no further ad.
        if (!activity.isFinishing()) {
            activity.loadInterstitial();
        }
    }
}
