/*
 * Relays AdMob MREC events to AdmobMrecAdapter and logs load and failure under the MREC tag. A
 * load stamps loadTime, cancels the timeout, tells the primary listener directly and then calls
 * notifyLoaded. A failure cancels the timeout and reports the error text. An open reports shown,
 * then a click, and a close reports closed. The impression callback only calls getName.
 */
package src.ad.adapters;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class MrecAdListener extends AdListener {
    public final AdmobMrecAdapter owner;

    public MrecAdListener(AdmobMrecAdapter admobMrecAdapter) {
        owner = admobMrecAdapter;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        owner.getName();
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        owner.notifyClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("MREC", "load fail");
        owner.cancelTimeout();
        // notifyError tells the primary listener; a direct call as well reported the failure twice.
        owner.notifyError(loadAdError.toString());
    }

    @Override
    public final void onAdLoaded() {
        Log.e("MREC", "loaded");
        owner.loadTime = System.currentTimeMillis();
        owner.cancelTimeout();
        owner.loadTime = System.currentTimeMillis();
        if (owner.primaryListener != null) {
            owner.primaryListener.onAdLoaded(owner);
        }
        owner.notifyLoaded();
        owner.cancelTimeout();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (owner.primaryListener != null) {
            owner.primaryListener.onAdShown(owner);
        }
        // The click is reported after shown, so listeners see the open first.
        owner.notifyClicked();
    }
}
