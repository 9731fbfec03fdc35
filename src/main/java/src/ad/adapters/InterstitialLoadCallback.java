/*
 * Receives AdMob's interstitial load result for AdmobInterstitialAdapter. On success it stores the
 * ad on the adapter, stamps loadTime and reports loaded. On failure it reports the message and
 * code. Both paths then cancel the adapter's timeout.
 */
package src.ad.adapters;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdmobInterstitialAdapter owner;

    public InterstitialLoadCallback(AdmobInterstitialAdapter admobInterstitialAdapter) {
        owner = admobInterstitialAdapter;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Integer num;
        String str;
        // A null error still produces text, "null null", because the code is null too.
        if (loadAdError != null) {
            num = loadAdError.getCode();
            str = loadAdError.getMessage();
        } else {
            str = "null";
            num = null;
        }
        owner.notifyError(str + " " + num);
        owner.cancelTimeout();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Storing the ad here is what lets the adapter's load method display it.
        owner.interstitialAd = interstitialAd;
        owner.loadTime = System.currentTimeMillis();
        owner.notifyLoaded();
        owner.cancelTimeout();
    }
}
