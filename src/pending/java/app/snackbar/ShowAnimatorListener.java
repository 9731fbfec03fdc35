/*
 * Drives a bottom bar's show animation: the content animates in once the animator starts, and the
 * bar is told it is shown when the animator ends.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;

    public ShowAnimatorListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        // The content waits 70 ms, then animates for 180 ms, finishing 250 ms after the animator
        // starts.
        this.bar.contentViewCallback.animateContentIn(70, 180);
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        this.bar.onViewShown();
    }
}
