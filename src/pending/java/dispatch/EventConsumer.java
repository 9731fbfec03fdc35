/*
 * A dispatcher with the same shape as ActionConsumer, with nine outcomes: cases 0 to 7 plus a
 * default. kind selects the action, target is fixed at construction, and accept supplies the
 * second operand. Most branches pass both operands to a static helper. A few instead call a method
 * on one of them, such as an expiry notice to an interstitial listener or error delivery to a VAST
 * presenter.
 */
package dispatch;

import android.graphics.Rect;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class EventConsumer implements Consumer {
    /**
     * Values 0 to 7 pick a named case. Every other value reaches the default, which expects a
     * VastElementPresenterImpl target and a VastElementException argument.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.c((String) this.target, (a_2) obj);
                return;
            case 1:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) this.target, (String) obj);
                return;
            // The argument is the listener here, and the captured InterstitialAd is passed to it
            // as the expired ad.
            case 2:
                InterstitialAd interstitialAd = (InterstitialAd) this.target;
                ((EventListener) obj).onAdTTLExpired(interstitialAd);
                return;
            case 3:
                EventListenerNotifications.m((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            case 4:
                // A Rect captured at construction is passed with the callback argument to
                // MraidInteractor.m.
                MraidInteractor.m((Rect) this.target, (MraidInteractor.Callback) obj);
                return;
            case 5:
                ((MraidInteractor) this.target).handleUrlOpen((String) obj);
                return;
            case 6:
                // Paired with ActionConsumer kind 7: both pass a captured StringBuilder to a
                // RichMediaHtmlUtils helper, here with an Integer instead of a Boolean.
                RichMediaHtmlUtils.b((StringBuilder) this.target, (Integer) obj);
                return;
            case 7:
                VideoModuleInterface.u((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                return;
        }
    }

    /**
     * Takes the target first and the kind second. A mismatched pair only fails when accept casts
     * the operands.
     */
    public EventConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
