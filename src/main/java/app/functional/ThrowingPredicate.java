/*
 * Declares a no-argument boolean check that may throw any exception.
 */
package app.functional;

public interface ThrowingPredicate<T> {

    boolean test() throws Exception;
}
