/*
 * Accepts a native ad for AdmobNativeAdapter only when it has a headline, a body and a call to
 * action. Such an ad is stored, loadTime is stamped, loaded is reported and the timeout is
 * cancelled. Unconfirmed clicks on it are then reported as clicks. An ad missing any of these
 * fields is dropped without calling cancelTimeout or any notify method.
 */
package src.ad.adapters;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdmobNativeAdapter owner;

    public NativeAdLoadedListener(AdmobNativeAdapter admobNativeAdapter) {
        owner = admobNativeAdapter;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        try {
            if ((nativeAd == null || nativeAd.getHeadline() == null || nativeAd.getBody() == null || nativeAd.getCallToAction() == null) ? false : true) {
                owner.nativeAd = nativeAd;
                owner.loadTime = System.currentTimeMillis();
                owner.notifyLoaded();
                owner.cancelTimeout();
                nativeAd.setUnconfirmedClickListener(new NativeAd.UnconfirmedClickListener() {
                    @Override
                    public final void onUnconfirmedClickCancelled() {
                    }

                    @Override
                    public final void onUnconfirmedClickReceived(String str) {
                        // Exceptions from notifyClicked are swallowed here, as are any in the
                        // outer block.
                        try {
                            owner.notifyClicked();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
