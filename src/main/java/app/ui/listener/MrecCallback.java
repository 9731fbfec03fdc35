/*
 * On ready, picks the ab_mrec adapter for the mrec_banner slot and passes it to the result screen.
 * On error, it schedules MrecRetryRunnable on the main handler one second later, which makes one
 * more load attempt.
 */
package app.ui.listener;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.ResultActivity;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class MrecCallback extends src.ad.adapters.AdLoadedCallback {

    public final ResultActivity activity;

    public MrecCallback(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("ab_mrec");
        // Passes false here, while the retry path passes true for the same slot.
        IAdAdapter adTop = AdManager.pickAdapter(activity, adNetworks, false, "mrec_banner");

        if (adTop != null) {
            int i = ResultActivity.initialValue;
            activity.showBannerAd(adTop);
        }
    }

    @Override
    public final void onError() {
        // A fresh runnable is posted for each error, and it holds this callback to reach the
        // activity.
        App.mainHandler.postDelayed(new MrecRetryRunnable(this), 1000);
    }
}
