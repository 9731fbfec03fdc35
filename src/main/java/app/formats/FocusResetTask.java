/*
 * Clears the CaptureHelper's focusing flag, reaching the helper through its CameraSettingsAdapter.
 */
package app.formats;

public final class FocusResetTask implements Runnable {
    public final CameraSettingsAdapter owner;

    @Override
    public final void run() {
        CaptureHelper helper = owner.captureHelper;
        float focusDistance = helper.focusDistance;
        helper.focusing = false;
    }

    public FocusResetTask(CameraSettingsAdapter adapter) {
        owner = adapter;
    }
}
