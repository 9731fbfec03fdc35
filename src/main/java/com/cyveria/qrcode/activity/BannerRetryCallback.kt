/*
 * Handles the home banner's load result. When an ad is ready, it picks an adapter from the names
 * "ab_banner_h", "ab_banner" and "lovin_banner" and hands it to MainActivity.showBannerAd. On
 * error, it posts BannerLoadTask one second later.
 */
package com.cyveria.qrcode.activity

import src.ad.adapters.AdLoadedCallback
import com.cyveria.qrcode.App
import src.ad.adapters.AdManager

class BannerRetryCallback(@JvmField val activity: MainActivity) :
        AdLoadedCallback() {
    override fun onAdReady() {
        var adOrderList = ArrayList<String>()
        adOrderList.add("ab_banner_h")
        adOrderList.add("ab_banner")
        adOrderList.add("lovin_banner")
        val adapter =
            AdManager.pickAdapter(
                activity,
                adOrderList,
                false,
                "scanner_real_banner",
                "applovin_banner"
            )
        // A null pick leaves the current banner untouched.
        if (adapter != null) {
            activity.showBannerAd(adapter)
        }
    }

    override fun onError() {
        App.mainHandler.postDelayed(BannerLoadTask(this), 1000)
    }
}
