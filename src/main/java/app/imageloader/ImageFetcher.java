/*
 * Routes an image URL to a background task and remembers it, so a URL is not queued again while
 * its task is alive and unfinished. Scheme-less strings, and HTTP(S) URLs whose f0_2.h file
 * exists, go to the file pool as CachedFileTask. Other HTTP(S) URLs go to the network pool as
 * NetworkImageTask. Any other scheme is looked up in DecoderRegistry and instantiated
 * reflectively. Every task posts its result to the shared handler.
 */
package app.imageloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.android.billingclient.api.f0_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import tf.CachedFileTask;
import tf.NetworkImageTask;

public final class ImageFetcher {
	public final ThreadPoolExecutor executor;
	public final ThreadPoolExecutor fileExecutor;
	/**
	 * Weak values let a finished, collected task drop out, so a later fetch of the same URL
	 * proceeds.
	 */
	public final ConcurrentHashMap<String, WeakReference<ImageTask>> jobs;
	public Handler handler;

	public ImageFetcher(Handler handler) {
		this.handler = handler;
		ThreadFactory threadFactory = ThreadPools.threadFactory;
		// Because the queues are bounded at 1024, a pool grows past its core threads only once its
		// queue is full. When the queue is full and all five threads are busy, execute throws
		// RejectedExecutionException.
		this.executor = new ThreadPoolExecutor(2, 5, 60, TimeUnit.SECONDS, ThreadPools.networkQueue, ThreadPools.threadFactory);
		this.fileExecutor = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, ThreadPools.fileQueue, ThreadPools.threadFactory);
		this.jobs = new ConcurrentHashMap<>();
	}

	public final void fetch(Context context, String str) {
		ImageTask networkImageTask;
		boolean z = true;
		// Skip URLs whose task is still alive and not finished.
		if (this.jobs.containsKey(str)) {
			ImageTask imageTask = this.jobs.get(str).get();
			if (imageTask != null) {
				// State 2 means run has finished; a queued or running task (state 0 or 1) blocks
				// the duplicate.
				if (imageTask.state != 2) {
					z = false;
				}
				if (!z) {
					return;
				}
			}
		}
		String scheme = Uri.parse(str).getScheme();
		if (scheme == null) {
			networkImageTask = new CachedFileTask(this.handler, str, context);
			this.fileExecutor.execute(networkImageTask);
		} else {
			if (!scheme.equals("http") && !scheme.equals("https")) {
				Handler handler = this.handler;
				Class cls = DecoderRegistry.decoders.get(scheme);
				if (cls != null) {
					try {
						// This needs ImageTask's public no-argument constructor, which leaves
						// handler and url unset until the next two lines.
						networkImageTask = (ImageTask) cls.newInstance();
						networkImageTask.handler = handler;
						networkImageTask.url = str;
					} catch (InstantiationException e) {
						e.printStackTrace();
						networkImageTask = null;
					} catch (IllegalAccessException e2) {
						e2.printStackTrace();
						networkImageTask = null;
					}
				} else {
					// An unregistered scheme or a failed instantiation queues nothing and records
					// no job.
					networkImageTask = null;
				}
				if (networkImageTask != null) {
					this.executor.execute(networkImageTask);
				}
			} else if (f0_2.h(context, str).exists()) {
				networkImageTask = new CachedFileTask(this.handler, str, context);
				this.fileExecutor.execute(networkImageTask);
			} else {
				ImageLoader.getInstance();
				networkImageTask = new NetworkImageTask(this.handler, str, context);
				this.executor.execute(networkImageTask);
			}
		}
		// Only a task that was actually queued is recorded.
		if (networkImageTask != null) {
			this.jobs.put(str, new WeakReference<>(networkImageTask));
		}
	}
}
