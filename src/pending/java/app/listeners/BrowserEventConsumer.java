/*
 * Routes one incoming value to one of twelve fixed actions, chosen by the case number stored at
 * construction, with the stored target as receiver or first argument. Most cases are direct
 * listener or builder calls. Case 1 and the default case instead build a small helper object and
 * hand it, with a field read from the target or the value, to Objects.onNotNull. Every cast
 * happens inside accept, so a wrong type fails there with ClassCastException.
 */
package app.listeners;

import android.view.MotionEvent;

import browserutil.UrlNotifier;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

import java.util.LinkedList;
import java.util.Map;

import playback.TouchPoint;

public final class BrowserEventConsumer implements Consumer {
    /**
     * 0 to 10 select the explicit cases; every other value, negative ones included, falls to the
     * default MotionEvent branch.
     */
    public final int switching_field;
    public final Object target;

    public BrowserEventConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                ((BannerView.EventListener) this.target).onAdLoaded((BannerView) obj);
                return;
            case 1: {
                a_2$a callback = (a_2$a) this.target;
                String url = (String) obj;
                // The f field of the callback's enclosing object is read at accept time and passed
                // with a UrlNotifier carrying the callback and URL; what happens when f is null is
                // left to Objects.onNotNull.
                Objects.onNotNull(callback.this$0.f, new UrlNotifier(callback, url));
                return;
            }
            case 2:
                AndroidXLifecycle.l((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 3:
                InterstitialCsmAdLoader.a((Map) this.target, (String) obj);
                return;
            case 4:
                ((EventListener) this.target).onAdClicked((InterstitialAd) obj);
                return;
            case 5:
                RewardedAdEventListenerNotifications.i((RewardedAdEventListenerNotifications) this.target, (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 6:
                RichMediaLightModuleInterface.c((RichMediaLightModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 7:
                MraidPresenterImpl.c((MraidPresenterImpl) this.target, (RichMediaAdContentView) obj);
                return;
            case 8:
                ((Icon.Builder) this.target).setApiFramework((String) obj);
                return;
            case 9:
                ((Verification.Builder) this.target).setVendor((String) obj);
                return;
            case 10:
                VastEventTrackerCreator.a((Tracking) this.target, (LinkedList) obj);
                return;
            default: {
                // Here the stored target is a MotionEvent captured at construction, and the
                // incoming value is the player presenter.
                MotionEvent motionEvent = (MotionEvent) this.target;
                com.smaato.sdk.video.vast.vastplayer.b_2 playerPresenter = (com.smaato.sdk.video.vast.vastplayer.b_2) obj;
                // The coordinates are read when accept runs and copied into the TouchPoint as
                // plain floats, so later changes to the event do not alter the point.
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                Objects.onNotNull(playerPresenter.e, new TouchPoint(x, y));
                return;
            }
        }
    }
}
