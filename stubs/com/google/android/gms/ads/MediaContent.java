// Stand-in for the Google Mobile Ads SDK (AdMob): the media of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    boolean hasVideoContent();

    Drawable getMainImage();

    VideoController getVideoController();
}
