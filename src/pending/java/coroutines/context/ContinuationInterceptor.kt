/*
 * A context element, found through its companion Key, that wraps continuations and gets wrapped
 * ones back for release.
 */
package coroutines.context

public interface ContinuationInterceptor : CoroutineContext.Element {

    companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)
    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

}
