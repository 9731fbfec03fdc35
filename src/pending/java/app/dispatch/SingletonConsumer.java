/*
 * Holds four shared Consumer instances that need no target, each forwarding the argument to one
 * call chosen by type. Only the argument is cast, to the type that call expects. Any type other
 * than 0, 1 or 2 runs the last case, so ON_DI_REGISTRY and any instance built with another number
 * behave alike.
 */
package app.dispatch;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class SingletonConsumer implements Consumer {

    public static final SingletonConsumer STOP_TRACKING = new SingletonConsumer(0);
    public static final SingletonConsumer ON_AD_CLOSED = new SingletonConsumer(1);
    public static final SingletonConsumer ON_JS_CALL = new SingletonConsumer(2);
    public static final SingletonConsumer ON_DI_REGISTRY = new SingletonConsumer(3);
    
    public final int type;

    public SingletonConsumer(int pos) {
        this.type = pos;
    }

    @Override
    public void accept(Object arg) {
        switch (type) {
            case 0 -> ((ViewabilityTracker) arg).stopTracking();
            case 1 -> InterstitialAdBaseDelegate.j((Consumer) arg);
            case 2 -> MraidJsMethods.m((BiConsumer) arg);
            default -> DiPlayerLayer.y((DiRegistry) arg);
        }
    }
}
