// Stand-in for the Google Mobile Ads SDK (AdMob): a banner view. A delivered ad is a blank view with
// the word "Ad"; otherwise the load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub sends no request and ignores the size and unit id: the outcome depends only on the
     * MobileAds flag, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
        MobileAds.answer(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                TextView placeholder = new TextView(getContext());
                placeholder.setText("Ad");
                placeholder.setGravity(Gravity.CENTER);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }
}
