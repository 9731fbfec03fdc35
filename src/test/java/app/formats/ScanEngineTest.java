/*
 * Robolectric tests of the camera-to-decoder path, and of what the capture helper does when no
 * camera opens. The first test opens CameraManager on a registered back camera and starts a
 * DecodeThread that replies to a main-looper handler. It feeds preview frames through
 * Robolectric's camera shadow and checks the failed and succeeded replies. The second test removes
 * every camera, lets CaptureHelper try to start, and checks the event posted on the event bus and
 * the retry count. The helpers build NV21 frames and poll the main looper, since replies come from
 * other threads.
 */
package app.formats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import camera.CameraManager;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

@RunWith(RobolectricTestRunner.class)
public class ScanEngineTest {

    /** An NV21 frame of the given size showing a QR code of text on white. */
    public static byte[] qrFrame(int width, int height, String text) throws Exception {
        // The code is three quarters of the shorter side and centred, leaving a white margin as
        // its quiet zone. A 1920x1080 frame gets an 810-pixel code.
        int size = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution,
        // width*height*3/2 bytes in all.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        // Luma 0xff is white and chroma 128 is neutral, so the frame has no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (matrix.get(x, y)) {
                    // Only luma is written. Each dark module turns its pixel black, shifted by
                    // half the margin on each axis.
                    frame[(y + (height - size) / 2) * width + x + (width - size) / 2] = 0;
                }
            }
        }
        return frame;
    }

    public static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Idles the main looper until the list fills (other threads reply to it). */
    public static void waitFor(List<?> list) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s. If nothing arrives it simply returns, and the
        // check that follows fails.
        for (int i = 0; i < 500 && list.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() {
        addBackCamera();
    }

    @Test
    public void previewFrameIsDecodedOnTheDecodeThread() throws Exception {
        CameraManager manager = new CameraManager(RuntimeEnvironment.getApplication());
        manager.openDriver(new SurfaceView(RuntimeEnvironment.getApplication()).getHolder());
        manager.startPreview();
        List<Message> replies = new ArrayList<>();
        // Copied because the looper recycles the original message once the callback returns.
        Handler capture = new Handler(Looper.getMainLooper(), m -> replies.add(Message.obtain(m)));
        DecodeThread thread = new DecodeThread(null, manager, capture, null);
        thread.start();
        // The frames below are sized to the resolution the manager chose.
        Point size = manager.configuration.cameraResolution;

        manager.requestPreviewFrame(thread.getHandler(), null);
        // An all-zero buffer is a uniformly black frame, so nothing decodes and the failure reply
        // comes back.
        shadowOf(manager.openCamera.camera).invokePreviewCallback(new byte[size.x * size.y * 3 / 2]);
        waitFor(replies);
        assertEquals(R.id.decode_failed, replies.remove(0).what);

        manager.requestPreviewFrame(thread.getHandler(), null);
        shadowOf(manager.openCamera.camera).invokePreviewCallback(qrFrame(size.x, size.y, "https://example.com/scan"));
        waitFor(replies);
        assertEquals(R.id.decode_succeeded, replies.get(0).what);
        assertEquals("https://example.com/scan", ((Result) replies.get(0).obj).getText());
        // Stops the decode thread once both frames are checked.
        Message.obtain(thread.getHandler(), R.id.quit).sendToTarget();
    }

    public static class Events {
        /**
         * Thread-safe, because the test thread polls the list while events may arrive from other
         * threads.
         */
        public final List<Integer> ids = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * The event bus finds this method by its onEvent name and calls it for each EventInfo
         * posted.
         */
        public void onEvent(com.cyveria.qrcode.utils.EventBus.EventInfo info) {
            ids.add(info.getId());
        }
    }

    @Test
    public void cameraThatWontOpenIsRetriedThenReported() throws Exception {
        // With no camera registered, every open attempt fails.
        ShadowCamera.clearCameraInfo();
        Events events = new Events();
        de.greenrobot.event.EventBus.getDefault().register(events);
        androidx.fragment.app.FragmentActivity activity = org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        androidx.fragment.app.Fragment fragment = new androidx.fragment.app.Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        SurfaceView surface = new SurfaceView(activity);
        CaptureHelper helper = new CaptureHelper(fragment, surface, new com.cyveria.qrcode.qr.ViewfinderView(activity, null));
        helper.active = true;
        helper.surfaceCreated(surface.getHolder());
        // Each round sleeps 10 ms and advances the main clock 100 ms, so delayed retries come due.
        // There are at most 300 rounds.
        for (int i = 0; i < 300 && events.ids.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Exactly one event, 1003, follows three failed attempts counted in initErrorCount.
        assertEquals(java.util.Collections.singletonList(1003), events.ids);
        assertEquals(3, CaptureHelper.initErrorCount);
        // The default bus is shared across the process, so this keeps the listener from collecting
        // events in later tests.
        de.greenrobot.event.EventBus.getDefault().unregister(events);
    }
}
