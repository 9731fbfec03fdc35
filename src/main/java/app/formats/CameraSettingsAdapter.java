/*
 * Holds the CaptureHelper for camera settings callbacks; LightSensorListener receives one, and
 * FocusResetTask reaches the helper through it.
 */
package app.formats;

import camera.CameraManager;

public final class CameraSettingsAdapter implements CameraManager.CameraSettingsCallback {
    public final CaptureHelper captureHelper;

    public CameraSettingsAdapter(CaptureHelper helper) {
        captureHelper = helper;
    }
}
