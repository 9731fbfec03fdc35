/*
 * Posted by loadAd 500 ms after a request starts: if the request is still open and a slot's
 * adapter is cached, it marks the request finished and tells the listener with onAdLoaded(null),
 * ending any wait for earlier slots.
 */
package src.ad.adapters;

import java.util.Objects;

public final class AdTimeoutCheck implements java.lang.Runnable {
    public final AdManager manager;
    public final boolean requirePriority;

    public AdTimeoutCheck(AdManager am) {
        this.manager = am;
        this.requirePriority = true;
    }

    @Override
    public final void run() {
        if (this.manager.listener != null) {
            if (!this.manager.finished) {
                Objects.toString(this.manager.listener);
                if (this.manager.hasReadyAdapter(this.requirePriority)) {
                    this.manager.finished = true;
                    this.manager.listener.onAdLoaded(null);
                }
            }
        }
    }
}
