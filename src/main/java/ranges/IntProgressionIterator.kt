/*
 * Yields start, start+step and so on until it returns last, tracking in remaining whether that
 * final value is still due. A progression with start past last for the step's sign reports no
 * elements.
 */
package ranges

import kotlin.collections.IntIterator

class IntProgressionIterator(start: Int, private val last: Int, private val step: Int) : IntIterator() {
    private var next = 0
    private var remaining = false

    init {
        if (step > 0) {
            remaining = start <= last
            // When the progression is empty, next is set to last, so a call to nextInt takes the
            // last-value branch and throws.
            next = if (remaining) start else last
        } else {
            remaining = start >= last
            next = if (remaining) start else last
        }
    }

    override fun hasNext(): Boolean {
        return remaining
    }

    public override fun nextInt(): Int {
        val value = next
        // last must be reachable from start in whole steps, because only next == last ends the
        // iteration. For example, start 1, last 7 and step 3 yield 1, 4 and 7.
        if (value == last) {
            if (!remaining) {
                throw NoSuchElementException()
            }
            remaining = false
        } else {
            next += step
        }
        return value
    }
}
