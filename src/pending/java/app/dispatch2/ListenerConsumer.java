/*
 * One Consumer class covering eight single-value callbacks. Kind picks how the stored target and
 * the accepted value are combined: forwarding to static helpers, calling listener or MRAID
 * callbacks, or setting fields on VAST model builders. Kinds 0 to 6 are listed explicitly, and any
 * other value falls to the wrapper builder branch.
 */
package app.dispatch2;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.Wrapper;

public final class ListenerConsumer implements Consumer {
    // Selects which of the bundled consumer bodies runs.
    public final int kind;
    /**
     * Its runtime type must match what the chosen kind casts it to; a mismatch throws
     * ClassCastException inside accept.
     */
    public final Object target;

    public ListenerConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EventListenerNotifications.b((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 1:
                NativeAdViewModel.g((NativeAdViewModel) this.target, (Throwable) obj);
                return;
            case 2:
                ((com.smaato.sdk.rewarded.EventListener) this.target).onAdStarted((RewardedInterstitialAd) obj);
                return;
            case 3:
                MraidInteractor.c((MraidAppOrientation) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((RichMediaAdContentView.Callback) this.target).onUseCustomClose(((Boolean) obj).booleanValue());
                return;
            case 5:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) obj);
                return;
            case 6:
                ((VastBeacon.Builder) this.target).setUri((String) obj);
                return;
            default:
                ((Wrapper.Builder) this.target).setFollowAdditionalWrappers((Boolean) obj);
                return;
        }
    }
}
