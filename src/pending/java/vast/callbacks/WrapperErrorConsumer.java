/*
 * Collects wrapper and tracking parse output into a list supplied by the caller. Kinds 0 and 2
 * append a ParseError. Kind 1 merges a List. Kind 3 passes an Exception with the list to
 * TrackingParser.a. Any other kind passes the Exception to WrapperParser.f.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.TrackingParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperErrorConsumer implements Consumer {
    public final int kind;
    /**
     * Not copied, so every accepted item or helper change lands in the caller's list.
     */
    public final List list;

    public WrapperErrorConsumer(List list, int i) {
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
                this.list.addAll((List) obj);
                return;
            case 2:
                this.list.add((ParseError) obj);
                return;
            case 3:
                TrackingParser.a(this.list, (Exception) obj);
                return;
            // Kind 4 and every kind outside 0 to 3 expect an Exception argument here.
            default:
                WrapperParser.f(this.list, (Exception) obj);
                return;
        }
    }
}
