/*
 * Loads and displays an AdMob interstitial in two steps. show requests the ad.
 * InterstitialLoadCallback stores the result in interstitialAd and reports loaded or failed. load
 * then displays the ad over the given Activity. load must come after a successful load callback,
 * because it uses interstitialAd directly. Dismissing the full-screen ad reports notifyClosed.
 */
package src.ad.adapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdmobInterstitialAdapter extends AdAdapterBase {
    public String adUnitId;
    public InterstitialAd interstitialAd;

    public AdmobInterstitialAdapter(Context context, String str, String str2) {
        super(str, str2);
        adUnitId = str;
        // timeoutMillis is 20000, that is 20 seconds.
        timeoutMillis = 20000;
    }

    @Override
    public final void load(Activity activity, String str) {
        // The show is reported with no view, because an interstitial draws over the Activity
        // rather than inside a layout.
        onViewShown(null);
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                notifyClosed();
            }
        });
        interstitialAd.show(activity);
    }

    @Override
    public String getName() {
        return "ab_interstitial";
    }

    @Override
    public final IAdAdapter.AdSource getSource() {
        return IAdAdapter.AdSource.admob;
    }

    @Override
    public final void show(Context context, AdAdapterListener adAdapterListener) {
        primaryListener = adAdapterListener;
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        startTimeout();
    }
}
