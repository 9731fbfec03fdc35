package com.android.billingclient.api;

import src.ad.adapters.AdAdapterListener;
import src.ad.adapters.IAdAdapter;

/**
 * Base of the app's AdManager.loadAd callbacks: a load that succeeded calls g(), which picks the
 * ready adapter. Shown, clicked and error are ignored unless overridden.
 */
public abstract class z_2 implements AdAdapterListener {

    public abstract void g();

    @Override
    public void onAdLoaded(IAdAdapter adapter) {
        g();
    }

    @Override
    public void onAdShown(IAdAdapter adapter) {
    }

    @Override
    public void onAdClicked(IAdAdapter adapter) {
    }

    @Override
    public void onError() {
    }
}
