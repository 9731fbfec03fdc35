/*
 * Relays AdMob banner events to the owning AdmobBannerAdapter. A load stamps loadTime, cancels the
 * timeout and reports loaded. A failure logs, cancels the timeout and reports the error text. An
 * open reports shown to the primary listener, then a click. A close reports closed, and the
 * impression callback only calls getName.
 */
package src.ad.adapters;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final AdmobBannerAdapter owner;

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
        Log.e("aabb", "load fail: " + loadAdError);
        owner.cancelTimeout();
        // notifyError tells the primary listener; a direct call as well reported the failure twice.
        owner.notifyError(loadAdError.toString());
    }

    public BannerAdListener(AdmobBannerAdapter admobBannerAdapter) {
        owner = admobBannerAdapter;
    }

    @Override
    public final void onAdLoaded() {
        Log.e("aabb", "adloaded ");
        owner.loadTime = System.currentTimeMillis();
        owner.cancelTimeout();
        owner.loadTime = System.currentTimeMillis();
        // The adapter reports through notifyLoaded only; unlike MrecAdListener,
        // primaryListener.onAdLoaded is not called here.
        owner.notifyLoaded();
        owner.cancelTimeout();
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (owner.primaryListener != null) {
            owner.primaryListener.onAdShown(owner);
        }
        owner.notifyClicked();
    }
}
