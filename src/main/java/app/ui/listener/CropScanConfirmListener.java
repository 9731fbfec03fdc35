/*
 * Handles the crop-scan toolbar's two right-side buttons. The first logs frame_picture_confirm and
 * then calls scanGalleryImage(true) on the activity. The second has no action.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.CropScanActivity;
import com.cyveria.qrcode.view.ToolbarView;

import app.analytics.EventLogger;

public final class CropScanConfirmListener implements ToolbarView.OnToolbarRightClick {

    public final CropScanActivity activity;

    public CropScanConfirmListener(CropScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {

        EventLogger.getInstance().logKey("frame_picture_confirm");
        int i = CropScanActivity.NO_VALUE;
        // The scan runs after the log call, so the confirm event is recorded even if scanning
        // throws.
        activity.scanGalleryImage(true);
    }

    @Override
    public final void onRight2Clicked(View view) {

    }
}
