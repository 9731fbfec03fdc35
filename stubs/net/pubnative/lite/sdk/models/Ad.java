// Stand-in for PubNative HyBid's ad model: only the content-info icon click that the app calls.
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public class Ad {
    /** A tap on the content-info icon shows the content-info view. */
    public static void d(PNAPIContentInfoView contentInfo, ContentInfoIconAction action, View view) {
        if (contentInfo != null) {
            contentInfo.setVisibility(View.VISIBLE);
        }
    }
}
