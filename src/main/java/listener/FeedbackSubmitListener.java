/*
 * Turns the feedback dialog's callbacks into analytics events: shown, onChanged and cancelled log
 * faq_feedback_show, faq_feedback_submit and faq_feedback_cancel, and each event carries
 * FaqActivity.getFrom() under the key "from".
 */
package listener;

import com.cyveria.qrcode.activity.FaqActivity;

import app.analytics.EventLogger;
import app.util.AppDialogs;

/**
 * Logs the FAQ feedback dialog's events, with the screen that opened the FAQ.
 */
public final class FeedbackSubmitListener implements AppDialogs.FeedbackCallback {
    public final FaqActivity activity;

    public FeedbackSubmitListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        // getFrom() is read when each callback fires, so every event records the activity's source
        // at that moment.
        EventLogger.getInstance().logKeyParam("faq_feedback_cancel", "from", activity.getFrom());
    }

    @Override
    public void onChanged() {
        EventLogger.getInstance().logKeyParam("faq_feedback_submit", "from", activity.getFrom());
    }

    @Override
    public void onShown() {
        EventLogger.getInstance().logKeyParam("faq_feedback_show", "from", activity.getFrom());
    }
}
