/*
 * Runs the scanner camera: it opens and closes the camera as the preview surface appears and
 * disappears, handles touch for pinch zoom and tap-to-focus, sets torch and zoom, and cycles hint
 * text. Surface callbacks post openCameraRunnable and closeCameraRunnable to one worker
 * HandlerThread, and cameraState, holding CaptureState values, keeps those posts from opening or
 * closing twice. initCamera builds the CameraManager and its adapters; openCameraRunnable then
 * opens the driver and starts preview through a CaptureHandler, giving up on the third straight
 * failure. Both runnables do nothing unless active is true, and touch handling, setTorch and
 * closeCameraRunnable each hold the CameraManager's lock while using the camera.
 */
package app.formats;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics.EventLogger;
import camera.AutoFocusManager;
import camera.CameraConfiguration;
import camera.CameraManager;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.qr.ViewfinderView;
import com.cyveria.qrcode.utils.EventBus.EventUtils;
import opencamera.CameraProxy;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import app.util.ReceiverUtils;
import app.util.StatusBarUtils;
import capture.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Registered as the SurfaceHolder callback in the constructor, so the surface's lifetime drives
 * camera open and close.
 */
public final class CaptureHelper implements SurfaceHolder.Callback {
    private static final String TAG = "CaptureHelper";
    public CaptureHandler decodeHandler;
    public ResultCallback settings;
    /**
     * A non-null value gates the battery and light sensor work in onResume and onDestroy;
     * updateSettings runs on each resume and close on destroy.
     */
    public BeepManager inactivityTimer;
    public BatteryMonitor batteryMonitor;
    public LightSensorListener ambientLightManager;
    public CaptureHost captureHost;
    public PreviewRetryHandler previewRetryHandler;
    public boolean hasFlash;
    /**
     * Set in onResume and reset to 0 in onPause; 0 means no timed visit, so onPause then logs no
     * duration keys. It is also passed to startPreview.
     */
    public long pageStartTime;

    public CameraManager cameraManager;
    public ViewfinderView viewfinderView;
    public TextView hintView;
    /**
     * Counts hint rotations; hintRunnable shows hint number hintIndex % 3, and each run of
     * openCameraRunnable resets it to 0.
     */
    public int hintIndex;
    public String hintText1;
    public String hintText2;
    public String hintText3;
    public Activity activity;
    /**
     * One worker thread: every open and close posted through handler runs here in posting order,
     * off the UI thread.
     */
    public HandlerThread handlerThread;
    public Handler handler;
    public SurfaceView surfaceView;
    public View placeholderView;
    /**
     * Starts at 1, CaptureState.STATE_NULL; only initCamera, openCameraRunnable and
     * closeCameraRunnable write it.
     */
    public int cameraState = 1;
    /**
     * Both camera runnables, initCamera, onTouchView and setZoom do nothing while false; no code
     * in this class sets it.
     */
    public boolean active;
    /**
     * Tracks the surface's lifetime; openCameraRunnable calls openDriver only while it is true.
     */
    public boolean surfaceReady;
    public boolean touchEnabled = true;
    /** Set while a dialog covers the scanner (the decode loop idles meanwhile, see CaptureHandler.delayDecode). */
    public boolean dialogShowing;
    public CameraManager.TorchListener torchListener;
    public CameraManager.ZoomListener zoomListener;
    /**
     * These three flags are copied into a CaptureHandler only when openCameraRunnable first
     * creates one, so later changes do not reach an existing handler.
     */
    public boolean decodeInverted = true;
    public boolean decodeMultiFormat = true;
    public boolean invertColors = false;
    /**
     * Copied to CameraManager.zoomRatio each time initCamera builds a manager.
     */
    public float zoomFactor = 1.0f;
    public long touchDownTime;
    public float touchDownX;
    public float touchDownY;
    public SurfaceHolder surfaceHolder;
    /**
     * Distance between the first two pointers at the previous pinch event, in view pixels.
     */
    public float lastPinchDistance;
    /**
     * Focus mode read before the first tap-to-focus may switch to macro; recorded once and kept
     * across later taps.
     */
    public String originalFocusMode;
    /**
     * Display width in pixels, read once in the constructor; it scales pinch zoom in onTouchView.
     */
    public int screenWidth;
    /**
     * True once a pinch changed zoom, so the zoom events are logged once when the gesture ends.
     */
    public boolean zoomChanged = false;

