/*
 * Tests the camera scan tab in a host activity, with a simulated back camera that reports a flash.
 * Camera opening and frame decoding finish off the main thread, so tests poll with until instead
 * of draining the looper once. show must follow setUp, and when it denies camera permission,
 * answerCamera resolves the pending request. Other checks cover the torch, zoom and tap focus, the
 * rotating hints, gallery images, the rate prompt and the FAQ button.
 */
package com.cyveria.qrcode.fragment;

import static app.formats.ScanEngineTest.qrFrame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.model.History;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.formats.ScanEngineTest;
import permission.PermissionRegistry;
import permission.PermissionRequest;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    /**
     * Host and fragment are rebuilt by each call to show.
     */
    private AppCompatActivity activity;
    private ScanFragment fragment;

    /**
     * Polls up to 300 times. Each round sleeps 10 ms of real time and advances the looper 50 ms,
     * so the wait ends after about 3 s real and 15 s simulated. On timeout it returns silently and
     * the next assertion fails.
     */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void setUp() {
        ScanEngineTest.addBackCamera();
        Application app = RuntimeEnvironment.getApplication();
        // Reports a flash on the device, which the torch check relies on.
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
    }

    private void show(boolean cameraAllowed) {
        // When not allowed, the permission stays denied, so the fragment goes through its request
        // path.
        if (cameraAllowed) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new ScanFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Camera openCamera() throws InterruptedException {
        // The test calls the surface callback itself, then waits until the decode handler exists
        // with state 1.
        fragment.captureHelper.surfaceCreated(fragment.surfaceView.getHolder());
        until(() -> fragment.captureHelper.decodeHandler != null && fragment.captureHelper.decodeHandler.state == 1);
        return fragment.captureHelper.cameraManager.openCamera.camera;
    }

    private static void answerCamera(int code) {
        // Iterates over a copy, so requests that leave the registry while being resolved do not
        // disturb the loop. The tests use code 2 for a refusal and 1 for a grant.
        for (PermissionRequest request : new ArrayList<PermissionRequest>(PermissionRegistry.getInstance().callbacks)) {
            request.resolvePermission(Manifest.permission.CAMERA, code);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedFrameOpensTheResultWithItsHistory() throws Exception {
        show(true);
        Camera camera = openCamera();
        Point size = fragment.captureHelper.cameraManager.configuration.cameraResolution;
        // The fed frame matches the configured preview resolution and encodes a Wifi string.
        shadowOf(camera).invokePreviewCallback(qrFrame(size.x, size.y, "WIFI:S:home;T:WPA;P:secret;;"));
        // The frame is decoded off the main thread, so the test polls until the result activity is
        // requested.
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("WIFI:S:home;T:WPA;P:secret;;", ((History) intent.getParcelableExtra("history")).getRawText());
        assertTrue(intent.getBooleanExtra("scan_result", false));
    }

    @Test
    public void refusedCameraExplainsOnceThenCloses() {
        show(false);
        // The first refusal shows the explanation dialog and sets tempState to 1; the second
        // refusal finishes the activity.
        answerCamera(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, fragment.tempState);
        answerCamera(2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantedCameraOpens() throws Exception {
        show(false);
        // The surface exists before the grant, so the camera can only open after code 1 is
        // delivered.
        fragment.captureHelper.surfaceCreated(fragment.surfaceView.getHolder());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answerCamera(1);
        until(() -> fragment.captureHelper.cameraManager != null && fragment.captureHelper.cameraManager.isOpen());
        assertTrue(fragment.captureHelper.cameraManager.isOpen());
    }

    @Test
    public void torchZoomAndTapFocusDriveTheCamera() throws Exception {
        show(true);
        Camera camera = openCamera();
        fragment.flashGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
        assertTrue(fragment.flashGroup.isSelected());

        // The simulated camera reports no zoom, so zoom support, a maximum of 30 and two focus
        // modes are injected first.
        Camera.Parameters parameters = camera.getParameters();
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        parameters.set("focus-mode-values", "auto,macro");
        camera.setParameters(parameters);
        fragment.zoomInButton.performClick();
        // One zoom-in step reaches 3, a tenth of the maximum 30. One zoom-out step returns to 0.
        assertEquals(3, camera.getParameters().getZoom());
        fragment.zoomOutButton.performClick();
        assertEquals(0, camera.getParameters().getZoom());

        long now = SystemClock.uptimeMillis();
        // A down and an up at (100, 200) 50 ms apart count as a tap, which sets macro focus with
        // focus areas.
        fragment.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        fragment.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
        assertEquals(Camera.Parameters.FOCUS_MODE_MACRO, camera.getParameters().getFocusMode());
        assertNotNull(camera.getParameters().getFocusAreas());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        // After a successful autofocus callback and one second, the mode returns to auto and a new
        // autofocus is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus()); // the focus loop runs again
    }

    @Test
    public void hintsRotateUnderTheFrame() throws Exception {
        show(true);
        openCamera();
        // The first hint is checked after 5 s, and the second 3 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.scan_view_hint1), fragment.hintView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(activity.getString(R.string.scan_view_hint2), fragment.hintView.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void galleryImageIsDecodedOrSentToCrop() throws Exception {
        show(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // With read access granted, the gallery button opens the image picker for a result.
        fragment.scanFromImgGroup.performClick();
        assertEquals(com.zhihu.matisse.ui.MatisseActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Clears the queue so the later polls only see what the picked image starts.
        shadowOf(activity).clearNextStartedActivities();
        java.io.File file = new java.io.File(activity.getCacheDir(), "code.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            // Writes a 300-pixel code for "gallery text" into the cache file that is handed back
            // as the pick.
            app.util.QrCodes.createQrBitmap("gallery text", 300).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(android.net.Uri.fromFile(file));
        until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gallery text", ((History) result.getParcelableExtra("history")).getRawText());
        assertEquals("gallery", result.getStringExtra("from"));
        shadowOf(activity).clearNextStartedActivities();

        // "none.png" is never written, so nothing decodes. The fragment then starts a plain
        // activity with that Uri, which the test name calls crop.
        android.net.Uri blank = android.net.Uri.fromFile(new java.io.File(activity.getCacheDir(), "none.png"));
        pick(blank);
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(blank, shadowOf(activity).getNextStartedActivity().getData());
    }

    /**
     * Builds the result the picker would return, holding a list of Uris and a matching list of
     * path strings.
     */
    private void pick(android.net.Uri uri) {
        ArrayList<android.net.Uri> uris = new ArrayList<>();
        uris.add(uri);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(uri.toString());
        fragment.onActivityResult(ScanFragment.REQUEST_CODE_PHOTO, android.app.Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("extra_result_selection", uris).putStringArrayListExtra("extra_result_selection_path", paths));
    }

    @Test
    public void ratePromptAfterFirstResultOpensTheStoreOnFiveStars() {
        show(true);
        state.AdState.fivestarShown = false; // static: another screen's test may have set it
        // A stored result count of 1 stands for a first result; commit() writes synchronously
        // before the return is simulated.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("preferences_result_times", 1).commit();
        // Simulates returning from the result screen, which raises the rate dialog.
        fragment.onActivityResult(ScanFragment.REQUEST_CODE_RETURN, android.app.Activity.RESULT_OK, null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((me.zhanghai.android.materialratingbar.MaterialRatingBar) dialog.findViewById(R.id.fivestar_rate)).setProgress(5);
        // With five stars set, "rate now" opens a store Uri that contains the app's package name.
        dialog.findViewById(R.id.fivestar_rate_now).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains(activity.getPackageName()));
    }

    @Test
    public void faqButtonOpensTheFaq() {
        show(true);
        fragment.faqGroup.performClick();
        assertEquals(com.cyveria.qrcode.activity.FaqActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
