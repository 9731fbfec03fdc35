package androidx.activity;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer when offline: opens the main screen without an interstitial. */
public final class f_2 implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public f_2(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.launchMainActivity();
    }
}
