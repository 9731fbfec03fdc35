/*
 * Gathers parsing output into a list supplied by the caller. Kinds 0 and 1 append a ParseError.
 * Kinds 2 and 3 pass an Exception with the list to InLineParser.c or UniversalAdIdParser.a. Any
 * other kind appends a VastBeacon, so one list may hold errors or beacons depending on the kind
 * used.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.UniversalAdIdParser;

import java.util.List;

public final class ErrorCollectConsumer implements Consumer {
    public final int kind;
    /**
     * Changed in place, never copied. The caller reads the collected items back from its own list.
     */
    public final List list;

    public ErrorCollectConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            case 2:
                InLineParser.c(this.list, (Exception) obj);
                return;
            case 3:
                UniversalAdIdParser.a(this.list, (Exception) obj);
                return;
            // The only branch that stores a non-error value. The argument must be a VastBeacon.
            default:
                this.list.add((VastBeacon) obj);
                return;
        }
    }
}
