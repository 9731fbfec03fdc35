/*
 * Turns a one-argument consumer into a no-argument notification. accept casts its argument to the
 * type the selector expects and invokes a single parameterless method on it. Four shared constants
 * cover each branch, and since instances hold only the final selector they can be reused anywhere.
 */
package forwarding;

import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class ActivityEventConsumer implements Consumer {

    // Picks which action accept performs on its argument
    public final int selector;

    public ActivityEventConsumer(int selector) {
        this.selector = selector;
    }

    public static final ActivityEventConsumer firstActivityStarted = new ActivityEventConsumer(0);
    public static final ActivityEventConsumer contentViewDestroy = new ActivityEventConsumer(1);
    public static final ActivityEventConsumer collapseProcess = new ActivityEventConsumer(2);
    public static final ActivityEventConsumer videoImpression = new ActivityEventConsumer(3);

    @Override
    public final void accept(Object o) {
        switch(selector) {
            case 0: ((ProcessLifecycleOwner.Listener)o).onFirstActivityStarted();
                break;
            case 1: ((AdContentView)o).destroy();
                break;
            case 2: ((MraidInteractor.Callback)o).processCollapse();
                break;
            // Selector 3 and every value outside 0 to 2 fall through to this call, so the argument
            // must then be a VastVideoPlayer.EventListener.
            default: ((VastVideoPlayer.EventListener)o).onVideoImpression();
                break;
        }
    }
}
