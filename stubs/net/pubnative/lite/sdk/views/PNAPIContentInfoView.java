// Stand-in for PubNative HyBid's content-info view (the ad's "i" badge and its text).
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.widget.FrameLayout;

public class PNAPIContentInfoView extends FrameLayout {
    public PNAPIContentInfoView(Context context) {
        super(context);
    }
}
