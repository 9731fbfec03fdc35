package opencamera;

import android.hardware.Camera;

/**
 * The opened android.hardware.Camera, as CameraManager holds it.
 */
public final class CameraProxy {
    public final Camera camera;

    public CameraProxy(Camera camera) {
        this.camera = camera;
    }
}
