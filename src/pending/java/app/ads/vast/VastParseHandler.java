/*
 * Acts as both a CheckedFunction and a NonNullConsumer over the same two stored objects. As a
 * consumer, kind 1 passes an InLine.Builder, a list and the ParseResult to InLineParser.i, and
 * every other kind passes a Wrapper.Builder with the same list and result to WrapperParser.a. As a
 * function, apply ignores kind entirely.
 */
package app.ads.vast;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class VastParseHandler implements CheckedFunction, NonNullConsumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public VastParseHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Kind 0 is not special-cased here and falls into the Wrapper branch, same as any other
        // value except 1.
        switch (i) {
            case 1:
                InLineParser.i((InLine.Builder) first, (List) second, (ParseResult) obj);
                return;
            default:
                WrapperParser.a((Wrapper.Builder) first, (List) second, (ParseResult) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // An instance used through apply must hold two CheckedFunctions. They are passed to
        // CheckedFunctionUtils.b in stored order, first then second, followed by the input.
        CheckedFunction consumer1 = (CheckedFunction) first;
        CheckedFunction consumer0 = (CheckedFunction) second;
        return CheckedFunctionUtils.b(consumer1, consumer0, obj);
    }
}
