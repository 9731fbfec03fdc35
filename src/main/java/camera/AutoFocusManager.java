/*
 * Keeps autofocus running in a loop for cameras in auto or macro focus mode. start calls run, run
 * asks the camera to focus with this object as the callback, and onAutoFocus posts run again 2 s
 * later on a main-thread handler, so the cycle repeats until stop. stop sets the stopped flag,
 * drops any queued run and cancels focusing. All entry points are synchronized on the instance, so
 * the flag and the camera calls are not interleaved.
 */
package camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

/**
 * Repeats an autofocus every 2 s while the camera is in auto or macro focus mode. Continuous modes
 * focus by themselves, so nothing is done for them.
 */
public final class AutoFocusManager implements Camera.AutoFocusCallback, Runnable {
    private static final long INTERVAL_MS = 2000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Camera camera;
    /**
     * The focus mode is read once at construction, so a mode set on the camera later is not seen
     * by this instance.
     */
    private final boolean useAutoFocus;
    private boolean stopped;

    public AutoFocusManager(Context context, Camera camera) {
        this.camera = camera;
        String mode = camera.getParameters().getFocusMode();
        useAutoFocus = Camera.Parameters.FOCUS_MODE_AUTO.equals(mode) || Camera.Parameters.FOCUS_MODE_MACRO.equals(mode);
    }

    public synchronized void start() {
        stopped = false;
        run();
    }

    @Override
    public synchronized void run() {
        if (useAutoFocus && !stopped) {
            try {
                camera.autoFocus(this);
            } catch (RuntimeException e) {
                // A failed autoFocus call does not end the loop; run is queued to try again after
                // the interval.
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    }

    @Override
    public synchronized void onAutoFocus(boolean success, Camera theCamera) {
        // A focus result that arrives after stop finds stopped set and does not restart the loop.
        if (!stopped) {
            handler.postDelayed(this, INTERVAL_MS);
        }
    }

    public synchronized void stop() {
        stopped = true;
        // Drops a queued run so no focus request follows stop.
        handler.removeCallbacks(this);
        if (useAutoFocus) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
