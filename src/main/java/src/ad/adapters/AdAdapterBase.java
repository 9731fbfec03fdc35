/*
 * Base for ad network adapters that holds an adapter's name, placement, load time, impression
 * count and two listener slots, and fans events out to them. A subclass calls startTimeout when it
 * begins a load and cancelTimeout once the network answers; if neither happens first, the posted
 * runnable calls onTimeout. Results are reported through notifyLoaded, notifyError, notifyClicked
 * and notifyClosed, which call the primary listener before the secondary one. setListener fills
 * only the secondary slot, and AdManager passes its per-slot AdLoadCallback there through
 * IAdAdapter.show.
 */
package src.ad.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class AdAdapterBase implements IAdAdapter {

    public String name;
    public String placement;
    /**
     * Stays -1 until a subclass records a load; AdManager then computes an age of (now + 1) / 1000
     * seconds, which is larger than any configured ttl, so such an adapter counts as expired.
     */
    public long loadTime = -1L;
    public AdAdapterListener primaryListener;
    public AdAdapterListener secondaryListener;
    public int impressionCount = 0;
    /**
     * Default delay of 15 seconds before onTimeout runs; a subclass may change it before calling
     * startTimeout.
     */
    public long timeoutMillis = 15000L;
    /**
     * Bound to the looper of the thread that constructs the adapter, so the timeout runnable runs
     * on that same thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            onTimeout();
        }
    };

    public AdAdapterBase(String name, String placement) {
        this.name = name;
        this.placement = placement;
    }

    /**
     * Posting again without cancelling queues the same runnable twice; cancelTimeout removes every
     * queued copy at once.
     */
    public final void startTimeout() {
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    public final void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Reports a timeout only to the primary listener, so an AdManager slot waiting on the
     * secondary listener is not released by this default.
     */
    public void onTimeout() {
        if (primaryListener != null) {
            primaryListener.onError();
        }
    }

    public final void notifyLoaded() {
        // WARNING: one of the listeners maybe null
        if (primaryListener != null) {
            primaryListener.onAdLoaded(this);
        }
        if (secondaryListener != null) {
            secondaryListener.onAdLoaded(this);
        }
        getName();
    }

    public final void notifyError(String message) {
        if (primaryListener != null) {
            primaryListener.onError();
        }
        if (secondaryListener != null) {
            secondaryListener.onError();
        }
        getName();
    }

    /**
     * The first call makes isShown true, after which AdManager's isCached and takeAdapter treat
     * the adapter as used and drop it from the cache.
     */
    public void onViewShown(View view) {
        ++impressionCount;
    }

    /**
     * A full-screen ad, or the page a tapped banner opened, was closed: tells a secondary listener
     * that takes closings (AdEventListener).
     */
    public final void notifyClosed() {
        // Only a secondary listener of the AdEventListener type hears closings; the primary
        // listener is never told.
        if (secondaryListener instanceof AdEventListener) {
            ((AdEventListener) secondaryListener).onAdClosed(this);
        }
    }

    public final void notifyClicked() {
        if (primaryListener != null) {
            primaryListener.onAdClicked(this);
        }
        if (secondaryListener != null) {
            secondaryListener.onAdClicked(this);
        }
        getName();
    }

    @Override
    public abstract String getName();

    /**
     * Returns true if impressionCount is greater than 0.
     *
     * This method checks if the impressionCount is greater than 0.
     * If it is greater, it returns true; otherwise, it returns false.
     */
    @Override
    public final boolean isShown() {
        return impressionCount > 0;
    }

    /**
     * These defaults return null; adapters that have a view, icon or text override them, and
     * AdManager only prefetches images when getIconUrl or getDescription are non-null.
     */
    @Override
    public View createView(Context context, rf.AdFactory factory) {
        return null;
    }

    @Override
    public final void setListener(AdAdapterListener listener) {
        this.secondaryListener = listener;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public final long getLoadTime() {
        return this.loadTime;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * Empty by default; IAdAdapter.show(Activity) routes to load(activity, null), so a full-screen
     * adapter must override this to display anything.
     */
    @Override
    public void load(Activity activity, String networkKey) {
    }
}
