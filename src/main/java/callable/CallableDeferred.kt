package callable

import java.util.concurrent.Callable
import reactive.Deferred

/**
 * A Deferred that runs its callable each time the result is asked for.
 */
class CallableDeferred<T>(private val callable: Callable<T>) : Deferred<T> {
    override fun getResult(): T = callable.call()
}
