/*
 * Receives AppLovin native ad callbacks for one LovinNativeAdAdapter and writes the results into
 * it. On load it releases the ad the adapter held before, stores the new ad and view, records
 * loadTime, notifies, and cancels the timeout. It then shows the placement's call-to-action view
 * and hides its custom button. On failure it reports the MAX error message and code, and cancels
 * the timeout.
 */
package src.ad.adapters;

import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import rf.AdFactory;

public final class LovinNativeAdListener extends MaxNativeAdListener {

    public final LovinNativeAdAdapter adapter;

    @Override
    public void onNativeAdClicked(final MaxAd ad) {

    }

    public LovinNativeAdListener(LovinNativeAdAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // Native ad is loaded and ready to be displayed
        // Save ad for cleanup
        if (adapter.ad != null) {
            adapter.loader.destroy(adapter.ad);
        }
        adapter.ad = ad;
        adapter.adView = nativeAdView;

        adapter.loadTime = System.currentTimeMillis();
        adapter.notifyLoaded();
        adapter.cancelTimeout();

        // If an id is not in the layout, findViewById returns null and the call on it throws
        // inside this try, which is ignored; the ad has already been reported as loaded.
        try {
            AdFactory factory = AdManager.getFactory(adapter.placement);
            int iconId = factory.callToActionId;
            View button = nativeAdView.findViewById(iconId);
            button.setVisibility(View.VISIBLE);

            int iconId2 = factory.buttonId;
            View button2 = nativeAdView.findViewById(iconId2);
            button2.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
        // Native ad load failed
        final String errorMessage;
        // errorCode stays null when error is null, so the reported text becomes "null null".
        Integer errorCode = null;
        if (error != null) {
            errorCode = error.getCode();
            errorMessage = error.getMessage();
        }else {
            errorMessage = "null";
        }
        adapter.notifyError(errorMessage + " " + errorCode);
        adapter.cancelTimeout();
    }

}
