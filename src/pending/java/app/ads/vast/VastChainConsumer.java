/*
 * One NonNullConsumer class that serves as three different callbacks, chosen by kind. Kind 0 hands
 * the two stored consumers and the value to NonNullConsumerUtils.a. Kind 1 hands a
 * Creative.Builder, a list and the ParseResult to CreativeParser.d. Any other kind does the same
 * with a Linear.Builder and LinearParser.g. The types held in first and second therefore depend on
 * kind, and the caller must store matching ones.
 */
package app.ads.vast;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.fi.NonNullConsumerUtils;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class VastChainConsumer implements NonNullConsumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public VastChainConsumer(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object second_val = this.second;
        Object first_val = this.first;
        // Casts happen only inside the chosen case, so a type mismatch surfaces as
        // ClassCastException when accept runs, not at construction.
        switch (i) {
            case 0:
                NonNullConsumerUtils.a((NonNullConsumer) first_val, (NonNullConsumer) second_val, obj);
                return;
            case 1:
                CreativeParser.d((Creative.Builder) first_val, (List) second_val, (ParseResult) obj);
                return;
            default:
                LinearParser.g((Linear.Builder) first_val, (List) second_val, (ParseResult) obj);
                return;
        }
    }
}
