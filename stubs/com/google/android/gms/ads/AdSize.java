// Stand-in for the Google Mobile Ads SDK (AdMob): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
