/*
 * Adapts the single Consumer interface to eleven different actions, picked by the kind number
 * fixed at construction. Cases 0 to 9 each have their own action, and any other kind runs the
 * default. target is captured once and accept supplies the other operand. Each branch casts both
 * operands to the types it expects, then either calls a static helper with both or calls a method
 * on one with the other. If a kind is paired with the wrong target or argument type, the failure
 * is a ClassCastException when accept runs, not when the object is built.
 */
package dispatch;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class ActionConsumer implements Consumer {
    /**
     * Chooses the branch in accept. Any value outside 0 to 9, including a negative one, runs the
     * default branch.
     */
    public final int kind;
    /**
     * Cast differently in each branch. For example, it is an InterstitialAd for kind 2, a
     * StringBuilder for kind 7 and a String for the default.
     */
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) this.target, (a_2) obj);
                return;
            case 1:
                CoreModuleInterface.G((CoreModuleInterface) this.target, (DiRegistry) obj);
                return;
            // In kinds 2 and 3 the roles are swapped. Kind 2 treats the argument as the listener
            // and target as the ad, while kind 3 treats target as the listener and the argument as
            // the ad.
            case 2:
                InterstitialAd interstitialAd = (InterstitialAd) this.target;
                ((EventListener) obj).onAdClicked(interstitialAd);
                return;
            case 3:
                ((EventListener) this.target).onAdLoaded((InterstitialAd) obj);
                return;
            case 4:
                RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) this.target, (DiRegistry) obj);
                return;
            // Unlike the other branches, the static helper here lives on MraidInteractor but
            // receives an exposure-properties object as its first operand.
            case 5:
                MraidInteractor.w((MraidExposureProperties) this.target, (MraidInteractor.Callback) obj);
                return;
            case 6:
                ((MraidInteractor) this.target).handleAddEventListener((String) obj);
                return;
            case 7:
                RichMediaHtmlUtils.c((StringBuilder) this.target, (Boolean) obj);
                return;
            case 8:
                VideoModuleInterface.L((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 9:
                ((MediaFile.Builder) this.target).setMaxBitrate((Integer) obj);
                return;
            // The default branch reverses the usual shape. The captured target is a String and the
            // argument is the listener handed to VastElementPresenterImpl.c.
            default:
                VastElementPresenterImpl.c((String) this.target, (VastElementPresenter.Listener) obj);
                return;
        }
    }

    /**
     * The captured value comes first and the kind second. Both fields are final, so an instance
     * keeps one behaviour for its whole life.
     */
    public ActionConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
