/*
 * Runs on the main handler after a pulse ends, and starts the next pulse cycle only while the
 * owner's dialog exists and is showing.
 */
package app.util;

public final class PulseRestartTask implements Runnable {

    public final PulseAnimationListener owner;

    public PulseRestartTask(PulseAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            ViewTouchAnimator.pulseView(owner.dialog, owner.view);
        }
    }
}
