/*
 * Logs the rate-us later event when the rate dialog is dismissed, but only while flag 0 is still
 * false, meaning no submit click has set it first.
 */
package app.ui.listener2;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class RateUsLaterListener implements DialogBuilder.DismissListener {
    public final boolean[] flags;

    public RateUsLaterListener(boolean[] flags) {
        this.flags = flags;
    }

    @Override
    public final void onDismiss(AppDialog dialog) {
        boolean[] flags = this.flags;
        if (!flags[0]) {
            EventLogger.getInstance().logKey("setting_rate_us_later");
        }
    }
}
