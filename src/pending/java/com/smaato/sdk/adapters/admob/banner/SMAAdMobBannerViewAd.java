/*
 * Bridges a Smaato BannerView to AdMob's banner mediation callbacks. loadAd stores the AdMob load
 * callback, builds the view with this object as its listener and starts the load. The view's
 * events then flow back through the listener methods. A successful load hands AdMob a
 * MediationBannerAd that returns the view and keeps the MediationBannerAdCallback that AdMob
 * returns. That kept callback is the only path for impression and click reports, so those reports
 * are lost until the load has succeeded. onDestroy detaches the listener and drops all references.
 */
package com.smaato.sdk.adapters.admob.banner;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.Objects;

public class SMAAdMobBannerViewAd implements BannerView.EventListener {

    private static final String TAG = SMAAdMobBannerViewAd.class.getSimpleName();

    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback;
    private MediationBannerAdCallback bannerAdCallback;
    public BannerView bannerView;

    /**
     * Turns each known BannerError into the matching AdRequest error code, and any other value
     * into an internal error, for example NO_AD_AVAILABLE becomes ERROR_CODE_NO_FILL. The error
     * domain is always "com.smaato.android.sdk".
     */
    public static AdError createAdError(final BannerError bannerError, final String errorMessage) {
        switch (bannerError) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMessage, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMessage, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMessage, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMessage, "com.smaato.android.sdk");
        }
    }
    /**
     * This must run before any listener event can reach AdMob, because it stores the callback
     * those events use; calling it again replaces both the callback and the view.
     */
    public void loadAd(final String adspaceId, final BannerAdSize bannerAdSize, final Context context,
                       final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        bannerView = new BannerView(context);
        // With auto-reload disabled, the view does not fetch new ads on its own timer after this
        // load.
        bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
        // The listener is registered before loadAd so the load's result events reach this object.
        bannerView.setEventListener(this);
        bannerView.setMediationAdapterVersion("20.3.0");
        bannerView.setMediationNetworkSDKVersion("20.3.0");
        bannerView.setMediationNetworkName("SMAAdMobSmaatoBannerAdapter");
        bannerView.loadAd(adspaceId, bannerAdSize);
    }

    @Override
    public void onAdLoaded(final BannerView bannerView) {
        // Once onDestroy has cleared the load callback, load results are silently dropped.
        Objects.onNotNull(mediationAdLoadCallback, callback -> notifyLoaded(this, bannerView, callback));
    }

    @Override
    public void onAdFailedToLoad(final BannerView bannerView, final BannerError bannerError) {
        final String errorMessage = "Smaato banner ad failed to load. Error: " + bannerError.toString();
        Log.e(TAG, errorMessage);

        Objects.onNotNull(mediationAdLoadCallback, callback -> callback.onFailure(createAdError(bannerError, errorMessage)));
    }

    @Override
    public void onAdTTLExpired(final BannerView bannerView) {
        // An expired ad is reported to AdMob as an invalid-request load failure.
        Objects.onNotNull(mediationAdLoadCallback, callback -> notifyInvalidRequest("Smaato banner ad expired.", callback));
    }

    @Override
    public void onAdImpression(final BannerView bannerView) {
        // bannerAdCallback is null until notifyLoaded has run, so impressions before a successful
        // load are not reported.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdImpression);
    }

    @Override
    public void onAdClicked(final BannerView bannerView) {
        // A single Smaato click becomes three AdMob events in this order: click, opened, left
        // application.
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::reportAdClicked);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdOpened);
        Objects.onNotNull(bannerAdCallback, MediationBannerAdCallback::onAdLeftApplication);
    }

    /**
     * The listener is cleared before destroy so the view cannot call back into this object during
     * or after teardown; a second call finds bannerView null and only resets fields.
     */
    public void onDestroy() {
        if(bannerView != null) {
            bannerView.setEventListener(null);
            bannerView.destroy();
        }
        mediationAdLoadCallback = null;
        bannerAdCallback = null;
        bannerView = null;
    }

    public static void notifyInvalidRequest(final String errorMsg,
                                            final MediationAdLoadCallback mediationAdLoadCallback) {
        final AdError error = SMAAdError.createInvalidRequestError(errorMsg);
        mediationAdLoadCallback.onFailure(error);
    }

    public static void notifyLoaded(final SMAAdMobBannerViewAd ad, final BannerView bannerView,
                                    final MediationAdLoadCallback mediationAdLoadCallback) {
        // The lambda implements MediationBannerAd's only method, returning the loaded view to
        // AdMob. The callback returned by onSuccess is kept for impression and click reports.
        ad.bannerAdCallback = (MediationBannerAdCallback) mediationAdLoadCallback.onSuccess((MediationBannerAd) () -> bannerView);
    }
}
