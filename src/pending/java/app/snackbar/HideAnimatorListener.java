/*
 * Drives a bottom bar's hide animation. At the start it animates the bar's content out, and at the
 * end it reports the view hidden with the event code fixed at construction.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int event;

    public HideAnimatorListener(BaseTransientBottomBar bar, int event) {
        this.bar = bar;
        this.event = event;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationStart(Animator animator) {
        // The content starts leaving at once, with a delay of 0, and the animation takes 180 ms.
        this.bar.contentViewCallback.animateContentOut(0, 180);
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        this.bar.onViewHidden(this.event);
    }
}
