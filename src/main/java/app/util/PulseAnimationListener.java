/*
 * Handles the end of a pulse started by ViewTouchAnimator. It plays one more identical pulse on
 * the view and schedules PulseRestartTask, which repeats the whole cycle while the dialog stays
 * visible.
 */
package app.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.view.CustomDialog;

public final class PulseAnimationListener implements Animation.AnimationListener {

    public final CustomDialog dialog;

    public final View view;

    public PulseAnimationListener(CustomDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view != null) {
            // The second pulse gets its own touch cancel and an EmptyAnimationListener, so its end
            // does not schedule another restart.
            view.setOnTouchListener(new TouchCancelListener(view));
            Animation animScale = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animScale.setDuration(400);
            animScale.setInterpolator(new AnticipateInterpolator());
            animScale.setRepeatMode(Animation.REVERSE);
            animScale.setRepeatCount(1);
            animScale.setAnimationListener(new EmptyAnimationListener());
            view.startAnimation(animScale);
        }

        // Posted even when view is null. 3000 ms after the first pulse ends, the second pulse (two
        // 400 ms halves) has finished, which leaves about 2.2 s of rest before the next cycle.
        App.mainHandler.postDelayed(new PulseRestartTask(this), 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
