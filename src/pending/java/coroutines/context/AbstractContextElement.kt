/*
 * A base class for context elements that take their key as a constructor argument.
 */
package coroutines.context

public abstract class AbstractContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
