/*
 * One Consumer class serves several SDK callback sites. The constructor binds a target object and
 * a kind, and accept routes each received value, together with the target, to the SDK call chosen
 * by that kind. Kinds 0 to 5 each cast the target and the value to specific SDK types. Every other
 * kind goes to the VastVideoPlayerPresenter call.
 */
package ad.callbacks;

import android.view.View;

import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import java.util.Map;

public final class DispatchConsumer implements Consumer {
    /**
     * Selects the branch in accept; it is fixed at construction.
     */
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Nothing checks the types at construction, so pairing a kind with the wrong target or
        // value type throws ClassCastException only when accept runs.
        switch (kind) {
            case 0:
                BannerCsmAdLoader.a((Map) target, (String) obj);
                return;
            case 1:
                ViewLifecycle.g((ViewLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ViewVisibilityObserver.b((ViewVisibilityObserver) target, (View) obj);
                return;
            case 3:
                ((EventListener) target).onAdImpression((InterstitialAd) obj);
                return;
            case 4:
                MraidInteractor.f((MraidOrientationProperties) target, (MraidInteractor.Callback) obj);
                return;
            case 5:
                ((Companion.Builder) target).setAltText((String) obj);
                return;
            // Any kind outside 0 to 5, such as 6 or -1, lands here and calls the video presenter
            // helper.
            default:
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) obj);
                return;
        }
    }
}
