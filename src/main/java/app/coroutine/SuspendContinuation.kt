/*
 * Declares a continuation with an optional coroutine context and a trySelect attempt that reports
 * success.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

internal interface SuspendContinuation<R> {
  val context: CoroutineContext?

    fun trySelect(idempotent: Any?, token: Any?): Boolean
}
