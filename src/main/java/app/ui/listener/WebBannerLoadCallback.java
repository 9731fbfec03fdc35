/*
 * Runs when a banner load for the web screen reports ready. It picks from two banner keys for
 * scanner_real_banner and swaps the adapter's view into adContainer. A successful swap sets
 * bannerShown, clears lovinBannerShown, logs the show and may start a preload. Errors are ignored.
 */
package app.ui.listener;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;
import com.cyveria.qrcode.activity.WebActivity;

import java.util.ArrayList;
import java.util.Objects;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

import app.analytics.EventLogger;
import vf.AdEventTracker;

public final class WebBannerLoadCallback extends src.ad.adapters.AdLoadedCallback {

    public final WebActivity activity;

    public WebBannerLoadCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {

        View stopTarget;
        final ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("ab_banner_h");
        adNetworks.add("ab_banner");

        IAdAdapter adTop = AdManager.pickAdapter(activity, adNetworks, true, "scanner_real_banner");
        if (adTop != null) {
            stopTarget = activity.adBannerView;
            // The old view's auto-refresh is stopped only while lovinBannerShown is set. A view
            // that is not a MaxAdView throws, and the exception is swallowed so the swap still
            // goes ahead.
            if (stopTarget != null && activity.lovinBannerShown) {
                try {
                    ((MaxAdView) stopTarget).stopAutoRefresh();
                } catch (Exception ignore) {
                }
            }
            activity.adBannerView = adTop.createView(activity, null);
            // If either the new view or the container is null, the old content stays and neither
            // flag changes.
            if (activity.adBannerView != null && activity.adContainer != null) {
                activity.adContainer.removeAllViews();
                activity.adContainer.addView(activity.adBannerView);
                activity.adContainer.setVisibility(View.VISIBLE);

                EventLogger.getInstance().logAdShow("scantop");
                AdEventTracker.getInstance().onAdShown(adTop, "ad_scantop_adshow");
                activity.bannerShown = true;
                // Cleared so that the next ready callback skips stopAutoRefresh on this view
                // unless the flag is set again.
                activity.lovinBannerShown = false;
                // Picking ab_banner starts preloadAll for the slot. Picking ab_banner_h does not.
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
