/*
 * A video lifecycle callback whose end-of-video handler does nothing.
 */
package src.ad.adapters;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
