/*
 * Closed int range with step 1, built on IntProgression, which supplies first and last. Any range
 * whose first exceeds its last is empty. All empty ranges compare equal and hash to -1, so they
 * match EMPTY (1..0).
 */
package ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }

    fun contains(value: Int): Boolean {
        return first <= value && value <= last
    }

    fun start(): Int {
        return first
    }

    public override fun isEmpty(): Boolean {
        return first > last
    }

    public override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            if (this.isEmpty() && other.isEmpty()) return true
            return first == other.first && last == other.last
        }
        return false
    }

    public override fun hashCode(): Int {
        // For example, 2..5 hashes to 31*2+5 = 67.
        return if (isEmpty()) -1 else 31 * first + last
    }

    public override fun toString(): String {
        return StringBuilder().append(first).append("..").append(last).toString()
    }
}
