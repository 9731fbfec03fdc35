/*
 * One Consumer class, with four shared instances whose kind picks the action. The argument's
 * runtime type must match that kind, or the cast throws ClassCastException. Kinds 0 and 1 pass a
 * DiRegistry to static methods of the rich media and video module interfaces. Kind 2 calls
 * onSkipped on an event listener. Any other kind toggles volume.
 */
package app.ads.module;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.b_2;

public final class ActionConsumer implements Consumer {

    public static final ActionConsumer richMediaRegistrar = new ActionConsumer(0);
    public static final ActionConsumer videoRegistrar = new ActionConsumer(1);
    public static final ActionConsumer skipNotifier = new ActionConsumer(2);
    public static final ActionConsumer volumeToggler = new ActionConsumer(3);

    /**
     * Fixed at construction. Values above 3 also fall to the default branch.
     */
    public final int kind;

    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                RichMediaLightModuleInterface.l((DiRegistry) o);
                return;
            case 1:
                VideoModuleInterface.N((DiRegistry) o);
                return;
            case 2:
                ((VastVideoPlayer.EventListener) o).onSkipped();
                return;
            default:
                final b_2 player = (b_2) o;
                // A current volume of exactly 0 is raised to 1, and any other value is set to 0.
                // For example, 0.5 becomes 0 and 0 becomes 1.
                final boolean mute = player.a.getCurrentVolume() == 0;
                player.a.setVolume(mute ? 1 : 0);
        }
    }
}
