/*
 * Shared LRU bitmap cache keyed by URL string. ImageLoader also records a weak reference here for
 * each bitmap it stores.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class BitmapMemoryCache extends LruCache<String, Bitmap> {

	// Инстанс.
	public static BitmapMemoryCache instance = null;

	// Ссылки на битмапы.
	public HashSet<WeakReference<Bitmap>> bitmapRefs = new HashSet<>();

	/**
	 * Uses LruCache's default limit of 4096, counted in kilobytes.
	 */
	public BitmapMemoryCache() {
		super();
	}

}
