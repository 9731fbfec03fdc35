/*
 * When ads are ready, picks an adapter from four network keys for the history_native_banner slot
 * and passes it to ViewCodeActivity.showAd.
 */
package app.ui.listener;

import com.cyveria.qrcode.activity.ViewCodeActivity;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class ViewCodeBannerCallback extends src.ad.adapters.AdLoadedCallback {

    public final ViewCodeActivity activity;

    public ViewCodeBannerCallback(ViewCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdReady() {
        final ArrayList<String> adNetworks = new ArrayList<>();
        adNetworks.add("adm_h");
        adNetworks.add("lovin_media");
        adNetworks.add("adm");
        adNetworks.add("pp");
        // With the flag false and no adapter picked, nothing is shown and no error callback is
        // overridden here.
        IAdAdapter adTop = AdManager.pickAdapter(activity, adNetworks, false, "history_native_banner");
        if (adTop != null) {
            int i = ViewCodeActivity.DEFAULT_INDEX;
            activity.showAd(adTop);
        }
    }
}
