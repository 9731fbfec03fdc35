/*
 * Restores the camera's focus mode once an autofocus pass ends, then schedules the owner's restart
 * runnable to run one second later on the app's main handler.
 */
package app.formats;

import android.hardware.Camera;

import com.cyveria.qrcode.App;

import java.util.Objects;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CaptureHelper owner;
    
    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        CaptureHelper owner = this.owner;
        Objects.requireNonNull(owner);
        // A failure to read or write the camera parameters is swallowed, so the restart below is
        // still scheduled.
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(owner.originalFocusMode);
            camera.setParameters(parameters);
        } catch (Exception ignored) {
        }
        // Removing before posting keeps at most one pending restart on this handler, and each
        // callback pushes it back to 1000 ms after the latest one.
        App.mainHandler.removeCallbacks(owner.restartCameraRunnable);
        App.mainHandler.postDelayed(owner.restartCameraRunnable, 1000L);
    }
    
    public AutoFocusListener(CaptureHelper owner) {
        this.owner = owner;
    }
}
