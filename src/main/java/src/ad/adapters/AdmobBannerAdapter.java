/*
 * Loads an AdMob anchored adaptive banner into one AdView, which the first show call builds and
 * later calls reuse. BannerAdListener reports load, failure, open and close back through this
 * adapter. Each show stores the listener, starts the timeout and requests a fresh ad. createView
 * hands back that same AdView, so it only has something to return after show has run. A timeout
 * becomes onError on the primary listener.
 */
package src.ad.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import rf.AdFactory;

public class AdmobBannerAdapter extends AdAdapterBase {
    public AdView adView;

    public AdmobBannerAdapter(Context context, String str, String str2) {
        super(str, str2);
    }

    @Override
    public String getName() {
        return "ab_banner";
    }

    @Override
    public final void onTimeout() {
        if (primaryListener != null) {
            primaryListener.onError();
        }
    }

    @Override
    public final IAdAdapter.AdSource getSource() {
        return IAdAdapter.AdSource.admob;
    }

    @Override
    public final void show(Context context, AdAdapterListener adAdapterListener) {
        System.currentTimeMillis();
        primaryListener = adAdapterListener;
        if (adView == null) {
            adView = new AdView(context);
            adView.setAdUnitId(name);
            BaseAdView bannerView = adView;
            // The cast means show needs an Activity context; any other Context throws
            // ClassCastException here.
            Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            // The width in dp is the pixel width divided by density, truncated: 1080 px at density
            // 2.75 gives 392.7, so 392 dp, which sizes the banner for the current orientation.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density)));
            adView.setAdListener(new BannerAdListener(this));
        }
        startTimeout();
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final View createView(Context context, AdFactory adLayout) {
        onViewShown(adView);
        return adView;
    }
}
