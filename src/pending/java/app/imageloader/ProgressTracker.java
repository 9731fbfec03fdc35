package app.imageloader;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzdqu;
import com.google.android.gms.internal.ads.zzgax;

import java.util.HashMap;

public final class ProgressTracker implements zzgax, zzl {

    // Инстанс.
    public static ProgressTracker instance;

    /**
     * A HashMap from the no-argument constructor, else the object given; each method casts it to
     * the type it needs.
     */
    public final Object progress;

	public ProgressTracker(Object obj) {
		this.progress = obj;
	}

	public ProgressTracker() {
		this.progress = new HashMap<>();
	}

	/**
	 * Creates the shared tracker, backed by a map, on first call.
	 */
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

	@Override
	public final void zzb(Object obj) {}

	@Override
	public final void zza(Throwable th) {
		zzt.zzo().zzw(th, (String) this.progress);
	}

	@Override
	public final void zzbk() {
		((zzdqu) this.progress).g.zzb();
	}

	@Override
	public final void zzbl() {
		((zzdqu) this.progress).g.zzc();
	}

	/**
	 * Stores one fraction per URL; later values overwrite earlier ones, and a null URL is ignored.
	 */
	public final void setProgress(String str, float f) {
		if (str != null) {
			((HashMap) this.progress).put(str, f);
		}
	}
}
