/*
 * Adapts one consumer interface to eight different calls. The selector, fixed at construction,
 * decides in accept which method receives the stored target and the incoming argument. Each
 * instance is bound to one pair of types, so callers must pair the selector with a target of the
 * matching class. Case 4 goes through runAndReschedule, which runs the given action and then
 * triggers the next scheduling round.
 */
package forwarding;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;

import java.util.Objects;

public final class ActionForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    /**
     * Receives the call, except in case 5, where it supplies the value; it is never replaced after
     * construction.
     */
    public final Object target;

    public ActionForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Each branch casts both target and argument, so a mismatch with the selector throws
        // ClassCastException when accept runs, not at construction.
        switch (selector) {
            case 0:
                LifecycleAdapter.k((LifecycleAdapter) target, (Lifecycle.Observer) o);
                break;
            case 1:
                ((EventListener) target).onAdClosed((InterstitialAd) o);
                break;
            case 2:
                NativeAdRendererImpl.c((NativeAdRendererImpl) target, (RichMediaAdContentView) o);
                break;
            case 3:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClicked((RewardedInterstitialAd) o);
                break;
            case 4:
                runAndReschedule((Runnable) o);
                break;
            case 5:
                ((Consumer) o).accept((String) target);
                break;
            case 6:
                ((Category.Builder) target).setCategoryCode((String) o);
                break;
            case 7:
                ((Icon.Builder) target).setHeight((Float) o);
                break;
            default:
                ((MediaFile.Builder) target).setWidth((Float) o);
                break;
        }
    }

    // Runs the action, then asks the owning scheduler to schedule the next run
    private void runAndReschedule(Runnable action) {
        RepeatableActionScheduler$a scheduledAction = (RepeatableActionScheduler$a) target;
        // Fails with NullPointerException before the action runs when target is null.
        Objects.requireNonNull(scheduledAction);
        action.run();
        // Reached only if run returns normally; an exception from the action skips rescheduling.
        scheduledAction.this$0.schedule();
    }
}
