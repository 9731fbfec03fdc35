package camera;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer for ad-free users: opens the main screen without an interstitial. */
public final class PostedAction implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public PostedAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.launchMainActivity();
    }
}
