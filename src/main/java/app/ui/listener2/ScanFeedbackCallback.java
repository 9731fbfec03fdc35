/*
 * Forwards the scan screen's feedback dialog events to the fragment and logs them, tagged by which
 * prompt opened the dialog. A show calls onDialogShow; both cancel and submit call
 * onDialogDismiss. A feedbackType of 1 selects the first-prompt keys and 2 the second-prompt keys.
 * Any other value still notifies the fragment but logs nothing.
 */
package app.ui.listener2;

import com.cyveria.qrcode.fragment.ScanFragment;

import app.analytics.EventLogger;
import app.util.AppDialogs;

public final class ScanFeedbackCallback implements AppDialogs.FeedbackCallback {
    public final ScanFragment fragment;
    public final int feedbackType;

    public ScanFeedbackCallback(ScanFragment scanFragment, int action) {
        this.fragment = scanFragment;
        this.feedbackType = action;
    }

    @Override
    public final void onCancelled() {
        // The fragment is told before the type is checked, so its dismiss handling runs for every
        // feedbackType.
        this.fragment.onDialogDismiss();
        int action = this.feedbackType;
        if (action == 1) {
            EventLogger.getInstance().logKey("first_rate_us_feedback_cancel");
        } else {
            if (action == 2) {
                EventLogger.getInstance().logKey("second_rate_us_feedback_cancel");
            }
        }
    }

    @Override
    public final void onChanged() {
        // Submit also counts as a dismissal for the fragment, same as cancel.
        this.fragment.onDialogDismiss();
        int action = this.feedbackType;
        if (action == 1) {
            EventLogger.getInstance().logKey("first_rate_us_feedback_submit");
        } else {
            if (action == 2) {
                EventLogger.getInstance().logKey("second_rate_us_feedback_submit");
            }
        }
    }

    @Override
    public final void onShown() {
        // onDialogShow is the fragment-side counterpart of the onDialogDismiss calls in the other
        // two handlers.
        this.fragment.onDialogShow();
        int action = this.feedbackType;
        if (action == 1) {
            EventLogger.getInstance().logKey("first_rate_us_feedback_show");
        } else {
            if (action == 2) {
                EventLogger.getInstance().logKey("second_rate_us_feedback_show");
            }
        }
    }
}
