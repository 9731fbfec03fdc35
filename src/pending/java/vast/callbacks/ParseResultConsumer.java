/*
 * Hands a ParseResult to the parser helper that applies it. Each helper also receives a captured
 * builder and a list. Kind 0 expects a Companion.Builder target for CompanionParser.c. Any other
 * kind expects a Linear.Builder for LinearParser.b. A mismatch shows up as a ClassCastException in
 * accept.
 */
package vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class ParseResultConsumer implements NonNullConsumer {
    public final int kind;
    public final Object target;
    public final List list;

    public ParseResultConsumer(Object obj, List list, int i) {
        this.kind = i;
        this.target = obj;
        // Passed unchanged as the second argument of the chosen helper.
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CompanionParser.c((Companion.Builder) this.target, this.list, (ParseResult) obj);
                return;
            // Every kind except 0 lands here, so target must be a Linear.Builder.
            default:
                LinearParser.b((Linear.Builder) this.target, this.list, (ParseResult) obj);
                return;
        }
    }
}
