/*
 * Four shared, stateless consumers, one per kind, each handing the argument to a single static
 * helper. The argument is a progress bar for kind 0, a Consumer for kind 2, and a DiRegistry for
 * kinds 1 and 3. Kind 3, and any unexpected kind, take the default path.
 */
package dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class InitConsumer implements Consumer {
    /**
     * PROGRESS and VIEWABILITY here are not the same as the constants of those names in
     * VisibilityConsumer. This PROGRESS calls SmaatoSdkBrowserActivity.i and that one calls .h.
     * This VIEWABILITY registers with a DiRegistry, while that one tracks an impression.
     */
    public static final InitConsumer PROGRESS = new InitConsumer(0);
    public static final InitConsumer VIEWABILITY = new InitConsumer(1);
    public static final InitConsumer DELEGATE = new InitConsumer(2);
    public static final InitConsumer PLAYER = new InitConsumer(3);
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.i((ProgressBar) obj);
                return;
            case 1:
                OMViewabilityPlugin.d((DiRegistry) obj);
                return;
            case 2:
                // The argument is itself a Consumer, passed on unchanged to
                // InterstitialAdBaseDelegate.f.
                InterstitialAdBaseDelegate.f((Consumer) obj);
                return;
            // Covers PLAYER and any kind other than 0, 1 or 2.
            default:
                DiPlayerLayer.l((DiRegistry) obj);
                return;
        }
    }

    public InitConsumer(int i) {
        this.kind = i;
    }
}
