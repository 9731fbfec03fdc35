/*
 * Declares a no-argument action that may throw any exception.
 */
package app.functional;

public interface ThrowingAction<T1, T2> {

    void perform() throws Exception;
}
