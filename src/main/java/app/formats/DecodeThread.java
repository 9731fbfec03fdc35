package app.formats;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import camera.CameraManager;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * Decodes preview frames on its own thread. R.id.decode carries a frame (NV21 bytes, arg1 width,
 * arg2 height) and is answered with decode_succeeded (obj the Result) or decode_failed to the
 * capture handler. R.id.stop drops frames still queued; R.id.quit ends the thread.
 */
public final class DecodeThread extends Thread {
    private final CameraManager cameraManager;
    private final Handler captureHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(Activity activity, CameraManager cameraManager, Handler captureHandler, ResultPointCallback callback) {
        super("DecodeThread");
        this.cameraManager = cameraManager;
        this.captureHandler = captureHandler;
        Set<BarcodeFormat> formats = EnumSet.copyOf(FormatLists.ONE_D_FORMATS);
        formats.addAll(FormatLists.QR_FORMATS);
        formats.addAll(FormatLists.DATA_FORMATS);
        formats.addAll(FormatLists.AZTEC_FORMATS);
        formats.addAll(FormatLists.PDF417_FORMATS);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, callback);
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            handlerReady.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper(), message -> {
            if (message.what == R.id.decode) {
                decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == R.id.stop) {
                handler.removeMessages(R.id.decode);
            } else if (message.what == R.id.quit) {
                Looper.myLooper().quit();
            }
            return true;
        });
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Point screen = cameraManager.configuration.screenResolution;
        // A portrait screen shows the landscape frame turned by 90 degrees: turn the luminance the
        // same way so that a barcode held level on screen is level for the 1D readers too.
        if (screen != null && screen.x < screen.y) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = rotated;
            int swap = width;
            width = height;
            height = swap;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            try {
                // Light codes on a dark ground decode once inverted.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
            } catch (ReaderException ignored) {
            }
        } finally {
            reader.reset();
        }
        Message.obtain(captureHandler, result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
    }
}
