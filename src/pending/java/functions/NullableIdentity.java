/*
 * Supplies a NullableFunction that returns its input unchanged, null included.
 */
package functions;

import com.smaato.sdk.core.util.fi.NullableFunction;

public final class NullableIdentity<T, R> {
    public static <T> NullableFunction<T, T> identity() {
        return value -> value;
    }
}
