/*
 * Singleton that starts image loads and receives the finished bitmaps on its handler's thread.
 * loadImage passes URLs with no f0_2.h file to ImageFetcher. Each task then posts a what-1000
 * message, whose bitmap is offered to every view registered for that URL in viewsByUrl, and those
 * registrations are cleared. A bitmap accepted by at least one view enters the shared
 * BitmapMemoryCache and is trimmed to its limit; otherwise it is recycled.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.android.billingclient.api.f0_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import src.ad.imageloader.widget.BaseLazyLoadImageView;

public final class ImageLoader implements Handler.Callback {
	public static ImageLoader instance;
	public BitmapMemoryCache memoryCache;
	public ImageFetcher fetcher;
	public HashSet<String> requestedUrls = new HashSet<>();
	public HashMap<String, HashSet<WeakReference<BaseLazyLoadImageView>>> viewsByUrl;

	/**
	 * Handler(this) binds to the constructing thread's Looper, so the first getInstance call must
	 * come from a thread with one, and messages are handled there.
	 */
	public ImageLoader() {
		if (BitmapMemoryCache.instance == null) {
			BitmapMemoryCache.instance = new BitmapMemoryCache();
		}
		memoryCache = BitmapMemoryCache.instance;
		this.viewsByUrl = new HashMap<>();
		Handler handler = new Handler(this);
		this.fetcher = new ImageFetcher(handler);
	}

	public static synchronized ImageLoader getInstance() {
		ImageLoader imageLoader;
		synchronized (ImageLoader.class) {
			if (instance == null) {
				instance = new ImageLoader();
			}
			imageLoader = instance;
		}
		return imageLoader;
	}

	public final void loadImage(Context context, String str) {
		if (!(str == null || f0_2.h(context, str).exists())) {
			// Passing the application context keeps queued tasks from holding the caller's
			// context.
			this.fetcher.fetch(context.getApplicationContext(), str);
		}
	}

	public final boolean handleMessage(Message message) {
		switch (message.what) {
		case 1000:
			boolean z = false;
			Bitmap bitmap = (Bitmap) message.obj;
			// Null or recycled bitmaps are dropped without notifying any view.
			if (bitmap == null) {
				return true;
			}
			if (bitmap.isRecycled()) {
				return true;
			}
			String string = message.getData().getString("url");
			synchronized (this.viewsByUrl) {
				if (this.viewsByUrl.containsKey(string)) {
					HashSet hashSet = this.viewsByUrl.get(string);
					Iterator it = hashSet.iterator();
					while (it.hasNext()) {
						BaseLazyLoadImageView baseLazyLoadImageView = (BaseLazyLoadImageView) ((WeakReference) it.next()).get();
						if (baseLazyLoadImageView != null && baseLazyLoadImageView.onBitmapLoaded(bitmap, string)) {
							z = true;
						}
						// Every registration is removed whether or not its view accepted, so each
						// view hears about a load at most once.
						it.remove();
					}
				}
			}
			// Only bitmaps taken by a view are cached; the rest are freed.
			if (z) {
				BitmapMemoryCache bitmapMemoryCache = this.memoryCache;
				if (string == null || bitmap == null) {
					throw new NullPointerException("key == null || value == null");
				}
				synchronized (bitmapMemoryCache) {
					// Size is tracked in kilobytes. A 400x300 ARGB_8888 bitmap is 480000 bytes, so
					// it adds 468. A replaced entry's size is subtracted back.
					bitmapMemoryCache.size += bitmapMemoryCache.sizeOf(string, bitmap);
					Bitmap put = (Bitmap) bitmapMemoryCache.map.put(string, bitmap);
					if (put != null) {
						bitmapMemoryCache.size -= bitmapMemoryCache.sizeOf(string, put);
					}
				}
				// Evicts least recently used entries until the total is within maxSize.
				bitmapMemoryCache.trimToSize(bitmapMemoryCache.maxSize);
				bitmapMemoryCache.bitmapRefs.add(new WeakReference<>(bitmap));
				return true;
			}
			bitmap.recycle();
			return true;
		default:
			return false;
		}
	}
}
