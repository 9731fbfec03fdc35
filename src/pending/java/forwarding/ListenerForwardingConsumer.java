/*
 * Binds a fixed target at construction and, on each accept, routes the target and the incoming
 * argument to one of eight calls picked by the selector. Cases 0 to 3 hand both objects to static
 * methods of the target's class. Case 4 notifies a rewarded listener, and cases 5 to 7 set a
 * single builder field from the argument.
 */
package forwarding;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.UniversalAdId;

public final class ListenerForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    public final Object target;

    public ListenerForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Both casts happen inside the chosen branch, so a target or argument of the wrong type
        // shows up as ClassCastException only when accept is called.
        switch(selector) {
            case 0: LifecycleAdapter.j((LifecycleAdapter)target, (Lifecycle.Observer)o);
                break;
            case 1: InterstitialAdActivity.d((InterstitialAdActivity)target, (ViewDelegateStorage)o);
                break;
            case 2: EventListenerNotifications.j((EventListenerNotifications) target, (EventListener) o);
                break;
            case 3: NativeAdRendererImpl.b((NativeAdRendererImpl)target, (RichMediaAdContentView)o);
                break;
            case 4: ((com.smaato.sdk.rewarded.EventListener)target).onAdReward((RewardedInterstitialAd) o);
               break;
            case 5: ((Ad.Builder)target).setId((String)o);
                break;
            case 6: ((Companion.Builder)target).setExpandedHeight((Float)o);
                break;
            // Selectors above 6 or below 0 all reach this branch.
            default: ((UniversalAdId.Builder)target).setValue((String)o);
                break;
        }
    }
}
