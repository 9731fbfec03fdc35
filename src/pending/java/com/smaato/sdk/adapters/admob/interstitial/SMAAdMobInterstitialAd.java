/*
 * Bridges a Smaato interstitial to AdMob's interstitial mediation callbacks. loadAd stores the
 * AdMob load callback, sets mediation metadata on InterstitialBase and starts Interstitial.loadAd
 * with this object as listener. When the load succeeds, AdMob receives a MediationInterstitialAd
 * whose show step displays the Smaato ad on an Activity. The MediationInterstitialAdCallback that
 * AdMob returns is kept and used to forward open, impression, click and close events. Load
 * failures, later ad errors and expiry all go to the load callback's onFailure. onDestroy only
 * drops the two callback references.
 */
package com.smaato.sdk.adapters.admob.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.smaato.sdk.adapters.admob.SMAAdError;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialBase;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

public class SMAAdMobInterstitialAd implements EventListener {

    private static final String TAG = SMAAdMobInterstitialAd.class.getSimpleName();

    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback;
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;

    /**
     * Unlike the banner mapping, AD_UNLOADED is named here and maps to an internal error, while
     * any unlisted value falls back to no fill rather than an internal error.
     */
    private AdError create(final InterstitialError error, final String errorMsg) {
        switch (error) {
            case INVALID_REQUEST:
                return new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, errorMsg, "com.smaato.android.sdk");
            case NETWORK_ERROR:
                return new AdError(AdRequest.ERROR_CODE_NETWORK_ERROR, errorMsg, "com.smaato.android.sdk");
            case NO_AD_AVAILABLE:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMsg, "com.smaato.android.sdk");
            case INTERNAL_ERROR:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMsg, "com.smaato.android.sdk");
            case AD_UNLOADED:
                return new AdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, errorMsg, "com.smaato.android.sdk");
            default:
                return new AdError(AdRequest.ERROR_CODE_NO_FILL, errorMsg, "com.smaato.android.sdk");
        }
    }

    /**
     * The parameter is a raw MediationAdLoadCallback, so onFailure here is not type-checked
     * against the interstitial types.
     */
    public static void notifyInvalidRequest(final String errorMsg,
                                            final MediationAdLoadCallback mediationAdLoadCallback) {
        final AdError error = SMAAdError.createInvalidRequestError(errorMsg);
        mediationAdLoadCallback.onFailure(error);
    }

    /**
     * The ad is requested by adspaceId; the result arrives later through onAdLoaded or
     * onAdFailedToLoad.
     */
    public void loadAd(final String adspaceId,
                       final String adUnitId,
                       final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        this.mediationAdLoadCallback = mediationAdLoadCallback;

        // These setters are static calls on InterstitialBase, so the values are held at class
        // level rather than tied to this one request.
        InterstitialBase.setMediationAdapterVersion("20.3.0");
        InterstitialBase.setMediationNetworkSDKVersion("20.3.0");
        InterstitialBase.setMediationNetworkName("SMAAdMobSmaatoInterstitialAdapter");

        Interstitial.loadAd(adspaceId, this);
    }

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationAdLoadCallback, callback -> {
            // The lambda implements MediationInterstitialAd's show method and runs only when AdMob
            // shows the ad. By then this field holds the callback that onSuccess returned, which
            // the failure branch below relies on.
            mediationInterstitialAdCallback = (MediationInterstitialAdCallback) callback.onSuccess(context -> {
                // Showing requires an Activity context
                if (context instanceof Activity) {
                    interstitialAd.showAd((Activity) context);
                } else {
                    // With a non-Activity context nothing is shown; the error is logged and passed
                    // to the ad event callback as an invalid request.
                    final String errorMessage = "Failed to show Smaato Interstitial ad due to not initialised interstitialAd and/or activity objects";
                    Log.e(TAG, errorMessage);
                    Objects.onNotNull(mediationInterstitialAdCallback, adCallback -> adCallback.onAdFailedToShow(SMAAdError.createInvalidRequestError(errorMessage)));
                }
            });
        });
    }

    @Override
    public void onAdFailedToLoad(final InterstitialRequestError error) {
        // The same InterstitialError supplies both the message text and the AdMob error code, for
        // example NETWORK_ERROR becomes ERROR_CODE_NETWORK_ERROR.
        final String errorMessage = "Smaato interstitial ad failed to load. Error: " + error.getInterstitialError().toString();

        Objects.onNotNull(mediationAdLoadCallback, callback -> {
            callback.onFailure(create(error.getInterstitialError(), errorMessage));
        });
    }

    @Override
    public void onAdError(final InterstitialAd interstitialAd, final InterstitialError interstitialError) {
        // Errors on an already delivered ad are still sent to the load callback's onFailure, with
        // the same "failed to load" wording as a real load failure.
        final String errorMessage = "Smaato interstitial ad failed to load. Error: " + interstitialError.toString();

        Objects.onNotNull(mediationAdLoadCallback, callback -> {
            callback.onFailure(create(interstitialError, errorMessage));
        });
    }

    @Override
    public void onAdClicked(final InterstitialAd interstitialAd) {
        // Each forwarding method below is skipped while the ad callback is null, which is the case
        // before a successful load and after onDestroy.
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdClicked);
    }

    @Override
    public void onAdTTLExpired(final InterstitialAd interstitialAd) {
        // Expiry becomes an invalid-request failure built by SMAAdError, not a mapped
        // InterstitialError.
        Objects.onNotNull(mediationAdLoadCallback, callback -> notifyInvalidRequest("Smaato interstitial ad expired.", callback));
    }

    @Override
    public void onAdOpened(final InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdOpened);
    }

    @Override
    public void onAdImpression(final InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::reportAdImpression);
    }

    @Override
    public void onAdClosed(final InterstitialAd interstitialAd) {
        Objects.onNotNull(mediationInterstitialAdCallback, MediationInterstitialAdCallback::onAdClosed);
    }

    /**
     * Only the callback references are cleared; the loaded InterstitialAd is not released here,
     * but its later events no longer reach AdMob.
     */
    public void onDestroy() {
        mediationAdLoadCallback = null;
        mediationInterstitialAdCallback = null;
    }
}
