/*
 * Runs when an ad load for the main screen reports ready. It picks an adapter from two banner keys
 * for the scanner_real_banner slot and puts that adapter's view into the activity's history ad
 * container. The previous banner's auto-refresh is stopped only while autoRefreshBanner is set. A
 * successful swap sets bannerLoaded, clears autoRefreshBanner, logs the show and may start a
 * preload. Errors are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.cyveria.qrcode.activity.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

import app.analytics.EventLogger;
import vf.AdEventTracker;

public final class MainBannerCallback extends src.ad.adapters.AdLoadedCallback {

    public final MainActivity activity;

    public MainBannerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {

        View stopTarget;
        ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("ab_banner_h");
        adNetworks.add("ab_banner");
        IAdAdapter adTop = AdManager.pickAdapter(activity, adNetworks, true, "scanner_real_banner");
        if (adTop != null) {
            stopTarget = activity.bannerView;
            // The cast to MaxAdView fails for other view types. The exception is swallowed so that
            // the new banner is still created.
            if (stopTarget != null && activity.autoRefreshBanner) {
                try {
                    ((MaxAdView) stopTarget).stopAutoRefresh();
                } catch (Exception ignore) {
                }
            }
            activity.bannerView = adTop.createView(activity, null);
            // If either the new view or the container is null, nothing is shown and both flags
            // keep their old values.
            if (activity.bannerView != null && activity.historyAdContainer != null) {
                activity.historyAdContainer.removeAllViews();
                activity.historyAdContainer.addView(activity.bannerView);
                activity.historyAdContainer.setVisibility(View.VISIBLE);
                // The bottom container is made visible too, so that the banner's parent is not
                // hidden.
                activity.bottomContainer.setVisibility(View.VISIBLE);
                EventLogger.getInstance().logAdShow("scantop");
                AdEventTracker.getInstance().onAdShown(adTop, "ad_scantop_adshow");
                activity.bannerLoaded = true;
                // Clearing this flag means the next ready callback skips stopAutoRefresh on this
                // view unless the flag is set again.
                activity.autoRefreshBanner = false;
                // Preloading runs only for an adapter not named ab_banner_h. A picked ab_banner
                // starts preloadAll, and ab_banner_h does not.
                if (!Objects.equals(adTop.getName(), "ab_banner_h")) {
                    AdManager.getInstance("scanner_real_banner", activity).preloadAll(activity);
                }
            }
        }
    }

    @Override
    public final void onError() {

    }
}
