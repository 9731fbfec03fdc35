/*
 * Two shared, stateless consumers. Kind 0 calls goBack() on the object reached through the
 * argument's b then e fields, after running it through the SDK's Objects.requireNonNull. Kind 1,
 * like any other kind, sends onMute to a video player listener.
 */
package dispatch;

import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class NavigationConsumer implements Consumer {
    public static final NavigationConsumer GO_BACK = new NavigationConsumer(0);
    public static final NavigationConsumer MUTE = new NavigationConsumer(1);
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Objects.requireNonNull(((a_2) obj).b.e).goBack();
                return;
            // Reached by MUTE and by every kind other than 0.
            default:
                ((VastVideoPlayer.EventListener) obj).onMute();
                return;
        }
    }

    public NavigationConsumer(int i) {
        this.kind = i;
    }
}
