/*
 * A VAST icon presenter delays the icon's fade-in until the scenario's offset has passed since
 * loading began. onContentStartedToLoad stamps the start time; onContentLoaded subtracts the time
 * the load took from the offset and schedules the animation once on its handler. Clicks are always
 * routed to the icon's click-through URL from the scenario, whatever URL the view reports.
 */
package vast.icon;

import android.os.Handler;
import android.os.SystemClock;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementErrorCodeStrategy;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class IconPresenter extends VastElementPresenterImpl {

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * the fade-in runs on that thread.
     */
    public final Handler handler = new Handler();

    /**
     * Set on the first content load so that later loads never schedule a second fade-in.
     */
    public boolean delayScheduled = false;

    public final VastIconScenario scenario;

    public final AnimationHelper animationHelper;

    public long loadStartMillis;

    public IconPresenter(
            Logger logger,
            VastElementPresentationManager presentationManager,
            VastWebComponentSecurityPolicy vastWebComponentSecurityPolicy,
            VastElementErrorCodeStrategy vastElementErrorCodeStrategy,
            VastIconScenario scenario,
            AnimationHelper animationHelper) {

        super(logger, presentationManager, vastWebComponentSecurityPolicy, vastElementErrorCodeStrategy);

        this.scenario = Objects.requireNonNull(scenario);
        this.animationHelper = Objects.requireNonNull(animationHelper);
    }

    @Override
    public final void onClicked(String url) {
        IconClicks iconClicks = scenario.iconClicks;
        // The URL from the view is ignored: the scenario's click-through is used, or null when the
        // scenario has no IconClicks.
        super.onClicked(iconClicks == null ? null : iconClicks.iconClickThrough);
    }

    @Override
    public final void onContentLoaded() {
        super.onContentLoaded();

        long loadLength = SystemClock.uptimeMillis() - loadStartMillis;
        // Offset is compared with uptime milliseconds. With an offset of 3000 and a 1200 ms load,
        // the delay is 1800; a 4000 ms load clamps it to 0. If loading was never stamped,
        // loadStartMillis is 0, the elapsed time is the whole uptime, and the delay is 0.
        long delay = Math.max(scenario.offset - loadLength, 0);

        Runnable show = () -> animationHelper.animateFadeIn(getPresentedView(), scenario.displayTime, null);

        // The thread is checked against the handler before delayScheduled is read or written, so
        // that flag is only touched from the handler's thread.
        Threads.ensureHandlerThread(handler);
        if (!delayScheduled) {
            delayScheduled = true;
            handler.postDelayed(show, delay);
        }
    }

    @Override
    public final void onContentStartedToLoad() {
        loadStartMillis = SystemClock.uptimeMillis();
    }
}
