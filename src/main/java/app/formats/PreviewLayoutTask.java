/*
 * Resizes the preview surface so it keeps the camera preview's aspect ratio while filling the
 * surface's measured size, then repositions the hint text. It is posted to App.mainHandler by
 * CameraEventAdapter.
 */
package app.formats;

import android.graphics.Point;
import android.view.ViewGroup;

public final class PreviewLayoutTask implements Runnable {
    public final CameraEventAdapter owner;
    public final Point previewSize;

    @Override
    public final void run() {
        try {
            int targetWidth = owner.captureHelper.surfaceView.getMeasuredWidth();
            int targetHeight = owner.captureHelper.surfaceView.getMeasuredHeight();
            // A zero measured size means no layout yet, so the resize is skipped but the hint is
            // still placed.
            if (targetHeight != 0 && targetWidth != 0) {
                float previewRatio = previewSize.y * 1.0f / previewSize.x;
                // The ratio compares preview and view shapes; e.g. preview (1080, 1920) gives
                // 1.778, and a 1080x2000 view gives 1.852, so the ratio is 0.96.
                previewRatio = previewRatio / (1.0f * targetHeight / targetWidth);
                ViewGroup.LayoutParams previewParams = owner.captureHelper.surfaceView.getLayoutParams();
                // Below 1 the surface is widened at full height, e.g. 1080/0.96 = 1125 wide by
                // 2000; otherwise it keeps its width and grows taller.
                if (previewRatio < 1.0f) {
                    previewParams.width = (int) (targetWidth / previewRatio);
                    previewParams.height = targetHeight;
                } else {
                    previewParams.width = targetWidth;
                    previewParams.height = (int) (targetHeight * previewRatio);
                }
                owner.captureHelper.surfaceView.setLayoutParams(previewParams);
            }

            CaptureHelper.adjustHintPosition(owner.captureHelper);
        } catch (Exception ignored) {
        }
    }

    public PreviewLayoutTask(CameraEventAdapter listener, Point previewSize) {
        owner = listener;
        this.previewSize = previewSize;
    }
}
