/*
 * A consumer whose action is chosen by the kind fixed at construction. Kinds 0, 1, 3 and 6 append
 * every element of the argument to the target list. Kind 2 adds a String, and kind 4 adds a
 * VastBeacon. Kinds 5 and 7, and any other value, pass the target list and the argument as an
 * Exception to the named parser helpers.
 */
package app.vast.collect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.ViewableImpressionParser;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.Collection;
import java.util.List;

public final class ResultCollector implements Consumer {

    public final int kind;
    public final List target;

    public ResultCollector(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // The argument must match the cast for its kind; otherwise accept throws
        // ClassCastException before the list changes.
        switch (kind) {
            case 0: target.addAll((Collection) arg); break;
            case 1: target.addAll((List) arg); break;
            case 2: target.add((String) arg); break;
            case 3: target.addAll((List) arg); break;
            case 4: target.add((VastBeacon) arg); break;
            case 5: IconParser.e(target, (Exception) arg); break;
            case 6: target.addAll((List) arg); break;
            case 7: ViewableImpressionParser.d(target, (Exception) arg); break;
            default: WrapperParser.d(target, (Exception) arg); break;
        }
    }
}