    /**
     * Static, so shared by all instances; initErrorCount counts straight open failures and is
     * reset on success, while the two preview counters are incremented by PreviewRetryHandler and
     * never reset in this class.
     */
    public static int initErrorCount = 0;
    public static int previewErrorCount = 0;
    public static int previewRetryCount = 0;

    public float focusDistance = -1f;
    /**
     * Cleared by FocusResetTask.
     */
    public boolean focusing = false;
    /**
     * Time of the latest tap-to-focus; static, so it outlives any single helper.
     */
    public static long lastFocusTime = 0;

    /**
     * fragment.getActivity() must be non-null here, since its package manager is read at once.
     * Starts the worker thread, reads screen width and flash support, registers for surface
     * callbacks and creates the battery, beep and light sensor helpers.
     */
    public CaptureHelper(Fragment fragment, SurfaceView src, ViewfinderView vfv) {
        activity = fragment.getActivity();
        surfaceView = src;
        viewfinderView = vfv;
        placeholderView = null;

        // start must come before getLooper, which returns null for a thread that has not started.
        handlerThread = new HandlerThread("ScanWorkThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        WindowManager wm = (WindowManager) App.instance.getSystemService(Activity.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        PackageManager pm = activity.getPackageManager();
        hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        surfaceReady = false;
        surfaceHolder = surfaceView.getHolder();
        // From here on surfaceCreated may post openCameraRunnable as soon as a surface exists;
        // that runnable returns early until active is true.
        surfaceHolder.addCallback(this);

        batteryMonitor = new BatteryMonitor(activity);
        inactivityTimer = new BeepManager(activity);
        ambientLightManager = new LightSensorListener(new CameraSettingsAdapter(this));

        hintText1 = App.instance.getString(R.string.scan_view_hint1);
        hintText2 = App.instance.getString(R.string.scan_view_hint2);
        hintText3 = App.instance.getString(R.string.scan_view_hint3);
    }

    /**
     * Makes the surface visible, which lets surfaceCreated fire and open the camera, then starts
     * the battery monitor, light sensor and page timer.
     */
    public final void onResume() {
        surfaceView.setVisibility(View.VISIBLE);

        if (inactivityTimer != null) {
            inactivityTimer.updateSettings();
            BatteryMonitor monitor = batteryMonitor;
            // The registered flag, checked under the monitor's lock, keeps repeated resumes from
            // registering the battery receiver twice.
            synchronized (monitor) {
                if (!monitor.registered) {
                    ReceiverUtils.registerReceiver(monitor.context, monitor.batteryReceiver,
                            new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    monitor.registered = true;
                }
                monitor.restart();
            }
            LightSensorListener lightListener = ambientLightManager;
            SensorManager sensorManager = (SensorManager) App.instance.getSystemService(Context.SENSOR_SERVICE);
            Sensor lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Stored even when the device has no light sensor, so onDestroy knows whether a
            // listener needs unregistering.
            lightListener.lightSensor = lightSensor;
            if (lightSensor != null) {
                sensorManager.registerListener(lightListener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
            pageStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Logs how long the scanner page was shown, then hides the surface, which destroys it and so
     * closes the camera through surfaceDestroyed.
     */
    public final void onPause() {
        long elapsed = System.currentTimeMillis() - pageStartTime;

        // Thresholds add up: a 45 s visit logs the 5s, 10s and 30s keys but not 60s or 120s.
        if (pageStartTime != 0) {
            if (elapsed > 1000 * 5) {
                EventLogger.getInstance().logKey("scanner_page_5s");
            }
            if (elapsed > 1000 * 10) {
                EventLogger.getInstance().logKey("scanner_page_10s");
            }
            if (elapsed > 1000 * 30) {
                EventLogger.getInstance().logKey("scanner_page_30s");
            }
            if (elapsed > 1000 * 60) {
                EventLogger.getInstance().logKey("scanner_page_60s");
            }
            if (elapsed > 1000 * 120) {
                EventLogger.getInstance().logKey("scanner_page_120s");
            }
            pageStartTime = 0;
        }
        surfaceView.setVisibility(View.GONE);
    }

    /**
     * Undoes onResume's registrations; the registered flag and the sensor null check make a second
     * call leave the receiver and sensor alone. The camera itself is not closed here.
     */
    public final void onDestroy() {
        if (inactivityTimer != null) {
            BatteryMonitor monitor = batteryMonitor;
            synchronized (monitor) {
                monitor.cancel();
                if (monitor.registered) {
                    monitor.context.unregisterReceiver(monitor.batteryReceiver);
                    monitor.registered = false;
                }
            }
            inactivityTimer.close();
            LightSensorListener lightListener = ambientLightManager;
            if (lightListener.lightSensor != null) {
                ((SensorManager) App.instance.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(lightListener);
                lightListener.lightSensor = null;
            }
        }
    }

    /**
     * Returns true only for multi-touch events, which it takes as pinch zoom; single-finger events
     * return false even when a tap started focusing. The manager's lock is held, which
     * closeCameraRunnable also takes before releasing the camera, so the camera is not released
     * mid-gesture.
     */
    public final boolean onTouchView(MotionEvent event) {
        if (!active || !touchEnabled) {
            return false;
        }
        CameraManager manager = cameraManager;
        if (manager == null || !manager.isOpen()) {
            return false;
        }

        synchronized (manager) {
            CameraProxy openCamera = manager.openCamera;
            Camera camera = openCamera != null ? openCamera.camera : null;
            if (camera == null) {
                return false;
            }

            if (event.getPointerCount() > 1) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A new pinch starts from the current finger spacing, with no zoom change
                        // yet.
                        lastPinchDistance = pinchDistance(event);
                        zoomChanged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float nowDistance = pinchDistance(event);
                        // The change in spacing is divided by the width times √2; e.g. screenWidth
                        // 1080 gives about 1527, so fingers spreading 153 px give a ratio near
                        // 0.1.
                        double zoomRatio = Math.abs(nowDistance - lastPinchDistance) / Math.sqrt(2 * screenWidth * screenWidth);
                        boolean changed = false;
                        // A 1 px dead band keeps small jitter from changing zoom.
                        if (nowDistance > lastPinchDistance + 1.0f) {
                            changeZoom(true, camera, (float) zoomRatio);
                            changed = true;
                        } else if (nowDistance < lastPinchDistance - 1.0f) {
                            changeZoom(false, camera, (float) zoomRatio);
                            changed = true;
                        }
                        // Updated on every move, so each step measures only the change since the
                        // previous event.
                        lastPinchDistance = nowDistance;
                        if (changed) {
                            zoomChanged = true;
                        }
                        break;
                }
                // Runs on the same event as the switch above, so the zoom events are logged once
                // when a finger lifts or the gesture is cancelled.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        if (zoomChanged) {
                            EventLogger.getInstance().logKey("scan_page_zoom_changed");
                            EventLogger.getInstance().logKey("scan_page_zoom_touch");
                            zoomChanged = false;
                        }
                        break;
                    default:
                        break;
                }
                return true;
            } else {
                // A tap counts only if the finger stays within 50 px on each axis and lifts within
                // 1000 ms of ACTION_DOWN.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        long timeInterval = System.currentTimeMillis() - touchDownTime;
                        float xInterval = event.getX() - touchDownX;
                        float yInterval = event.getY() - touchDownY;
                        // a short tap focuses the camera on the tapped point
                        if (Math.abs(xInterval) < 50.0f && Math.abs(yInterval) < 50.0f
                                && timeInterval < 1000) {
                            // The viewfinder gets raw screen coordinates and a timestamp for its
                            // focus marker.
                            viewfinderView.focusX = event.getRawX();
                            viewfinderView.focusY = event.getRawY();
                            viewfinderView.focusTime = System.currentTimeMillis();
                            lastFocusTime = System.currentTimeMillis();
                            EventLogger.getInstance().logKey("scan_hand_focus");
                            // Running autofocus is cancelled and old areas cleared before new
                            // areas are computed from freshly read parameters.
                            camera.cancelAutoFocus();
                            Camera.Parameters params = camera.getParameters();
                            params.setFocusAreas(null);
                            params.setMeteringAreas(null);
                            try {
                                camera.setParameters(params);
                            } catch (Exception e) {
                                Log.e(TAG, "failed to set parameters.\n" + e);
                            }

                            params = camera.getParameters();
                            Camera.Size previewSize = params.getPreviewSize();
                            // The metering area is 1.5 times the focus area: 240 against 160 units
                            // per side.
                            Rect focusRect = calculateFocusArea(event.getRawX(),
                                    event.getRawY(), 1f, previewSize);
                            Rect meteringRect = calculateFocusArea(event.getRawX(),
                                    event.getRawY(), 1.5f, previewSize);
                            // Areas are set only where the camera reports support; weight 600 lies
                            // within Camera.Area's 1..1000 range.
                            if (params.getMaxNumFocusAreas() > 0) {
                                ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                                focusAreas.add(new Camera.Area(focusRect, 600));
                                params.setFocusAreas(focusAreas);
                            }
                            if (params.getMaxNumMeteringAreas() > 0) {
                                ArrayList<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();
                                meteringAreas.add(new Camera.Area(meteringRect, 600));
                                params.setMeteringAreas(meteringAreas);
                            }

                            if (originalFocusMode == null) {
                                originalFocusMode = params.getFocusMode();
                            }
                            // Macro is chosen only when supported; otherwise the current focus
                            // mode stays.
                            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
                                params.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
                            }
                            camera.setParameters(params);
                            // AutoFocusListener receives the focus result together with this
                            // helper.
                            camera.autoFocus(new AutoFocusListener(CaptureHelper.this));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing without an open camera or when the torch already matches newSetting. A running
     * AutoFocusManager is stopped before the parameter change and a new one started after, then
     * the torch listener hears the new state.
     */
    public final void setTorch(boolean newSetting) {
        CameraManager manager = cameraManager;
        if (manager != null) {
            synchronized (manager) {
                CameraProxy openCamera = manager.openCamera;
                if (openCamera != null && newSetting != manager.configuration.getTorchState(openCamera.camera)) {
                    AutoFocusManager autoFocusManager = manager.autoFocusManager;
                    boolean wasAutoFocusing = autoFocusManager != null;
                    if (wasAutoFocusing) {
                        autoFocusManager.stop();
                        manager.autoFocusManager = null;
                    }
                    CameraConfiguration configuration = manager.configuration;
                    Camera camera = openCamera.camera;
                    Camera.Parameters parameters = camera.getParameters();
                    configuration.setTorch(parameters, newSetting, false);
                    camera.setParameters(parameters);
                    if (wasAutoFocusing) {
                        manager.autoFocusManager = new AutoFocusManager(manager.context, openCamera.camera);
                        manager.autoFocusManager.start();
                    }
                    CameraManager.TorchListener listener = manager.torchListener;
                    if (listener != null) {
                        listener.onTorchChanged(newSetting);
                    }
                }
            }
        }
    }

    /**
     * Sets an absolute zoom index clamped into 0..maxZoom, e.g. 40 with maxZoom 30 gives 30 and -5
     * gives 0. It does not notify zoomListener, and any camera exception is swallowed.
     */
    public final void setZoom(int zoom) {
        if (!active || !touchEnabled) {
            return;
        }
        if (cameraManager == null || !cameraManager.isOpen()) {
            return;
        }

        Camera camera = cameraManager.openCamera.camera;
        if (camera == null) {
            return;
        }

        try {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                int maxZoom = params.getMaxZoom();
                if (zoom > maxZoom) {
                    zoom = maxZoom;
                }
                if (zoom < 0) {
                    zoom = 0;
                }
                params.setZoom(zoom);
                camera.setParameters(params);

            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Marks the surface ready and posts the open to the worker thread, where it runs after any
     * close already queued there.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // stateName throws NullPointerException for a cameraState outside 1..5.
        CaptureState.stateName(cameraState);
        if (handler != null) {
            handler.post(openCameraRunnable);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before the close is posted, so an open still waiting in the queue skips
        // openDriver.
        surfaceReady = false;
        CaptureState.stateName(cameraState);
        if (handler != null) {
            handler.post(closeCameraRunnable);
        }
    }

    /**
     * Surface resizes need no work here; preview sizing is applied by PreviewLayoutTask when the
     * camera reports a preview size.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // do nothing
    }

    /**
     * Posted to App.mainHandler and reposts itself every 3 s while hintView is set, cycling the
     * hints: hintIndex 0, 1, 2, 3 shows hint 1, 2, 3, 1. closeCameraRunnable ends the cycle by
     * removing it.
     */
    public final Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            if (hintView != null) {
                switch (hintIndex % 3) {
                    case 0:
                        hintView.setText(hintText1);
                        break;
                    case 1:
                        hintView.setText(hintText2);
                        break;
                    case 2:
                        hintView.setText(hintText3);
                        break;
                }
                hintIndex++;
                hintView.setVisibility(View.VISIBLE);
                App.mainHandler.postDelayed(hintRunnable, 1000 * 3);
            }
        }
    };

    /**
     * Replaces a running AutoFocusManager with a new started one on the same camera; when
     * autofocus is not running nothing changes, and exceptions are swallowed.
     */
    public final Runnable restartCameraRunnable = new Runnable() {
        @Override
        public void run() {
            CameraManager manager = cameraManager;
            if (manager != null) {
                try {
                    CameraProxy openCamera = manager.openCamera;
                    AutoFocusManager autoFocusManager = manager.autoFocusManager;
                    boolean wasAutoFocusing = autoFocusManager != null;
                    if (wasAutoFocusing) {
                        autoFocusManager.stop();
                        manager.autoFocusManager = null;
                    }
                    if (wasAutoFocusing) {
                        manager.autoFocusManager = new AutoFocusManager(manager.context, openCamera.camera);
                        manager.autoFocusManager.start();
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Runs on the worker thread. Moves cameraState to STATE_ON_RESUME, building the CameraManager
     * first when the state is STATE_NULL or STATE_ON_DESTROY, then opens the driver and starts
     * preview if the surface is ready.
     */
    public final Runnable openCameraRunnable = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }
            CaptureState.stateName(cameraState);

            // In STATE_ON_RESUME the run ends here, touching neither the camera nor the hints.
            switch (cameraState) {
                case CaptureState.STATE_ON_CREATE:
                case CaptureState.STATE_ON_PAUSE:
                    cameraState = CaptureState.STATE_ON_RESUME;
                    break;
                case CaptureState.STATE_NULL:
                case CaptureState.STATE_ON_DESTROY:
                    // initCamera sets STATE_ON_CREATE and builds the manager; this case then
                    // overwrites the state with STATE_ON_RESUME.
                    initCamera(CaptureHelper.this);
                    cameraState = CaptureState.STATE_ON_RESUME;
                    break;
                default:
                    return;
            }

            if (surfaceReady) {
                SurfaceHolder surfaceHolder = CaptureHelper.this.surfaceHolder;
                if (surfaceHolder == null) {
                    throw new IllegalStateException("No SurfaceHolder provided");
                }
                if (!cameraManager.isOpen()) {
                    try {
                        cameraManager.openDriver(surfaceHolder);
                        // The decode handler is made once and reused on later opens.
                        if (decodeHandler == null) {
                            decodeHandler = new CaptureHandler(CaptureHelper.this.activity, viewfinderView, captureHost, previewRetryHandler, cameraManager);
                            decodeHandler.pendingRestart = decodeMultiFormat;
                            decodeHandler.sensorActive = false;
                            decodeHandler.finished = false;
                            decodeHandler.scanning = decodeInverted;
                            decodeHandler.delayDecode = invertColors;
                        }
                        decodeHandler.startPreview(pageStartTime);

                        EventUtils.post(1002);

                        // Success resets the static failure count, so later failures again get
                        // retries.
                        initErrorCount = 0;
                    } catch (IOException | RuntimeException e) {
                        initErrorCount++;
                        String errMsg = e.getMessage();
                        // Messages longer than 99 characters are cut to their first 98, so a
                        // 150-character message is logged as 98.
                        if (e.getMessage() != null && e.getMessage().length() > 99) {
                            errMsg = e.getMessage().substring(0, 98);
                        }
                        String errModel = Build.MODEL;
                        int errAndroidVerCode = Build.VERSION.SDK_INT;
                        EventLogger.getInstance().logParam("scan_error_init", errModel + "#" + errAndroidVerCode);
                        EventLogger.getInstance().logParam("scan_error_init_reason", errMsg);
                        // With equal 1 s delays the close runs first: the state is already
                        // STATE_ON_RESUME, so it moves to STATE_ON_PAUSE and releases any camera,
                        // and the open then sets STATE_ON_RESUME and tries openDriver again.
                        // Failures one and two retry; the third posts 1003 instead.
                        if (initErrorCount < 3) {
                            handler.postDelayed(closeCameraRunnable, 1000);
                            handler.postDelayed(openCameraRunnable, 1000);
                        } else {
                            EventLogger.getInstance().logParam("scan_error_init_save_failed", errModel + "#" + errAndroidVerCode);
                            EventUtils.post(1003);
                        }
                    }
                }
            }
            // Reached whether or not the driver opened; the hint cycle restarts from hint 1 after
            // 5 s on the UI thread.
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hintIndex = 0;
                        if (hintView != null) {
                            App.mainHandler.removeCallbacks(hintRunnable);
                            App.mainHandler.postDelayed(hintRunnable, 1000 * 5);
                        }
                    }
                });
            }
        }
    };

    /**
     * Runs on the worker thread and acts only in STATE_ON_RESUME, so a close without a matching
     * open does nothing. It stops preview, drops pending decode results, releases the camera under
     * the manager's lock and stops the hint cycle.
     */
    public final Runnable closeCameraRunnable = new Runnable() {
        @Override
        public void run() {
            if (!active) {
                return;
            }
            CaptureState.stateName(cameraState);

            if (cameraState != CaptureState.STATE_ON_RESUME) {
                return;
            }

            cameraState = CaptureState.STATE_ON_PAUSE;

            // This local handler is the decode handler, not the worker Handler field.
            CaptureHandler handler = decodeHandler;
            if (handler != null) {
                handler.state = 4;
                handler.cameraManager.stopPreview();
                // Pending decode results are removed so none is handled after preview stops.
                handler.removeMessages(R.id.decode_succeeded);
                handler.removeMessages(R.id.decode_failed);
            }
            CameraManager manager = cameraManager;
            synchronized (manager) {
                CameraProxy openCamera = manager.openCamera;
                // The camera reference and both framing rectangles are cleared together, and only
                // when a camera was open.
                if (openCamera != null) {
                    openCamera.camera.release();
                    manager.openCamera = null;
                    manager.framingRect = null;
                    manager.framingRectInPreview = null;
                }
                // Listeners hear torch off on every close, whether or not a camera was open.
                CameraManager.TorchListener listener = manager.torchListener;
                if (listener != null) {
                    listener.onTorchChanged(false);
                }
            }
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hintView != null) {
                            App.mainHandler.removeCallbacks(hintRunnable);
                        }
                    }
                });
            }
        }
    };

    /**
     * Calls only initCamera, which acts solely in STATE_NULL or STATE_ON_DESTROY and does not
     * touch focus.
     */
    public final Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            initCamera(CaptureHelper.this);
        }
    };

    /**
     * Builds a fresh CameraManager and the adapters wired to this helper and moves cameraState to
     * STATE_ON_CREATE; it does not open the camera. Any other state, or an inactive helper, leaves
     * everything unchanged.
     */
    public static void initCamera(CaptureHelper helper) {
        if (!helper.active) {
            return;
        }
        CaptureState.stateName(helper.cameraState);

        switch (helper.cameraState) {
            case CaptureState.STATE_NULL:
            case CaptureState.STATE_ON_DESTROY:
                helper.cameraState = CaptureState.STATE_ON_CREATE;
                CameraManager manager = new CameraManager(App.instance);
                helper.cameraManager = manager;
                manager.torchOn = false;
                // Zoom carries over from zoomFactor, while torch always starts off and facing at
                // 0.
                manager.zoomRatio = helper.zoomFactor;
                manager.rotationOffset = 0;
                manager.cameraFacing = 0;
                // A null torchListener leaves the new manager's own listener in place.
                if (helper.torchListener != null) {
                    manager.torchListener = helper.torchListener;
                }
                manager.cameraEventListener = new CameraEventAdapter(helper);
                helper.captureHost = new CaptureHost(helper);
                helper.previewRetryHandler = new PreviewRetryHandler(helper);
                break;
        }
    }

    // maps a point into the camera's -1000..1000 focus/metering coordinate space
    public final Rect calculateFocusArea(float x, float y, float coefficient, Camera.Size previewSize) {
        // 160 units per side for coefficient 1, 240 for 1.5.
        int areaSize = Float.valueOf(160 * coefficient).intValue();
        int previewWidth = previewSize.width;
        int previewHeight = previewSize.height;
        // For a wider-than-tall preview, screen y is measured against preview width and screen x
        // against preview height.
        if (previewWidth > previewHeight) {
            float temp = y;
            y = x;
            x = temp;
        }
        // E.g. preview 1920x1080 and a tap at raw (540, 960): swapped to x 960, y 540, so centerX
        // = 960/1920*2000-1000 = 0 and centerY = (1-540/1080)*2000-1000 = 0, giving (-80, -80, 80,
        // 80) for coefficient 1.
        int centerX = (int) (x * 1f / previewWidth * 2000 - 1000);
        int centerY = (int) ((1 - y * 1f / previewHeight) * 2000 - 1000);
        int halfAreaSize = areaSize / 2;
        // Each edge is clamped on its own, so areas near the border shrink: centerX 950 with half
        // size 80 gives left 870 and right 1000.
        int left = clampCoordinate(centerX - halfAreaSize);
        int top = clampCoordinate(centerY - halfAreaSize);
        int right = clampCoordinate(centerX + halfAreaSize);
        int bottom = clampCoordinate(centerY + halfAreaSize);
        RectF rectF = new RectF(left, top, right, bottom);
        return new Rect(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right),
                Math.round(rectF.bottom));
    }

    /**
     * Limits a value to -1000..1000, the range the camera uses for areas; e.g. 1050 gives 1000 and
     * -1200 gives -1000.
     */
    public final int clampCoordinate(int coordinate) {
        if (coordinate > 1000) {
            return 1000;
        }
        if (coordinate < -1000) {
            return -1000;
        }
        return coordinate;
    }

    // places the hint text below the scan frame
    public static void adjustHintPosition(CaptureHelper helper) {
        if (helper.hintView != null) {
            int screenHeight = helper.viewfinderView.getMeasuredHeight();
            // A measured height of 0 means the viewfinder has not been laid out yet, so nothing
            // moves until a later call.
            if (screenHeight == 0) {
                return;
            }
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(App.instance);
            // Taken as 0.625 of the screen width in pixels.
            float previewHeight = App.instance.getResources().getDisplayMetrics().widthPixels * 0.625F;

            int hintHeight = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_14dp);

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.hintView.getLayoutParams();
            // The margin is a third of the space left below the status bar and previewHeight, plus
            // both, plus 14dp; e.g. height 2000, status bar 80 and width 1080 (previewHeight 675)
            // give (2000-80-675)/3 = 415, then 415+80+675 = 1170 plus hintHeight.
            params.topMargin = (int) ((screenHeight - statusBarHeight - previewHeight) / 3f + statusBarHeight + previewHeight) + hintHeight;
            helper.hintView.setLayoutParams(params);
        }
    }

    /**
     * Distance in view pixels between pointers 0 and 1; callers must make sure at least two
     * pointers are down.
     */
    public final float pinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves the zoom index by ration * maxZoom, at least 1, clamped into 0..maxZoom; e.g. ration
     * 0.1 with maxZoom 30 steps by 3, taking 29 to 30. zoomListener hears the resulting index even
     * when it was already at a limit, and a camera exception is swallowed before the listener
     * runs.
     */
    public final void changeZoom(boolean zoomIn, Camera camera, float ration) {
        try {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                int maxZoom = params.getMaxZoom();
                int step = (int) (ration * maxZoom);
                if (step < 1) {
                    step = 1;
                }

                int zoom = params.getZoom();
                if (zoomIn && zoom < maxZoom) {
                    zoom += step;
                    if (zoom > maxZoom) {
                        zoom = maxZoom;
                    }
                } else if (!zoomIn && zoom > 0) {
                    zoom -= step;
                    if (zoom < 0) {
                        zoom = 0;
                    }
                }
                params.setZoom(zoom);
                camera.setParameters(params);

                if (null != zoomListener) {
                    zoomListener.onZoomChanged(zoom);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Has no methods; PreviewRetryHandler implements it.
     */
    public interface PreviewErrorListener {
    }
}
