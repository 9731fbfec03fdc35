/*
 * Handles the submit button of the settings rate dialog. It marks element 0 of the shared flags
 * array, dismisses the dialog if it is showing, then acts on the rating bar's integer progress.
 * Progress 1 to 4 logs a per-value event and calls SettingFragment.showFeedback. Progress 5 passes
 * the activity and this app's package name to AppNavigator.rateApp and logs its event. Zero or any
 * other value does nothing beyond the flag and the dismissal.
 */
package app.ui.listener2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.fragment.SettingFragment;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.navigation.AppNavigator;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class RateSubmitClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    /**
     * When the same array is given to RateUsLaterListener, true in element 0 tells that listener
     * the dialog closed through this submit button, so it skips its later event.
     */
    public final boolean[] flags;
    public final AppDialog dialog;
    public final MaterialRatingBar ratingBar;

    public RateSubmitClickListener(SettingFragment settingFragment, boolean[] zArr, AppDialog dialog, MaterialRatingBar materialRatingBar) {
        this.fragment = settingFragment;
        this.flags = zArr;
        this.dialog = dialog;
        this.ratingBar = materialRatingBar;
    }

    @Override
    public final void onClick(View view) {
        boolean[] stateFlags = this.flags;
        // The flag is set before dismiss, so it is already true by the time any dismiss listener
        // reads it.
        stateFlags[0] = true;
        Dialog dialogObj = this.dialog;
        if (dialogObj != null && dialogObj.isShowing()) {
            this.dialog.dismiss();
        }
        // Example: progress 3 logs setting_rate_us_3_start_click and shows feedback, progress 5
        // goes to rateApp, and progress 0 or 6 returns at once.
        int rating = this.ratingBar.getProgress();
        switch (rating) {
            case 0:
            default:
                return;
            case 1:
                EventLogger.getInstance().logKey("setting_rate_us_1_start_click");
                SettingFragment.showFeedback(this.fragment);
                return;
            case 2:
                EventLogger.getInstance().logKey("setting_rate_us_2_start_click");
                SettingFragment.showFeedback(this.fragment);
                return;
            case 3:
                EventLogger.getInstance().logKey("setting_rate_us_3_start_click");
                SettingFragment.showFeedback(this.fragment);
                return;
            case 4:
                EventLogger.getInstance().logKey("setting_rate_us_4_start_click");
                SettingFragment.showFeedback(this.fragment);
                return;
            case 5:
                Context context = this.fragment.getActivity();
                // If the fragment has no activity, rateApp is skipped but the five-value event is
                // still logged.
                if (context != null) {
                    AppNavigator.rateApp(this.fragment.getActivity(), App.instance.getPackageName());
                }
                EventLogger.getInstance().logKey("setting_rate_us_5_start_click");
                return;
        }
    }
}
