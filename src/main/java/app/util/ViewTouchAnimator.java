/*
 * Starts the attention pulse on a view inside a dialog: a shrink to 90% around its centre and
 * back. After that, PulseAnimationListener plays a second pulse and schedules the next cycle.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.ScaleAnimation;

import com.cyveria.qrcode.view.CustomDialog;

public final class ViewTouchAnimator {

    public static void pulseView(final CustomDialog dialog, final View view) {
        // A null view starts nothing, which also ends the cycle when PulseRestartTask calls back.
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (view.getAnimation() != null) {
                        view.getAnimation().cancel();
                    }
                }

                // Returning false leaves the event for the view's own click handling.
                return false;
            }
        });
        Animation animScale = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 400 ms each way with one reversed repeat, so one pulse lasts 800 ms.
        animScale.setDuration(400);
        animScale.setInterpolator(new AnticipateInterpolator());
        animScale.setRepeatMode(Animation.REVERSE);
        animScale.setRepeatCount(1);
        animScale.setAnimationListener(new PulseAnimationListener(dialog, view));
        view.startAnimation(animScale);
    }
}
