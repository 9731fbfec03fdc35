/*
 * Fills one list, supplied by the caller, with results and errors from VAST tree parsing. kind
 * decides how each accepted value goes in. String and ParseError values are appended as single
 * items. List values are merged with addAll. An Exception is passed with the list to AdParser.c
 * for kind 0 or to VastTreeParser.e for kind 5.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VastTreeParser;

import java.util.List;

public final class AdTreeConsumer implements Consumer {
    public final int kind;
    /**
     * Held by reference and not copied, so every accept changes the caller's list. Because the
     * List is raw, nothing checks element types beyond the cast on the argument.
     */
    public final List list;

    public AdTreeConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AdParser.c(this.list, (Exception) obj);
                return;
            // Kinds 1 and 3 do the same thing, as do kinds 2 and 6, and kind 4 and the default.
            case 1:
                this.list.addAll((List) obj);
                return;
            case 2:
                this.list.add((String) obj);
                return;
            case 3:
                this.list.addAll((List) obj);
                return;
            case 4:
                this.list.add((ParseError) obj);
                return;
            case 5:
                VastTreeParser.e(this.list, (Exception) obj);
                return;
            case 6:
                this.list.add((String) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}
