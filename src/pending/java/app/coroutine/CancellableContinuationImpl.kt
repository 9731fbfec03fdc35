/*
 * Keeps a continuation's state in one volatile field that is changed only by compare-and-set
 * through stateUpdater. cancel replaces any state except completed with cancelled. tryResume
 * records proposed updates in a growing list and returns 3, 2 or 1 for completed, cancelled or
 * recorded, and trySelect turns that code into a boolean.
 */
package app.coroutine

import app.concurrent.DispatchedTask
import app.core.AbstractContinuation
import app.core.OnCancellation
import app.core.OpDescriptor
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

internal class CancellableContinuationImpl<R> : AbstractContinuation(), SuspendContinuation<R>, OnCancellation  {

  override val context: CoroutineContext?
    get() = null

  @Volatile
  private var state: Any? = null

  override fun invoke (cause: Throwable?) {
    cancel (cause);
  }

  inner class CancelledState {

  }

  override fun cancel(cause: Throwable?) {
    var state: Any?
    var update: Any?
    while (true) {
      state = stateUpdater.get(this)
      // Completed is final, so cancel never overwrites it.
      if (state === ContinuationStates.STATE_COMPLETED) return
      update = ContinuationStates.STATE_CANCELLED
      while (true) {
        // If the CAS fails but the field still holds the value just read, the same CAS is retried;
        // if another thread changed the field, the inner loop breaks and the outer loop re-reads
        // it.
        val updated = if (!stateUpdater.compareAndSet(this, state, update)) {
          if (stateUpdater.get(this) === state) continue
          false
        } else {
          true
        }
        if (updated) {
          return
        }
        break
      }
    }
  }

  // Returns 3 if already completed, 2 if cancelled, 1 once proposedUpdate has been recorded.
  fun tryResume(proposedUpdate: Any?): Int {
    var state: Any?
    var update: Any?
    while (true) {
      state = stateUpdater.get(this)
      // Another operation holds the state, so this spins until it is replaced.
      if (state is OpDescriptor) continue
      if (state == ContinuationStates.STATE_COMPLETED || state is CancellableContinuationImpl<*>.CancelledState) return 3
      if (state == ContinuationStates.STATE_CANCELLED) return 2
      if (state == ContinuationStates.STATE_REG) {
        update = listOf(proposedUpdate)

        val updated = if (!stateUpdater.compareAndSet(this, state, update)) {
          if (stateUpdater.get(this) === state) continue
          false
        } else {
          true
        }

        if (!updated) {
          continue
        }

        return 1
      } else if (state is List<*>) {
        // Later updates copy the list and append, so [a] becomes a new list [a, b]; the old list
        // is never mutated, and a lost CAS leaves it intact.
        update = ArrayList<Any?>(state.size + 1).apply {
          addAll(state)
          add(proposedUpdate)
        }

        val updated = if (!stateUpdater.compareAndSet(this, state, update)) {
          if (stateUpdater.get(this) === state) continue
          false
        } else {
          true
        }

        if (!updated) {
          continue
        }

        return 1

      } else {
        throw IllegalStateException("Unexpected state: $state")
      }
    }
  }

override fun trySelect(idempotent: Any?, token: Any?): Boolean {
    return tryResume(idempotent) == 1
  }

  companion object {

  /**
   * Field updater over the private state field; the name string must match the property name
   * exactly.
   */
  @JvmField
  internal val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
    CancellableContinuationImpl::class.java,
    Any::class.java,
    "state"
  ) as AtomicReferenceFieldUpdater<CancellableContinuationImpl<*>, Any?>
  }

  override fun dispatchResume(task: DispatchedTask<*>, mode: Int) {
  }
}
