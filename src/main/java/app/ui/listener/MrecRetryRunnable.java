/*
 * Runs once on the main handler after MrecCallback reports an error. It reloads the mrec_banner
 * slot with the argument 1 and a new callback. That callback shows the picked adapter on the
 * result screen the same way the first attempt does.
 */
package app.ui.listener;

import com.cyveria.qrcode.activity.ResultActivity;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class MrecRetryRunnable implements Runnable {

    public final MrecCallback owner;

    public MrecRetryRunnable(MrecCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The activity is read through the owning callback, so both attempts target the same
        // screen.
        AdManager.getInstance("mrec_banner", owner.activity).loadAd(owner.activity, 1, new src.ad.adapters.AdLoadedCallback() {
            @Override
            public final void onAdReady() {
                ArrayList<String> adNetworks = new ArrayList<>();
                adNetworks.add("ab_mrec");
                // Passes true to pickAdapter, while the first attempt passed false.
                IAdAdapter adTop = AdManager.pickAdapter(owner.activity, adNetworks, true, "mrec_banner");
                if (adTop != null) {
                    int i = ResultActivity.initialValue;
                    owner.activity.showBannerAd(adTop);
                }
            }

            // An error here schedules nothing, so each MrecCallback failure leads to at most one
            // retry.
            @Override
            public final void onError() {
            }
        });
    }
}
