/*
 * Provides one thread factory and two bounded task queues, which are shared by ImageFetcher's
 * network and file pools.
 */
package app.imageloader;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("NewApi")
public final class ThreadPools {

	public ThreadPools() {}

    public static final ThreadFactory threadFactory = new ThreadFactory() {
		public final AtomicInteger counter = new AtomicInteger(1);

		// Threads are numbered from 1 and run at priority 1, the lowest Java priority.
		public final Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "ImageLoader #" + counter.getAndIncrement());
			thread.setPriority(1);
			return thread;
		}
	};

	/**
	 * Static, so every ImageFetcher instance shares this queue and its 1024-task capacity.
	 */
	public static final LinkedBlockingQueue<Runnable> networkQueue = new LinkedBlockingQueue<>(1024);

	public static final LinkedBlockingQueue<Runnable> fileQueue = new LinkedBlockingQueue<>(1024);

}
