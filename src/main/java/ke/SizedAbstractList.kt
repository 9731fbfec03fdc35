/*
 * Makes subclasses of AbstractList supply size, add, removeAt and set themselves.
 */
package ke

import java.util.AbstractList

abstract class SizedAbstractList<E> : AbstractList<E>() {
  abstract override val size: Int
  abstract override fun add(index: Int, element: E)
  abstract override fun removeAt(index: Int): E
  abstract override fun set(index: Int, element: E): E
}
