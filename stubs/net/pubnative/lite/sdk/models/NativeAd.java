// Stand-in for PubNative HyBid's native ad (net.pubnative.lite.sdk.models.NativeAd): no ad is ever
// served here, so a click has no landing page to open.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public void onNativeClick(View view) {
    }
}
