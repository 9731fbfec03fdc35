// Stand-in for the Google Mobile Ads SDK (AdMob), com.google.android.gms.ads.MobileAds: no network, no
// real ads. By default every load fails as "no fill"; a test's own call to deliverPlaceholderAds(true)
// makes loads deliver a plain placeholder ad (a blank view with the word "Ad").
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean fill;

    public static void initialize(Context context) {
    }

    public static void setAppVolume(float volume) {
    }

    /** Stand-in only: whether loads deliver a placeholder ad (true) or fail with no fill (false). */
    public static void deliverPlaceholderAds(boolean deliver) {
        fill = deliver;
    }

    /** Stand-in only: runs the load's outcome later on the main thread, as the SDK's callbacks arrive. */
    public static void answer(Runnable onFill, Runnable onNoFill) {
        mainHandler.post(fill ? onFill : onNoFill);
    }

    /** Stand-in only. */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
