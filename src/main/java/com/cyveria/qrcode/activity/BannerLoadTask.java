/*
 * Runnable that requests a load for the "scanner_real_banner" slot using the owner's activity.
 * Once the load reports ready, it picks an adapter from a fixed three-entry chain and passes it to
 * the activity's showBannerAd. Load errors are ignored.
 */
package com.cyveria.qrcode.activity;

import src.ad.adapters.AdLoadedCallback;

import java.util.ArrayList;

import src.ad.adapters.AdManager;
import src.ad.adapters.IAdAdapter;

public final class BannerLoadTask implements Runnable {
    /**
     * Supplies the activity that serves both as the load context and as the target that shows the
     * banner.
     */
    public final BannerRetryCallback owner;

    public BannerLoadTask(BannerRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdManager.getInstance("scanner_real_banner", this.owner.activity)
                .loadAd(this.owner.activity, 3, new AdLoadedCallback() {
                    @Override
                    public void onAdReady() {
                        ArrayList<String> chain = new ArrayList<>();
                        chain.add("ab_banner_h");
                        chain.add("ab_banner");
                        chain.add("lovin_banner");
                        IAdAdapter adapter = AdManager.pickAdapter(owner.activity, chain, true, "scanner_real_banner");
                        // A null adapter leaves the activity without a banner, and this task makes
                        // no retry.
                        if (adapter != null) {
                            owner.activity.showBannerAd(adapter);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }
}
