/*
 * Animation listener that ignores every callback. PulseAnimationListener attaches it to the
 * follow-up pulse so that pulse ends without scheduling anything.
 */
package app.util;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {
    @Override public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
