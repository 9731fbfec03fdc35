/*
 * Folds six unrelated one-argument callbacks into one Consumer. The constructor fixes a target
 * object and a case number. Each accept call casts the target and the incoming argument to the
 * types that case needs, then either calls a method on the target or passes both to a static
 * helper. A target, case or argument type that does not match shows up only as a
 * ClassCastException when accept runs.
 */
package app.listeners;

import android.view.Surface;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

public final class BannerVideoConsumer implements Consumer {
    /**
     * Values 0 to 4 pick the explicit cases; any other value reaches the default Surface branch.
     */
    public final int switching_field;
    public final Object target;

    public BannerVideoConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                ((BannerView.EventListener) this.target).onAdImpression((BannerView) obj);
                return;
            case 1:
                AndroidXLifecycle.g((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((Advertiser.Builder) this.target).setName((String) obj);
                return;
            case 3:
                ((Icon.Builder) this.target).setOffset((String) obj);
                return;
            case 4:
                ((Linear.Builder) this.target).setSkipOffset((String) obj);
                return;
            default:
                VideoPlayerView.f((Surface) this.target, (com.smaato.sdk.video.vast.vastplayer.b_2) obj);
                return;
        }
    }
}
