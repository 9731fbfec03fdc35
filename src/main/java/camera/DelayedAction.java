package camera;

import com.cyveria.qrcode.activity.SplashActivity;

/** Splash timer: opens the main screen once the splash delay is over. */
public final class DelayedAction implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public DelayedAction(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.launchMainActivity();
    }
}
