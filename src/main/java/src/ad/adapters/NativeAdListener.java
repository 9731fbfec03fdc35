/*
 * Handles load failures and clicks for AdmobNativeAdapter, while successful loads arrive through
 * NativeAdLoadedListener. A failure reports the message and code as one string, then cancels the
 * timeout; the impression callback only calls getName.
 */
package src.ad.adapters;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {
    public final AdmobNativeAdapter owner;

    public NativeAdListener(AdmobNativeAdapter admobNativeAdapter) {
        owner = admobNativeAdapter;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        owner.getName();
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        owner.notifyClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Integer num;
        String str;
        // A null error gives the text "null null".
        if (loadAdError != null) {
            num = loadAdError.getCode();
            str = loadAdError.getMessage();
        } else {
            str = "null";
            num = null;
        }
        owner.notifyError(str + " " + num);
        owner.cancelTimeout();
    }
}
