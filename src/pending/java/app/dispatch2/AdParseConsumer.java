/*
 * Single Consumer class that stands in for two callbacks. Kind 0 forwards the three stored values
 * and the accepted listener to EventListenerNotifications.n. Any other kind forwards them with the
 * accepted string to AdParser.a.
 */
package app.dispatch2;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class AdParseConsumer implements Consumer {
    // Selects which of the bundled consumer bodies runs.
    public final int kind;
    /**
     * The stored values are cast at call time. A kind that does not match the stored types fails
     * with ClassCastException only when accept runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AdParseConsumer(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override 
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                EventListenerNotifications.n((EventListenerNotifications) this.first, (String) this.second, (String) this.third, (EventListener) obj);
                return;
            default:
                AdParser.a((RegistryXmlParser) this.first, (Ad.Builder) this.second, (List) this.third, (String) obj);
                return;
        }
    }
}
