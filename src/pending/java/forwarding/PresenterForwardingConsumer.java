/*
 * Hands a stored target and the accepted argument to one of nine calls chosen by the selector.
 * These cover process lifecycle, listener notifications, MRAID interactor callbacks, VAST builder
 * setters and video player view wiring. Case 7 uses apply to connect a VideoPlayerView with the
 * b_2 target and bring the view's mute icon in line with the player's volume.
 */
package forwarding;

import android.os.Handler;
import android.view.Surface;

import callbacks.DelayedBeep;

import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import java.lang.ref.WeakReference;
import java.util.Objects;

public final class PresenterForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    public final Object target;

    public PresenterForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch(selector) {
            case 0: ProcessLifecycleOwner.b((ProcessLifecycleOwner)target, (Handler)o);
                break;
            case 1: EventListenerNotifications.f((EventListenerNotifications)target, (EventListener)o);
                break;
            case 2: NativeAdViewModel.h((NativeAdViewModel)target, (AdResponse)o);
                break;
            // In cases 3 and 4 the target is a state or placement type value rather than a
            // receiver, paired with the callback argument.
            case 3: MraidInteractor.z((MraidStateMachineFactory.State)target, (MraidInteractor.Callback)o);
                break;
            case 4: MraidInteractor.a((PlacementType)target, (MraidInteractor.Callback)o);
                break;
            case 5: ((Icon.Builder)target).setYPosition((String)o);
                break;
            case 6: ((MediaFile.Builder)target).setCodec((String)o);
                break;
            case 7: apply((com.smaato.sdk.video.vast.vastplayer.b_2) target, (VideoPlayerView) o);
                break;
            // Any selector beyond 7 lands here, where the roles swap: the target must be a Surface
            // and the argument the b_2 object.
            default: VideoPlayerView.c((Surface)target, (com.smaato.sdk.video.vast.vastplayer.b_2)o);
                break;
        }
    }

    // Attaches the view to the presenter and syncs its mute icon with the player volume
    private void apply(com.smaato.sdk.video.vast.vastplayer.b_2 target, VideoPlayerView videoPlayerView) {
        // Throws NullPointerException when target is null, before any field or the view is
        // touched.
        Objects.requireNonNull(target);
        // Held only weakly, so this reference does not keep the view alive once nothing else holds
        // it.
        target.g = new WeakReference(videoPlayerView);
        videoPlayerView.setVideoPlayerPresenter(target);
        // Passes true only for a volume of exactly 0.0F; for example, 0.01F passes false.
        videoPlayerView.changeMuteIcon(target.a.getCurrentVolume() == 0.0F);
        com.smaato.sdk.core.util.Objects.onNotNull(target.i, new DelayedBeep(videoPlayerView, 6));
    }
}
