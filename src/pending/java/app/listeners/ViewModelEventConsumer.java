/*
 * Joins six fixed one-argument actions into one Consumer, chosen by the case number from
 * construction. They are static helpers for the banner view model, lifecycle adapter and MRAID
 * interactor, a rewarded load event, and two VAST builder setters. accept casts the stored target
 * and the value for that case and makes one call with them.
 */
package app.listeners;

import android.graphics.Rect;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class ViewModelEventConsumer implements Consumer {
    /**
     * Values 0 to 4 match the explicit cases; any other value reaches the default
     * MediaFile.Builder branch.
     */
    public final int switching_field;
    public final Object target;

    public ViewModelEventConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                BannerViewModel.l((BannerViewModel) this.target, (AdResponse) obj);
                return;
            case 1:
                LifecycleAdapter.h((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((EventListener) this.target).onAdLoaded((RewardedInterstitialAd) obj);
                return;
            case 3:
                // The stored target is a Rect, paired with the interactor callback that arrives as
                // the value.
                MraidInteractor.g((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            case 4:
                ((Creative.Builder) this.target).setApiFramework((String) obj);
                return;
            default:
                ((MediaFile.Builder) this.target).setUrl((String) obj);
                return;
        }
    }
}
