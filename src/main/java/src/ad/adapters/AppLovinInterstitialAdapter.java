/*
 * Runs a MAX interstitial through request, wait and display. show stores the listener and starts a
 * load on one MaxInterstitialAd that is kept across calls. The MaxAdListener callbacks on this
 * object report the result, and load displays the ad only if it is ready. A successful load and a
 * failed load both cancel the timeout. If neither arrives in time, onTimeout reports onError.
 */
package src.ad.adapters;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * AppLovin MAX interstitial that acts as its own listener: show() requests and load() displays.
 * Click and displayed callbacks do nothing; hide and display failure report a close.
 */
public final class AppLovinInterstitialAdapter extends AdAdapterBase implements MaxAdListener {
    /**
     * Created on the first show with that call's Activity and reused afterwards, even when a later
     * show passes another Activity.
     */
    public MaxInterstitialAd interstitial;
    public MaxAd maxAd;

    @Override
    public final void onAdClicked(MaxAd maxAd2) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd2, MaxError maxError) {
        notifyClosed();
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd2) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd2) {
        notifyClosed();
    }

    @Override
    public final String getName() {
        return "lovin_media_interstitial";
    }

    @Override
    public final IAdAdapter.AdSource getSource() {
        return IAdAdapter.AdSource.lovin;
    }

    public AppLovinInterstitialAdapter(Context context, String str, String str2) {
        super(str, str2);
        timeoutMillis = 20000;
    }

    @Override
    public final void onTimeout() {
        if (primaryListener != null) {
            primaryListener.onError();
        }
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        // notifyError below tells the primary listener, once.
        Integer code = maxError.getCode();
        // Message and code are joined with a space, so a message X with code 3 gives "X 3".
        StringBuilder sb = new StringBuilder();
        sb.append(maxError.getMessage());
        sb.append(" ");
        sb.append(code);
        notifyError(sb.toString());
        cancelTimeout();
    }

    @Override
    public final void load(Activity activity, String str) {
        // load needs a prior show with an Activity, because interstitial is null until then; the
        // show is reported before the ready check, and str is passed to showAd as the placement.
        onViewShown(null);
        if (interstitial.isReady()) {
            interstitial.showAd(str);
        }
    }

    @Override
    public final void show(Context context, AdAdapterListener adAdapterListener) {
        primaryListener = adAdapterListener;
        // MAX interstitials need an Activity, so any other context fails at once, before a timeout
        // starts.
        if (!(context instanceof Activity)) {
            adAdapterListener.onError();
            return;
        }
        if (interstitial == null) {
            interstitial = new MaxInterstitialAd(name, (Activity) context);
            interstitial.setListener(this);
        }
        // Each show requests a new ad, even when one is already loaded.
        interstitial.loadAd();
        startTimeout();
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd2) {
        maxAd = maxAd2;
        loadTime = System.currentTimeMillis();
        // The primary listener hears of the load here, before notifyLoaded and before the timeout
        // is cancelled.
        if (primaryListener != null) {
            primaryListener.onAdLoaded(this);
        }
        loadTime = System.currentTimeMillis();
        notifyLoaded();
        cancelTimeout();
    }
}
