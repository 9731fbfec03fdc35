/*
 * Logs an analytics event each time the settings rate-us dialog is shown.
 */
package app.ui.listener2;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.DialogBuilder;

public final class RateUsShowListener implements DialogBuilder.InputListener {
    @Override
    public final void onShow(AppDialog dialog) {
        EventLogger.getInstance().logKey("setting_rate_us_show");
    }
}
