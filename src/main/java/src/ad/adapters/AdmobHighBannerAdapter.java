/*
 * The same AdMob banner, reported as ab_banner_h, with timeoutMillis set to 20000, that is 20
 * seconds.
 */
package src.ad.adapters;

import android.content.Context;

public final class AdmobHighBannerAdapter extends AdmobBannerAdapter {
    public AdmobHighBannerAdapter(Context context, String str, String str2) {
        super(context, str, str2);
        timeoutMillis = 20000;
    }

    @Override
    public final String getName() {
        return "ab_banner_h";
    }
}
