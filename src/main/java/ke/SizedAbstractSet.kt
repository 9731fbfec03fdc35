/*
 * Makes subclasses of AbstractSet supply size and add themselves.
 */
package ke

import java.util.AbstractSet

abstract class SizedAbstractSet<E> : AbstractSet<E>() {
  abstract override val size: Int
  abstract override fun add(element: E): Boolean
}
