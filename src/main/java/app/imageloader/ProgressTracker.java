/*
 * Process-wide singleton mapping each URL to its latest download fraction, updated by
 * ImageDownloader for every chunk read.
 */
package app.imageloader;

import java.util.HashMap;

public final class ProgressTracker {

    // Инстанс.
    public static ProgressTracker instance;

    public final Object progress;

	/**
	 * setProgress casts this object to HashMap, so any object passed here must be one.
	 */
	public ProgressTracker(Object obj) {
		this.progress = obj;
	}

	public ProgressTracker() {
		this.progress = new HashMap<>();
	}

	public static synchronized ProgressTracker getInstance() {
		ProgressTracker progressTracker;
		synchronized (ProgressTracker.class) {
			if (instance == null) {
				instance = new ProgressTracker();
			}
			progressTracker = instance;
		}
		return progressTracker;
	}

	public final void setProgress(String str, float f) {
		// A null URL is ignored, and a newer value replaces the previous one for the same URL.
		if (str != null) {
			((HashMap) this.progress).put(str, f);
		}
	}
}
