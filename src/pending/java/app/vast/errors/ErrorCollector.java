/*
 * A consumer that routes its argument into the target list by kind. Kinds 0 and 4 append a whole
 * list, and kinds 1 and 2 add a single ParseError. Kind 3 and any other kind pass the list and the
 * argument as an Exception to parser helpers.
 */
package app.vast.errors;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class ErrorCollector implements Consumer {

    public final List target;
    public final int kind;

    public ErrorCollector(List target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void accept(Object obj) {
        // An argument of the wrong type for its kind throws ClassCastException.
        switch (kind) {
            case 0: target.addAll((List) obj); break;
            case 1: target.add((ParseError) obj); break;
            case 2: target.add((ParseError) obj); break;
            case 3: InLineParser.n(target, (Exception) obj); break;
            case 4: target.addAll((List) obj); break;
            default: VerificationParser.g(target, (Exception) obj); break;
        }
    }
}
