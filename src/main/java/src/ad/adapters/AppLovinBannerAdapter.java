/*
 * Loads an AppLovin MAX banner into one MaxAdView that is created on the first show and reused
 * afterwards. MaxBannerAdListener handles the load callback, while onAdRevenuePaid is empty. The
 * view gets a generated id and spans the full width at the app's banner_height dimension.
 * createView returns that same view, so it needs a prior show. A timeout reports onError to the
 * primary listener.
 */
package src.ad.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxAdView;

import rf.AdFactory;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class AppLovinBannerAdapter extends AdAdapterBase implements MaxAdRevenueListener {
    public MaxAdView maxAdView;

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
    }

    public AppLovinBannerAdapter(Context context, String str, String str2) {
        super(str, str2);
    }

    @Override
    public final String getName() {
        return "lovin_banner";
    }

    @Override
    public final IAdAdapter.AdSource getSource() {
        return IAdAdapter.AdSource.lovin;
    }

    @Override
    public final void show(Context context, AdAdapterListener adAdapterListener) {
        System.currentTimeMillis();
        primaryListener = adAdapterListener;
        if (maxAdView == null) {
            maxAdView = new MaxAdView(name, context);
            maxAdView.setId(ViewCompat.generateViewId());
            maxAdView.setListener(new MaxBannerAdListener(this));
            maxAdView.setLayoutParams(new FrameLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.banner_height)));
        }
        startTimeout();
        maxAdView.loadAd();
        // Auto refresh is stopped right after the load request, so a new ad is fetched only when
        // show is called again.
        maxAdView.stopAutoRefresh();
    }

    @Override
    public final void onTimeout() {
        if (primaryListener != null) {
            primaryListener.onError();
        }
    }

    @Override
    public final View createView(Context context, AdFactory adLayout) {
        onViewShown(maxAdView);
        return maxAdView;
    }
}
