/*
 * Ad listener that acts only when an ad is shown, logging a slot click under "viewcode". The load,
 * click and error callbacks do nothing.
 */
package com.cyveria.qrcode.activity;

import app.analytics.EventLogger;

import src.ad.adapters.AdAdapterListener;
import src.ad.adapters.IAdAdapter;

public final class HistoryAdListener implements AdAdapterListener {
    @Override
    public void onAdLoaded(IAdAdapter adapter) {
    }

    @Override
    public void onAdShown(IAdAdapter adapter) {
        EventLogger.logSlotClick(EventLogger.getInstance(), "viewcode");
    }

    @Override
    public void onAdClicked(IAdAdapter adapter) {
    }

    @Override
    public void onError() {
    }
}
