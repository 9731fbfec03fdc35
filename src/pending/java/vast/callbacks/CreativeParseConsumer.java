/*
 * Routes a ParseResult to the parser helper that applies it. Each helper also receives a captured
 * target and a list. For kinds 0 and 2 and the default, the target is a Creative, Linear or
 * Wrapper builder, so the result can be applied to that builder. Kind 1 is built only through the
 * two-list constructor, which pairs InLineParser.b with two lists. The wrong target for a kind
 * fails only when accept runs.
 */
package vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class CreativeParseConsumer implements NonNullConsumer {
    public final int kind;
    public final Object target;
    /**
     * Passed to every helper unchanged, in the second position for the builder kinds and the first
     * for kind 1.
     */
    public final List list;

    public CreativeParseConsumer(Object obj, List list, int i) {
        this.kind = i;
        this.target = obj;
        this.list = list;
    }

    /**
     * Argument order differs from the three-argument constructor. The first list becomes this.list
     * and the second becomes target, which kind 1 later casts back to a List.
     */
    public CreativeParseConsumer(List list, List list2) {
        this.kind = 1;
        this.list = list;
        this.target = list2;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CreativeParser.e((Creative.Builder) this.target, this.list, (ParseResult) obj);
                return;
            case 1:
                InLineParser.b(this.list, (List) this.target, (ParseResult) obj);
                return;
            case 2:
                LinearParser.f((Linear.Builder) this.target, this.list, (ParseResult) obj);
                return;
            // Kind 3 and any other value outside 0 to 2 treat target as a Wrapper.Builder.
            default:
                WrapperParser.b((Wrapper.Builder) this.target, this.list, (ParseResult) obj);
                return;
        }
    }
}
