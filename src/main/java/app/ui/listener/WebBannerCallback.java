/*
 * On ready, picks from three banner keys across two slot names and passes the result to
 * WebActivity.showBannerAd. On error, it posts WebBannerRetryRunnable to the main handler one
 * second later.
 */
package app.ui.listener;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.WebActivity;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class WebBannerCallback extends src.ad.adapters.AdLoadedCallback {

    public final WebActivity activity;

    public WebBannerCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        final ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("ab_banner_h");
        adNetworks.add("ab_banner");
        adNetworks.add("lovin_banner");
        // Two slot names are given here, while the retry passes only scanner_real_banner.
        IAdAdapter adTop = AdManager.pickAdapter(activity, adNetworks, false, "scanner_real_banner", "applovin_banner");
        if (adTop != null) {
            String tag = WebActivity.TAG;
            activity.showBannerAd(adTop);
        }
    }

    @Override
    public final void onError() {
        // A new retry runnable is posted for each error, so every failure leads to one more load
        // attempt.
        App.mainHandler.postDelayed(new WebBannerRetryRunnable(this), 1000);
    }
}
