/*
 * Passes a single argument to one of three callbacks chosen by a selector, with no target of its
 * own. The three shared constants cover every branch, so callers can reuse them instead of
 * building new instances.
 */
package forwarding;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.DiWebViewLayer;

public final class ActivityCallbackConsumer implements Consumer {

    // Picks which action accept performs on its argument
    public final int selector;

    public ActivityCallbackConsumer(int selector) {
        this.selector = selector;
    }

    public static final ActivityCallbackConsumer lastActivityStopped = new ActivityCallbackConsumer(0);
    public static final ActivityCallbackConsumer webViewLayerInit = new ActivityCallbackConsumer(1);
    public static final ActivityCallbackConsumer videoPlayerFinish = new ActivityCallbackConsumer(2);

    @Override
    public final void accept(Object o) {
        // The argument's required type depends on the selector, and only the cast in each branch
        // checks it.
        switch(selector) {
            case 0: ((ProcessLifecycleOwner.Listener)o).onLastActivityStopped();
                break;
            case 1: DiWebViewLayer.b((DiRegistry)o);
                break;
            // Selector 2 and any other value besides 0 or 1 end up here.
            default: ((com.smaato.sdk.video.vast.vastplayer.b_2.a_2)o).a();
                break;
        }
    }
}
