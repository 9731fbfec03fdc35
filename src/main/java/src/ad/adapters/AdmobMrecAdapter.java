/*
 * Loads an AdMob medium rectangle (AdSize.MEDIUM_RECTANGLE) into one AdView that is created on the
 * first show and reused afterwards. MrecAdListener reports load, failure, open and close back
 * through this adapter. Each show stores the listener, starts the timeout and requests a fresh ad.
 * createView returns the same view, so it needs a prior show. A timeout reports onError to the
 * primary listener.
 */
package src.ad.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import rf.AdFactory;

public final class AdmobMrecAdapter extends AdAdapterBase {
    public AdView mrecView;

    public AdmobMrecAdapter(Context context, String str, String str2) {
        super(str, str2);
    }

    @Override
    public final String getName() {
        return "ab_mrec";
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
        if (mrecView == null) {
            mrecView = new AdView(context);
            // The base class field name serves as the ad unit id.
            mrecView.setAdUnitId(name);
            mrecView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mrecView.setAdListener(new MrecAdListener(this));
        }
        Log.e("MREC", "load");
        startTimeout();
        mrecView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final View createView(Context context, AdFactory adLayout) {
        onViewShown(mrecView);
        return mrecView;
    }
}
