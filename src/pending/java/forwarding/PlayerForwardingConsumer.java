/*
 * Routes a stored target and each accepted argument to one of nine calls picked by the selector.
 * The calls are static helpers for lifecycle, listener notification and element views, listener
 * callbacks, and setters on VAST model builders. Case 7 reverses the usual direction: it reads
 * duration and volume from the target player and pushes them into the argument.
 */
package forwarding;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class PlayerForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    public final Object target;

    public PlayerForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // A selector paired with the wrong target or argument type fails with ClassCastException
        // here, at dispatch time.
        switch (selector) {
            case 0:
                LifecycleAdapter.g((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            case 1:
                ((EventListener) target).onAdOpened((InterstitialAd) o);
                break;
            case 2:
                RewardedAdEventListenerNotifications.a((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) o);
                break;
            case 3:
                ((Category.Builder) target).setAuthority((String) o);
                break;
            case 4:
                ((Icon.Builder) target).setWidth((Float) o);
                break;
            case 5:
                ((Linear.Builder) target).setDuration((String) o);
                break;
            case 6:
                ((MediaFile.Builder) target).setType((String) o);
                break;
            case 7:
                passDurationAndVolume((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) o);
                break;
            default:
                // Selector 8 and any value not matched above reach this branch, which expects a
                // VastElementView target.
                VastElementView.e((VastElementView) target, (VastElementPresenter) o);
                break;
        }
    }

    // Hands the player's duration and current volume to the listener
    private void passDurationAndVolume(com.smaato.sdk.video.vast.vastplayer.b_2.a_2 listener) {
        VideoPlayer videoPlayer = (VideoPlayer) target;
        // Both values are read from the player at the moment of the call, left to right, and
        // passed as plain arguments, so later changes to the player are not reflected.
        listener.b(videoPlayer.getDuration(), videoPlayer.getCurrentVolume());
    }
}
