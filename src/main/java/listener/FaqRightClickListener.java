/*
 * Sends the FAQ toolbar's first right-button tap to FaqActivity.showFeedbackDialog. The second
 * right-button callback is empty, so taps on that button have no effect.
 */
package listener;

import android.view.View;

import com.cyveria.qrcode.activity.FaqActivity;
import com.cyveria.qrcode.view.ToolbarView;

/** The FAQ toolbar's feedback button. */
public final class FaqRightClickListener implements ToolbarView.OnToolbarRightClick {
    public final FaqActivity activity;

    public FaqRightClickListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View v) {
        activity.showFeedbackDialog();
    }

    @Override
    public void onRight2Clicked(View v) {
    }
}
