/*
 * Loads an AppLovin MAX native ad for one placement and hands the rendered view back to the ad
 * framework. show keeps the listener, creates the loader once per adapter and attaches a
 * LovinNativeAdListener that writes the loaded ad and view back into this adapter's public fields.
 * It then binds the view ids of the placement's AdFactory, starts the load and arms the timeout.
 * createView only returns adView, so it yields null until the listener has stored a view.
 */
package src.ad.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import rf.AdFactory;

public final class LovinNativeAdAdapter extends AdAdapterBase implements MaxAdRevenueListener {

    public MaxNativeAdLoader loader;
    public MaxAd ad;
    public MaxNativeAdView adView;

    public LovinNativeAdAdapter(Context context, String name, String placement) {
        super(name, placement);
    }

    @Override
    public AdSource getSource() {
        return AdSource.lovin;
    }

    @Override
    public String getName() {
        return "lovin_media";
    }

    @Override
    public View createView(Context context, AdFactory factory) {
        return adView;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        //广告收益
    }

    @Override
    public void show(Context context, AdAdapterListener listener) {
        primaryListener = listener;
        // MaxNativeAdLoader and MaxNativeAdView need an Activity, so any other context reports an
        // error through the listener, cast to AdManager.AdLoadCallback, and returns before a
        // timeout is started.
        if (!(context instanceof Activity)) {
            ((AdManager.AdLoadCallback)listener).onError();
            return;
        }
        // The loader is kept across show calls, but a fresh listener is set each time so that
        // callbacks reach this adapter.
        if (loader == null)
            loader = new MaxNativeAdLoader(name, (Activity) context);
        loader.setNativeAdListener(new LovinNativeAdListener(this));
        AdFactory factory = AdManager.getFactory(placement);

        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(factory.layoutId)
                .setTitleTextViewId(factory.titleId)
                .setBodyTextViewId(factory.bodyId)
                .setAdvertiserTextViewId(factory.advertiserId) //广告商
                .setIconImageViewId(factory.iconId)//图标
                .setMediaContentViewGroupId(factory.mediaId) //视频
                .setOptionsContentViewGroupId(factory.adChoicesId) //adChoices 布局容器
                .setCallToActionButtonId(factory.callToActionId)
                .build();
        loader.loadAd(new MaxNativeAdView(binder, (Activity) context));
        startTimeout();
    }
}
