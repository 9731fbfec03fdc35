/*
 * Runs once on the main handler after WebBannerCallback reports an error. It reloads
 * scanner_real_banner with the argument 3 and a new callback that shows the picked adapter on the
 * web screen.
 */
package app.ui.listener;

import com.cyveria.qrcode.activity.WebActivity;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class WebBannerRetryRunnable implements Runnable {

    public final WebBannerCallback owner;

    public WebBannerRetryRunnable(WebBannerCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdManager.getInstance("scanner_real_banner", owner.activity).loadAd(owner.activity, 3, new src.ad.adapters.AdLoadedCallback() {
            @Override
            public final void onAdReady() {
                final ArrayList<String> adNetworks = new ArrayList<>();
                adNetworks.add("ab_banner_h");
                adNetworks.add("ab_banner");
                adNetworks.add("lovin_banner");
                // Passes true and only one slot name, while the first attempt passed false and two
                // slot names.
                IAdAdapter adTop = AdManager.pickAdapter(owner.activity, adNetworks, true, "scanner_real_banner");
                if (adTop != null) {
                    String tag = WebActivity.TAG;
                    owner.activity.showBannerAd(adTop);
                }
            }

            // An error here posts nothing, so each WebBannerCallback failure leads to at most one
            // retry.
            @Override
            public final void onError() {
            }
        });
    }
}
