/*
 * Collects media-file parsing output into a list supplied by the caller. Kinds 0 and 1 append a
 * ParseError. Kinds 2 and 4 merge a List. Kind 3 passes an Exception with the list to
 * MediaFileParser.c. Any other kind appends a String.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class MediaErrorConsumer implements Consumer {
    public final int kind;
    /**
     * A reference to the caller's list, so the accepted items build up there.
     */
    public final List list;

    public MediaErrorConsumer(List list, int i) {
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
                this.list.addAll((List) obj);
                return;
            case 3:
                MediaFileParser.c(this.list, (Exception) obj);
                return;
            case 4:
                this.list.addAll((List) obj);
                return;
            // Kind 5 and every kind above it append the argument as a String.
            default:
                this.list.add((String) obj);
                return;
        }
    }
}
