/*
 * Runs the scan loop on the main thread. It starts the camera preview, asks the camera manager to
 * send preview frames to a separate decode thread, and reacts to that thread's restart, success
 * and failure messages. The state field gates the loop: a frame request sets 1, while a taken
 * result or a fresh preview start sets 2, and late success or failure messages are ignored in
 * state 2. On success it stops decoding, beeps or vibrates, and hands the text to the result
 * callback or back to the calling activity. Possible result points are mapped to screen
 * coordinates for the viewfinder.
 */
package app.formats;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.qr.ViewfinderView;

import java.util.ArrayList;

import app.analytics.EventLogger;
import camera.CameraConfiguration;
import camera.CameraManager;
import capture.ResultCallback;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class CaptureHandler extends Handler implements ResultPointCallback {

	public static final String TAG = CaptureHandler.class.getSimpleName();
	public final CaptureHost captureHost;
	public final DecodeThread decodeThread;
	public Activity activity;
	
	public final CameraManager cameraManager;
	public CaptureHelper.PreviewErrorListener scanCallback;
	public int state;
	public boolean finished = false;
	public boolean scanning;
	public boolean sensorActive;
	public boolean pendingRestart;
	public boolean delayDecode;
	public final ViewfinderView viewfinder;
	
	/**
	 * Each instance starts its own DecodeThread at construction, and frames reach that thread
	 * through its handler.
	 */
	public CaptureHandler(Activity activity2, ViewfinderView viewfinderView, CaptureHost captureHost, CaptureHelper.PreviewErrorListener callback, CameraManager cameraManager2) {
		super(Looper.getMainLooper());
		activity = activity2;
		viewfinder = viewfinderView;
		this.captureHost = captureHost;
		scanCallback = callback;
		decodeThread = new DecodeThread(activity2, cameraManager2, this, this);
		decodeThread.start();
		cameraManager = cameraManager2;
	}

	/**
	 * Sets state 2, starts the preview and logs the time since startTime. On failure it logs the
	 * device model and SDK level and asks the preview error listener to retry. In both cases it
	 * then queues restartPreview on the UI thread, which requests the first frame.
	 */
	public final void startPreview(final long startTime) {
		state = 2;
		try {
			cameraManager.startPreview();
			long currentTimeMillis = System.currentTimeMillis();
			EventLogger.getInstance().logKeyParam("scan_start_preview", "time", currentTimeMillis - startTime + "");
			// A successful start resets CaptureHelper's static preview error count to zero.
			CaptureHelper.previewErrorCount = 0;
		} catch (Exception e) {
			EventLogger.getInstance().logParam("scan_error_start_preview", Build.MODEL + "#" + Build.VERSION.SDK_INT);
			CaptureHelper.PreviewErrorListener callback = scanCallback;
			if (callback != null) {
				((PreviewRetryHandler) callback).retryStartPreview();
			}
		}
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				public final void run() {
					try {
						CaptureHandler.this.restartPreview();
					} catch (Exception e) {
						String tag = CaptureHandler.TAG;
						String tag2 = CaptureHandler.TAG;
					}
				}
			});
		}
	}

	public final void restartPreview() {
		// Only states 2 and 4 request a frame. In any other state, including the 1 set just below,
		// the call does nothing, so repeated calls do not queue extra frame requests.
		if (state == 2 || state == 4) {
			state = 1;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), scanCallback);
			if (viewfinder != null) {
				viewfinder.invalidate();
			}
		}
	}

	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			// While delayDecode is set, restart and success messages only re-post decode_failed
			// after 500 ms, and that message keeps re-posting itself, so no frames are requested
			// until the flag is cleared.
			if (delayDecode) {
				sendEmptyMessageDelayed(R.id.decode_failed, 500);
				if (viewfinder != null) {
					viewfinder.invalidate();
				}
			} else {
				removeMessages(R.id.decode_failed);
				if (state == 2) {
					state = 1;
					cameraManager.requestPreviewFrame(decodeThread.getHandler(), scanCallback);
					if (viewfinder != null) {
						viewfinder.invalidate();
					}
				}
			}
		} else if (message.what == R.id.decode_succeeded) {
			if (delayDecode) {
				sendEmptyMessageDelayed(R.id.decode_failed, 500);
			} else {
				removeMessages(R.id.decode_failed);
				// A second success that arrives after the first has been taken is dropped here.
				if (state == 2) {
					return;
				}
				state = 2;
				// The decode thread is told to stop before the result is delivered, so no more
				// frames are decoded.
				Message.obtain(decodeThread.getHandler(), R.id.stop).sendToTarget();
				Result result = (Result) message.obj;
				Bundle data = message.getData();
				if (data != null) {
					byte[] byteArray = data.getByteArray("barcode_bitmap");
					if (byteArray != null) {
						BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, null).copy(Bitmap.Config.ARGB_8888, true);
					}
					data.getFloat("barcode_scaled_factor");
				}
				CaptureHelper helper = (CaptureHelper) captureHost.owner;
				helper.batteryMonitor.onActivity();
				BeepManager beepManager = helper.inactivityTimer;
				// The lock is on the BeepManager because updateSettings, close and onError change
				// these fields under the same lock.
				synchronized (beepManager) {
					if (beepManager.playBeep) {
						MediaPlayer player = beepManager.player;
						if (player != null) {
							player.start();
						}
					}
					if (beepManager.vibrate) {
						((Vibrator) App.instance.getSystemService("vibrator")).vibrate(100L);
					}
				}
				String text = result.getText();
				BeepManager currentBeepManager = helper.inactivityTimer;
				// When a beep plays, delivery waits 200 ms through DelayedResultPost. If there is
				// no main handler, it falls through and delivers at once.
				if (currentBeepManager != null && currentBeepManager.playBeep) {
					Handler handler = App.mainHandler;
					if (handler != null) {
						// Give the beep time to play before delivering the result
						handler.postDelayed(new DelayedResultPost(helper, result, text), 200L);
						return;
					}
				}
				ResultCallback settings = helper.settings;
				// A callback that returns true keeps the activity open. Otherwise the text is
				// returned as SCAN_RESULT with RESULT_OK (-1), and the activity finishes.
				if (settings == null || !settings.onResultCallback(result)) {
					Intent intent = new Intent();
					intent.putExtra("SCAN_RESULT", text);
					helper.activity.setResult(-1, intent);
					helper.activity.finish();
				}
			}
		} else if (message.what == R.id.decode_failed) {
			// Failures that arrive after a result or a preview start are ignored. Otherwise the
			// loop asks for the next frame, or keeps polling while delayDecode is set.
			if (state == 2) {
				return;
			}
			state = 1;
			if (delayDecode) {
				sendEmptyMessageDelayed(R.id.decode_failed, 500);
			} else {
				removeMessages(R.id.decode_failed);
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), scanCallback);
			}
		}
	}

	/**
	 * Maps a possible result point into viewfinder coordinates, adds it to the viewfinder's list
	 * when that view draws result points, and trims the list.
	 */
	public final void foundPossibleResultPoint(ResultPoint resultPoint) {
		if (viewfinder != null) {
			CameraConfiguration cameraConfiguration = cameraManager.configuration;
			Point point = cameraConfiguration.screenResolution;
			Point point2 = cameraConfiguration.cameraResolution;
			float x;
			float y;
			int offsetY;
			// Map the point from camera coordinates to screen coordinates
			if (point.x < point.y) {
				// When the screen is portrait (width below height), the screen width pairs with
				// the camera height. For example, a 1080x1920 screen with a 1920x1080 camera gives
				// a scale of 1 both ways, x = px - 540 and offsetY = 960, so (600, 1000) becomes
				// (60, 40). The halves use integer division.
				float scaleX = point.x * 1.0f / point2.y;
				float scaleY = point.y * 1.0f / point2.x;
				x = resultPoint.getX() * scaleX - Math.max(point.x, point2.y) / 2;
				y = resultPoint.getY() * scaleY;
				offsetY = Math.min(point.y, point2.x) / 2;
			} else {
				float scaleX = point.x * 1.0f / point2.x;
				float scaleY = point.y * 1.0f / point2.y;
				x = resultPoint.getX() * scaleX - Math.min(point.y, point2.y) / 2;
				y = resultPoint.getY() * scaleY;
				offsetY = Math.max(point.x, point2.x) / 2;
			}
			ResultPoint translateResultPoint = new ResultPoint(x, y - offsetY);
			ViewfinderView viewfinderView = viewfinder;
			if (viewfinderView.drawResultPoints) {
				ArrayList g = viewfinderView.possibleResultPoints;
				synchronized (g) {
					g.add(translateResultPoint);
					int size = g.size();
					// Once the list passes 20 points, the oldest are cut so the newest 10 remain;
					// for example, 21 points drop the first 11.
					if (size > 20) {
						g.subList(0, size - 10).clear();
					}
				}
			}
		}
	}
}
