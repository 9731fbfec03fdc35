/*
 * Holds shared marker objects that continuation code compares against its state field to tell
 * registered, completed, cancelled and no-result apart.
 */
package app.coroutine

import com.google.android.gms.internal.ads.o4_2

object ContinuationStates {
  private val emptyFunction: (Any?, Any?, Any?) -> Any? = { _, _, _ -> null }

  @JvmField
  val STATE_REG = o4_2("STATE_REG", 3)

  @JvmField
  val STATE_COMPLETED = o4_2("STATE_COMPLETED", 3)

  @JvmField
  val STATE_CANCELLED = o4_2("STATE_CANCELLED", 3)

  @JvmField
  val NO_RESULT = o4_2("NO_RESULT", 3)
}
