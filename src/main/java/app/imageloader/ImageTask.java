/*
 * Base for a background job that decodes the image for one URL and posts it to a handler. run sets
 * state 1, calls the subclass's decode, optionally crops to an oval, and sends a what-1000 message
 * carrying the bitmap and the URL under "url". It then sets state 2, which ImageFetcher reads to
 * allow a repeat fetch.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public abstract class ImageTask implements Runnable {
	public Handler handler;
	/**
	 * 0 means not started, 1 running, 2 finished.
	 */
	public int state = 0;
	public String url;
	public ImageTask() {
	}

	public ImageTask(Handler handler, String url) {
		this.url = url;
		this.handler = handler;
	}

	// Crops the bitmap to an oval when the URL carries circle=true.
	public final Bitmap applyCircleMask(Bitmap bitmap) {
		if (bitmap == null) {
			return bitmap;
		}
		Uri parse = Uri.parse(url);
		// Only the exact value "true" enables cropping.
		if (!"true".equals(parse.getQueryParameter("circle"))) {
			return bitmap;
		}
		int defaultValue = PaintDefaults.DEFAULT_VALUE;
		Bitmap createBitmap = null;
		if (!bitmap.isRecycled()) {
			// One bitmap receives the result and the other holds the oval mask.
			createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Paint ovalPaint = new Paint(1);
			ovalPaint.setColor(-13244);
			// The oval spans 0 to width-2 and is drawn at offset 1, so on a 100x100 image it
			// covers 1 to 99.
			new Canvas(createBitmap2).drawOval(new RectF(defaultValue, defaultValue, bitmap.getWidth() - 2, bitmap.getHeight() - 2), ovalPaint);
			Canvas canvas = new Canvas(createBitmap);
			Paint paint = new Paint(1);
			paint.setFilterBitmap(false);
			canvas.drawBitmap(createBitmap2, 1, 1, paint);
			// SRC_IN keeps source pixels only where the mask is drawn, leaving the corners
			// transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
			paint.setXfermode(null);
			createBitmap2.recycle();
		}
		// The input is recycled even when it was already recycled, in which case null is returned.
		bitmap.recycle();
		return createBitmap;
	}

	public abstract Bitmap decode(String str);

	public final void run() {
		state = 1;
		Bitmap bitmap = null;
		try {
			bitmap = decode(url);
			bitmap = applyCircleMask(bitmap);
		} catch (OutOfMemoryError unused) {
			System.gc();
		}
		if (bitmap != null) {
			Message obtain = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			obtain.setData(bundle);
			obtain.obj = bitmap;
			obtain.what = 1000;
			handler.sendMessage(obtain);
		}
		// Finished is recorded even when no bitmap was sent.
		state = 2;
	}
}
