/*
 * Logs the settings-screen feedback dialog as analytics events: one key when it is shown, one when
 * it is cancelled, and one when onChanged reports a submission.
 */
package app.ui.listener2;

import app.analytics.EventLogger;
import app.util.AppDialogs;

public final class FeedbackLogListener implements AppDialogs.FeedbackCallback {
    @Override
    public final void onCancelled() {
        EventLogger.getInstance().logKey("setting_rate_us_feedback_cancel");
    }

    @Override
    public final void onChanged() {
        EventLogger.getInstance().logKey("setting_rate_us_feedback_submit");
    }

    @Override
    public final void onShown() {
        EventLogger.getInstance().logKey("setting_rate_us_feedback_show");
    }
}
