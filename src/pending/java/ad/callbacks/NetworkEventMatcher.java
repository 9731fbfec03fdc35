/*
 * Predicate over the stored value. Kind 0 delegates to BannerCsmAdLoader.b with a network event,
 * and any other kind does a case-insensitive string match.
 */
package ad.callbacks;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader;
import com.smaato.sdk.core.util.fi.Predicate;

public final class NetworkEventMatcher implements Predicate {
    public final int kind;
    public final String value;

    public NetworkEventMatcher(String str, int kind) {
        this.kind = kind;
        this.value = str;
    }

    @Override // com.smaato.sdk.core.util.fi.Predicate
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return BannerCsmAdLoader.b(value, (SMABannerNetworkEvent) obj);
            default:
                // A null input returns false; a null stored value throws NullPointerException.
                return value.equalsIgnoreCase((String) obj);
        }
    }
}
