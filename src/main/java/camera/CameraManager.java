/*
 * Drives one camera through its life: openDriver picks a camera by facing, opens it (or reuses the
 * open one), lets CameraConfiguration work out orientation and preview size, applies torch and
 * zoom, attaches the surface and reports the preview size in screen orientation. startPreview then
 * starts the frames and an AutoFocusManager, and requestPreviewFrame arms a one-shot callback that
 * sends the next frame to a handler. stopPreview ends focusing and the preview and drops any
 * pending request. openDriver must come before startPreview, and frames are only delivered while
 * previewing. The shared state is guarded by synchronized on this instance.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

import opencamera.CameraProxy;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * Opens, configures and previews the camera (android.hardware.Camera), and hands single preview
 * frames to the decoder as R.id.decode messages.
 */
public final class CameraManager {

    public interface TorchListener {
        void onTorchChanged(boolean on);
    }

    public interface ZoomListener {
        void onZoomChanged(int zoom);
    }

    /** Told the preview size, in screen orientation, once the camera is configured. */
    public interface CameraEventListener {
        void onPreviewSizeChanged(Point previewSize);
    }

    public interface CameraSettingsCallback {
    }

    public final Context context;
    public final CameraConfiguration configuration;
    public CameraProxy openCamera;
    public AutoFocusManager autoFocusManager;
    public TorchListener torchListener;
    public CameraEventListener cameraEventListener;
    public Rect framingRect;
    public Rect framingRectInPreview;
    public boolean torchOn;
    /**
     * Applied only inside openDriver, so a change takes effect on the next open.
     */
    public float zoomRatio = 1.0f;
    /**
     * Added to the computed display angle in degrees; see
     * CameraConfiguration.initFromCameraParameters.
     */
    public int rotationOffset;
    /**
     * Compared with CameraInfo.facing; the default 0 is the back-facing value.
     */
    public int cameraFacing;
    private boolean previewing;
    private Handler previewHandler;

    /**
     * Each request gives at most one frame: the handler is taken and cleared together under the
     * lock, so a frame that arrives after stopPreview or a second callback finds null and is
     * dropped.
     */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler;
            synchronized (CameraManager.this) {
                handler = previewHandler;
                previewHandler = null;
            }
            Point resolution = configuration.cameraResolution;
            if (handler != null && resolution != null) {
                // The frame size goes in arg1 and arg2 because the byte array alone does not carry
                // it.
                handler.obtainMessage(R.id.decode, resolution.x, resolution.y, data).sendToTarget();
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context;
        configuration = new CameraConfiguration(context);
    }

    public synchronized boolean isOpen() {
        return openCamera != null;
    }

    /** Throws RuntimeException when the camera can't be opened, IOException when the surface is refused. */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        int id = findCameraId();
        // A second openDriver call reuses the camera that is already open and only configures it
        // again.
        if (openCamera == null) {
            openCamera = new CameraProxy(Camera.open(id));
        }
        Camera camera = openCamera.camera;
        try {
            configuration.initFromCameraParameters(camera, id, rotationOffset);
            configuration.setDesiredCameraParameters(camera, torchOn, zoomRatio);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            // On a failed setup the camera is stopped, released and cleared, so isOpen turns false
            // before the error is thrown again.
            stopPreview();
            camera.release();
            openCamera = null;
            throw e;
        }
        if (cameraEventListener != null) {
            Point size = configuration.cameraResolution;
            boolean swap = configuration.displayOrientation % 180 != 0;
            // The size is turned to screen orientation: a 1920x1080 preview with
            // displayOrientation 90 is reported as 1080x1920.
            cameraEventListener.onPreviewSizeChanged(swap ? new Point(size.y, size.x) : new Point(size.x, size.y));
        }
    }

    private int findCameraId() {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new RuntimeException("Fail to connect to camera service: no camera");
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                return i;
            }
        }
        // When no camera has the wanted facing, camera 0 is used.
        return 0;
    }

    public synchronized void startPreview() {
        // The previewing flag keeps a second call from starting the preview or the focus loop
        // twice.
        if (openCamera != null && !previewing) {
            openCamera.camera.startPreview();
            previewing = true;
            // A new focus manager is made after the preview starts, because the camera only
            // accepts autoFocus while it is previewing.
            autoFocusManager = new AutoFocusManager(context, openCamera.camera);
            autoFocusManager.start();
        }
    }

    public synchronized void stopPreview() {
        if (autoFocusManager != null) {
            autoFocusManager.stop();
            autoFocusManager = null;
        }
        if (openCamera != null && previewing) {
            openCamera.camera.stopPreview();
        }
        previewing = false;
        // Clearing the handler cancels any frame request still waiting, so no decode message
        // follows a stop.
        previewHandler = null;
    }

    /**
     * The next preview frame goes to handler as R.id.decode (obj the NV21 bytes, arg1/arg2 its
     * size). The caller's error listener is only a marker: a frame that never comes is retried by
     * the caller's own loop.
     */
    public synchronized void requestPreviewFrame(Handler handler, Object errorListener) {
        // Requests made while the camera is closed or not previewing are ignored, and nothing is
        // sent.
        if (openCamera != null && previewing) {
            previewHandler = handler;
            openCamera.camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
