/*
 * An AdMob interstitial reported as ab_interstitial_h; it sets timeoutMillis to 20000, the value
 * its parent constructor already sets.
 */
package src.ad.adapters;

import android.content.Context;

public final class AdmobHighInterstitialAdapter extends AdmobInterstitialAdapter {
    public AdmobHighInterstitialAdapter(Context context, String str, String str2) {
        super(context, str, str2);
        timeoutMillis = 20000;
    }

    @Override
    public final String getName() {
        return "ab_interstitial_h";
    }
}
