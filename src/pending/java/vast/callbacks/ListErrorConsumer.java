/*
 * Adds ad-parameter parsing errors to a list supplied by the caller. For kind 0, an Exception goes
 * with the list to AdParametersParser.a. Kind 1, like any other kind, appends a ParseError
 * directly.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.AdParametersParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class ListErrorConsumer implements Consumer {
    public final int kind;
    /**
     * Owned by the caller and changed in place by every accept.
     */
    public final List list;

    public ListErrorConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AdParametersParser.a(this.list, (Exception) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}
