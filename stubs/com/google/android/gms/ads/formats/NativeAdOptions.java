// Stand-in for the Google Mobile Ads SDK (AdMob): options of a native request (all ignored here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public Builder setRequestMultipleImages(boolean multiple) {
            return this;
        }

        public Builder setReturnUrlsForImageAssets(boolean urls) {
            return this;
        }

        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
