/*
 * Carries nine fixed one-argument actions behind one Consumer, selected by the case number given
 * at construction. They cover banner, interstitial and MRAID listener calls, lifecycle and
 * dependency-registry helpers, and VAST builder setters. Each accept call casts the stored target
 * and the argument for its case, makes a single call with them and returns straight after.
 */
package app.listeners;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.StaticResource;

public final class InterstitialConsumer implements Consumer {
    /**
     * Values 0 to 7 match the explicit cases; any other value reaches the default StaticResource
     * branch.
     */
    public final int switching_field;
    public final Object target;

    public InterstitialConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                ((BannerView.EventListener) this.target).onAdClicked((BannerView) obj);
                return;
            case 1:
                ActivityLifecycle.j((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                // The stored target is itself a Consumer, handed with the response to the
                // repository's static k helper.
                SmaatoSdkRepository.k((Consumer) this.target, (AdResponse) obj);
                return;
            case 3: {
                // Roles are reversed here: the stored target is the ad, and the incoming value is
                // the listener told of the impression.
                InterstitialAd interstitialAd = (InterstitialAd) this.target;
                ((EventListener) obj).onAdImpression(interstitialAd);
                return;
            }
            case 4:
                ((MraidInteractor) this.target).handlePlayVideo((String) obj);
                return;
            case 5:
                VideoModuleInterface.e((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 6:
                ((Companion.Builder) this.target).setApiFramework((String) obj);
                return;
            case 7:
                ((JavaScriptResource.Builder) this.target).setBrowserOptional((String) obj);
                return;
            default:
                ((StaticResource.Builder) this.target).setCreativeType((StaticResource.CreativeType) obj);
                return;
        }
    }
}
