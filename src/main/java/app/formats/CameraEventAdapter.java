/*
 * Receives preview size changes from the camera manager and posts a PreviewLayoutTask to
 * App.mainHandler, which resizes the helper's surface to match.
 */
package app.formats;

import android.graphics.Point;

import com.cyveria.qrcode.App;

import camera.CameraManager;

public final class CameraEventAdapter implements CameraManager.CameraEventListener {
    public final CaptureHelper captureHelper;

    public CameraEventAdapter(CaptureHelper helper) {
        captureHelper = helper;
    }

    @Override
    public void onPreviewSizeChanged(Point previewSize) {
        App.mainHandler.post(new PreviewLayoutTask(this, previewSize));
    }
}
