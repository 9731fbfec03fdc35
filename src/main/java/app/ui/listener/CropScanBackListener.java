/*
 * Handles the crop-scan toolbar. The back button logs frame_picture_back and then finishes the
 * activity. The right button is given no action.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.CropScanActivity;
import com.cyveria.qrcode.view.ToolbarView;

import app.analytics.EventLogger;

public final class CropScanBackListener implements ToolbarView.OnToolbarClick {

    public final CropScanActivity activity;

    public CropScanBackListener(CropScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View view) {

        // The event is logged before finish so it is recorded while the activity is still running.
        EventLogger.getInstance().logKey("frame_picture_back");
        activity.finish();
    }

    @Override
    public final void onRightClicked(View view) {

    }
}
