/*
 * Declares a context as a keyed set of elements, where each Element is itself a context holding
 * one element.
 */
package coroutines.context

interface CoroutineContext {
    fun <R> fold(initial: R, operation: (R, Element) -> R): R
    operator fun <E : Element> get(key: Key<E>): E?
    fun minusKey(key: Key<*>): CoroutineContext
    operator fun plus(context: CoroutineContext): CoroutineContext

    interface Key<E : Element>
    interface Element : CoroutineContext {

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)

        @Suppress("UNCHECKED_CAST")
        override fun <E : Element> get(key: Key<E>): E? = if (this.key == key) this as E else null

        /**
         * Removing its own key gives EmptyCoroutineContext, and any other key leaves the element
         * as it is.
         */
        override fun minusKey(key: Key<*>): CoroutineContext = if (this.key == key) EmptyCoroutineContext else this

        /**
         * Folds the right context's elements in one by one: an element whose key already exists
         * replaces the old one, and any ContinuationInterceptor is moved to the outermost right
         * position. For example, A plus B with distinct keys and no interceptor gives
         * CombinedContext(A, B).
         */
        override fun plus(context: CoroutineContext): CoroutineContext =
            if (context === EmptyCoroutineContext) this else
                context.fold(this) { acc, element ->
                    val removed = acc.minusKey(element.key)
                    if (removed === EmptyCoroutineContext) element else {
                        val interceptor = removed[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(removed, element) else {
                            val left = removed.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                                CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }

        val key: Key<*>
    }
}
