/*
 * Works out how the camera preview maps onto the screen and sets the camera up for it.
 * initFromCameraParameters reads the screen size and rotation and the camera's sensor orientation
 * to get displayOrientation, and then picks cameraResolution with bestPreviewSize.
 * setDesiredCameraParameters, which needs those two values first, applies the size, a focus mode,
 * the torch and the zoom step, and then turns the display. getTorchState and setTorch read and set
 * the flash mode.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Picks the preview size and orientation for the screen, and reads and sets the torch.
 */
public final class CameraConfiguration {
    private final Context context;
    /**
     * Filled by initFromCameraParameters in the display's current orientation, in pixels.
     */
    public Point screenResolution;
    /** The chosen preview size, in the camera's own (usually landscape) orientation. */
    public Point cameraResolution;
    /**
     * Degrees from 0 to 359 that the preview is turned by; it drives both setDisplayOrientation
     * and the width and height swap in bestPreviewSize.
     */
    public int displayOrientation;

    public CameraConfiguration(Context context) {
        this.context = context;
    }

    public void initFromCameraParameters(Camera camera, int cameraId, int rotationOffset) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
        // getRotation returns 0 to 3, so degrees is 0, 90, 180 or 270.
        int degrees = display.getRotation() * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // When cameraId is out of range, 90 is assumed and info keeps its default facing, which is
        // treated as a back camera below.
        int sensor = 90;
        if (cameraId < Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(cameraId, info);
            sensor = info.orientation;
        }
        // Back camera example: sensor 90, rotation 0 and offset 0 give 90; with the screen turned
        // to rotation 1 (90°) it gives 0. Adding 360 keeps the modulo from going negative.
        displayOrientation = (sensor - degrees + rotationOffset + 360) % 360;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera is mirrored, so the angles are added and taken from 360: sensor 270,
            // rotation 0, offset 0 gives 90.
            displayOrientation = (360 - (sensor + degrees + rotationOffset) % 360) % 360;
        }
        cameraResolution = bestPreviewSize(camera.getParameters());
    }

    // The largest supported size whose aspect is closest to the screen's, as the camera sees it.
    private Point bestPreviewSize(Camera.Parameters parameters) {
        // With the preview turned 90 or 270 degrees the screen's sides are swapped: a 1080x2340
        // portrait screen compares as 2340/1080, about 2.17, with the camera's landscape sizes.
        boolean swap = displayOrientation % 180 != 0;
        float screenAspect = swap ? (float) screenResolution.y / screenResolution.x
                : (float) screenResolution.x / screenResolution.y;
        // The current preview size is the starting choice and the answer when the camera lists no
        // supported sizes.
        Camera.Size best = parameters.getPreviewSize();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            float bestDiff = Float.MAX_VALUE;
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - screenAspect);
                // A size wins if its aspect gap is smaller by more than 0.01, or within 0.01 and
                // larger in area: 1920x1080 and 1280x720 both have aspect 1.78, so 1920x1080 is
                // kept.
                if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = Math.min(diff, bestDiff);
                }
            }
        }
        return new Point(best.width, best.height);
    }

    public void setDesiredCameraParameters(Camera camera, boolean torch, float zoomRatio) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            // Continuous-picture focus is tried before auto; when neither is supported the camera
            // keeps its current mode.
            for (String mode : new String[]{Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, Camera.Parameters.FOCUS_MODE_AUTO}) {
                if (focusModes.contains(mode)) {
                    parameters.setFocusMode(mode);
                    break;
                }
            }
        }
        setTorch(parameters, torch, false);
        List<Integer> ratios = parameters.isZoomSupported() ? parameters.getZoomRatios() : null;
        if (ratios != null) {
            int zoom = 0;
            // Zoom ratios are in hundredths (100 is 1x), and the largest step not above the
            // request is picked: ratios 100, 120, 150, 200 with zoomRatio 1.3 give step 1, which
            // is 120.
            while (zoom + 1 < ratios.size() && ratios.get(zoom + 1) <= zoomRatio * 100) {
                zoom++;
            }
            parameters.setZoom(zoom);
        }
        camera.setParameters(parameters);
        // The display turn is set after the parameters so the preview shows upright.
        camera.setDisplayOrientation(displayOrientation);
    }

    public boolean getTorchState(Camera camera) {
        if (camera == null) {
            return false;
        }
        String mode = camera.getParameters().getFlashMode();
        // Flash "on" also counts as lit, since setTorch falls back to it on cameras without a
        // torch mode.
        return Camera.Parameters.FLASH_MODE_ON.equals(mode) || Camera.Parameters.FLASH_MODE_TORCH.equals(mode);
    }

    /**
     * Torch mode where the camera has it, else flash "on". safeMode leaves the flash alone when
     * the camera reports no flash modes at all.
     */
    public void setTorch(Camera.Parameters parameters, boolean on, boolean safeMode) {
        List<String> modes = parameters.getSupportedFlashModes();
        String wanted = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Only switching on falls back; switching off keeps FLASH_MODE_OFF.
        if (on && modes != null && !modes.contains(wanted)) {
            wanted = Camera.Parameters.FLASH_MODE_ON;
        }
        // When no flash modes are reported, the mode is set anyway unless safeMode is true.
        if (modes != null ? modes.contains(wanted) : !safeMode) {
            parameters.setFlashMode(wanted);
        }
    }
}
