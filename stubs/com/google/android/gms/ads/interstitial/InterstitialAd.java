// Stand-in for the Google Mobile Ads SDK (AdMob): an interstitial. A delivered one, when shown, covers the
// screen with a placeholder (the word "Ad"), reports shown, and then closes and reports dismissed through
// its FullScreenContentCallback; otherwise the load fails with no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback loadCallback) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        }, new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        final FullScreenContentCallback shown = callback;
        final Dialog screen = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        screen.setContentView(placeholder);
        screen.show();
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
        }
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                screen.dismiss();
                if (shown != null) {
                    shown.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
