/*
 * Packs nine fixed one-argument actions into one Consumer, chosen by the case number from
 * construction. They cover TTL-expiry events for banner and rewarded listeners, lifecycle and
 * MRAID helpers, a resize notification, and VAST builder setters. accept casts the stored target
 * and the value to the case's types and makes one call with them.
 */
package app.listeners;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;

public final class ResizeConsumer implements Consumer {
    /**
     * Values 0 to 7 match the explicit cases; any other value reaches the default InLine.Builder
     * branch.
     */
    public final int switching_field;
    public final Object target;

    public ResizeConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                ((BannerView.EventListener) this.target).onAdTTLExpired((BannerView) obj);
                return;
            case 1:
                AndroidXLifecycle.k((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((EventListener) this.target).onAdTTLExpired((RewardedInterstitialAd) obj);
                return;
            case 3:
                MraidInteractor.E((MraidAudioVolumeLevel) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                // The stored target is a Boolean and the incoming value is a Consumer, both handed
                // to the presenter's static j helper.
                MraidPresenterImpl.j((Boolean) this.target, (Consumer) obj);
                return;
            case 5: {
                ResizeManager resizeManager = (ResizeManager) this.target;
                ((ResizeManager.Listener) obj).onResized(resizeManager.d.getCloseButton());
                return;
            }
            case 6:
                ((Companion.Builder) this.target).setAssetWidth((Float) obj);
                return;
            case 7:
                ((Icon.Builder) this.target).setPxRatio((Float) obj);
                return;
            default:
                ((InLine.Builder) this.target).setDescription((String) obj);
                return;
        }
    }
}
