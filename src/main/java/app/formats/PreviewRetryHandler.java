/*
 * Retries starting the preview by posting a camera close and reopen to the CaptureHelper's worker
 * thread, and reports failure once the retries run out.
 */
package app.formats;

import android.os.Build;

import app.analytics.EventLogger;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

public final class PreviewRetryHandler implements CaptureHelper.PreviewErrorListener {
    public final CaptureHelper captureHelper;

    public final void retryStartPreview() {
        CaptureHelper.previewRetryCount++;
        CaptureHelper.previewErrorCount++;
        // Both static counters rise on every call and are not reset here, so the first two calls
        // retry and the third logs the failure and posts 1003.
        if (captureHelper.handler != null && CaptureHelper.previewRetryCount < 3 && CaptureHelper.previewErrorCount < 3) {
            captureHelper.handler.postDelayed(captureHelper.closeCameraRunnable, 1000);
            // Posted 100 ms after the close, so the camera is released before it is opened again.
            captureHelper.handler.postDelayed(captureHelper.openCameraRunnable, 1100);
        } else {
            String errModel = Build.MODEL;
            int errAndroidVerCode = Build.VERSION.SDK_INT;
            EventLogger.getInstance().logParam("scan_error_start_preview_save_failed", errModel + "#" + errAndroidVerCode);
            EventUtils.post(1003);
        }
    }

    public PreviewRetryHandler(CaptureHelper helper) {
        captureHelper = helper;
    }
}
