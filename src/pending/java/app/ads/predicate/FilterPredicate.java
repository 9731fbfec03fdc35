/*
 * A predicate whose test is fixed by kind at construction. Kind 0 compares the stored target
 * string with the tested value using equals. Every other kind passes the target as a UbId and the
 * value as AdMarkup to UbCache.b.
 */
package app.ads.predicate;

import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Object target;

    public FilterPredicate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean test(Object def) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                // With kind 0 a null tested value gives false, while a null target throws
                // NullPointerException.
                return ((String) target).equals((String) def);
            default:
                return UbCache.b((UbId) target, (AdMarkup) def);
        }
    }
}
