/*
 * A key derived from a base key, where topmostKey follows base keys back to the first one that is
 * not such a key.
 */
package coroutines.context

public abstract class AbstractContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    public val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is AbstractContextKey<*, *>) baseKey.topmostKey else baseKey
}
