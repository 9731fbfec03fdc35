/*
 * Holds a fixed target and, for each accepted argument, forwards the pair to one of eight
 * operations chosen by the selector. These are static helpers for lifecycle, open measurement,
 * listener notifications and MRAID location, or setters on VAST builders. The target and argument
 * types depend entirely on the selector, and nothing checks them until accept runs.
 */
package forwarding;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.UniversalAdId;

public final class RegistryForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    public final Object target;

    public RegistryForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch(selector) {
            case 0: LifecycleAdapter.l((LifecycleAdapter)target, (Lifecycle.Observer)o);
                break;
            // Here the target is the DiRegistry and the argument the plugin, both passed
            // unchanged.
            case 1: DiOMLayer.b((DiRegistry)target, (ViewabilityPlugin)o);
                break;
            case 2: EventListenerNotifications.c((EventListenerNotifications)target, (EventListener)o);
                break;
            case 3: RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications)target,
                        (com.smaato.sdk.rewarded.EventListener)o);
                break;
            // The target is a MraidLocationProperties value, not a receiver; the callback arrives
            // as the argument.
            case 4: MraidInteractor.D((MraidLocationProperties)target, (MraidInteractor.Callback)o);
                break;
            case 5: ((AdParameters.Builder)target).setParameters((String)o);
                break;
            case 6: ((Companion.Builder)target).setExpandedWidth((Float)o);
                break;
            // Selectors outside 0 to 6 all end here, so a mistaken selector writes into a
            // UniversalAdId.Builder whenever the casts succeed.
            default: ((UniversalAdId.Builder)target).setIdValue((String)o);
                break;
        }
    }
}
