/*
 * Collects companion-parsing output into a list supplied by the caller. A ParseError is appended
 * for kinds 0 and 4. For kind 1, an Exception goes with the list to CompanionParser.d. Kinds 2, 3
 * and 5, and any other kind, merge a List argument with addAll.
 */
package vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CompanionListConsumer implements Consumer {
    public final int kind;
    /**
     * Shared with the caller, so errors and merged items appear in the caller's list as soon as
     * accept returns.
     */
    public final List list;

    public CompanionListConsumer(List list, int i) {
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
                CompanionParser.d(this.list, (Exception) obj);
                return;
            case 2:
                this.list.addAll((List) obj);
                return;
            case 3:
                this.list.addAll((List) obj);
                return;
            case 4:
                this.list.add((ParseError) obj);
                return;
            case 5:
                this.list.addAll((List) obj);
                return;
            // Any kind other than 0 to 5 also takes this branch, so the argument must be a List.
            default:
                this.list.addAll((List) obj);
                return;
        }
    }
}
