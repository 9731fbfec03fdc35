/*
 * Size-bounded map in access order, so iteration starts at the least recently used entry. Callers
 * add to size themselves and then call trimToSize to evict from the front. sizeOf treats values as
 * bitmaps and counts kilobytes, so maxSize 4096 is about 4 MB.
 */
package app.imageloader;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {
	public final LinkedHashMap<K, V> map;
	public int hitCount;
    public int maxSize;
	public int missCount;
	public int size;
	
	public LruCache() {
		this.maxSize = 4096;
		// The true flag orders entries by access rather than insertion.
		this.map = new LinkedHashMap<>(0, 0.75f, true);
	}
	public final void trimToSize(int i) {
		while (true) {
			synchronized (this) {
				// A negative total, or an empty map with a nonzero total, means sizes were added
				// and removed inconsistently.
				if (this.size < 0 || (this.map.isEmpty() && this.size != 0)) {
					throw new IllegalStateException(String.valueOf(getClass().getName()).concat(".sizeOf() is reporting inconsistent results!"));
				}
				// For example, with a total of 4500, a limit of 4096 and an oldest entry of 468,
				// one eviction leaves 4032 and the loop stops.
				if (this.size <= i || this.map.isEmpty()) {
					return;
				}
				Map.Entry next = (Map.Entry) this.map.entrySet().iterator().next();
				Object key = next.getKey();
				Object value = next.getValue();
				this.map.remove(key);
				this.size -= sizeOf((K) key, (V) value);
			}
		}
		
	}
	
	// Size of an entry in kilobytes.
	public final int sizeOf(K k, V v) {
		// Integer division floors, so a bitmap under 1024 bytes counts as 0.
		int byteCount = ((Bitmap) v).getByteCount() / 1024;
		if (byteCount >= 0) {
			return byteCount;
		}
		throw new IllegalStateException("Negative size: " + k + "=" + v);
	}
	
	public final synchronized String toString() {
		int i;
		int i2 = this.hitCount;
		int i3 = i2 + this.missCount;
		if (i3 != 0) {
			// Hit rate as a whole percentage; 3 hits and 1 miss give 75, and no lookups give 0.
			i = (i2 * 100) / i3;
		} else {
			i = 0;
		}
		return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", new Object[]{Integer.valueOf(this.maxSize), Integer.valueOf(this.hitCount), Integer.valueOf(this.missCount), Integer.valueOf(i)});
	}
	
}
