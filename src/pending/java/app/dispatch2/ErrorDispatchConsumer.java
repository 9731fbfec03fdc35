/*
 * Consumer holding two captured values, where kind picks the target. Kind 0 passes the stored
 * notifications object and throwable with the accepted listener to EventListenerNotifications.i.
 * Any other value passes the two stored strings with the accepted registry to DiPlayerLayer.v.
 */
package app.dispatch2;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class ErrorDispatchConsumer implements Consumer {
    // Selects which of the bundled consumer bodies runs.
    public final int kind;
    /**
     * Types are only checked by the casts in accept.
     */
    public final Object first;
    public final Object second;

    public ErrorDispatchConsumer(Object obj, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EventListenerNotifications.i((EventListenerNotifications) this.first, (Throwable) this.second, (EventListener) obj);
                return;
            default:
                DiPlayerLayer.v((String) this.first, (String) this.second, (DiRegistry) obj);
                return;
        }
    }
}
