/*
 * Relays MAX banner events to AppLovinBannerAdapter and acts only on a successful load. It stamps
 * loadTime, cancels the timeout, tells the primary listener directly and then calls notifyLoaded.
 * Every other callback is empty, so nothing is reported from here on a failure, display, hide,
 * expand or click.
 */
package src.ad.adapters;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public final class MaxBannerAdListener implements MaxAdViewAdListener {
    public final AppLovinBannerAdapter owner;

    @Override
    public final void onAdExpanded(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
    }

    public MaxBannerAdListener(AppLovinBannerAdapter appLovinBannerAdapter) {
        owner = appLovinBannerAdapter;
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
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
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdCollapsed(MaxAd maxAd) {
    }
}
