/*
 * Adds companion-parsing output to a list supplied by the caller, with kind choosing how. A
 * ParseError (kind 0 and the default) or a Companion (kind 1) is appended. A List (kinds 3 and 4)
 * is merged with addAll. An Exception (kind 2) is handed with the list to CompanionParser.i.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CompanionErrorConsumer implements Consumer {
    public final int kind;
    /**
     * The caller's list is changed in place. The same instance may receive ParseError or Companion
     * elements, depending on which kind wraps it.
     */
    public final List list;

    public CompanionErrorConsumer(List list, int i) {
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
                this.list.add((Companion) obj);
                return;
            case 2:
                CompanionParser.i(this.list, (Exception) obj);
                return;
            case 3:
                this.list.addAll((List) obj);
                return;
            case 4:
                this.list.addAll((List) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}
