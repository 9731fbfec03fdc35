/*
 * Read-only list of enum constants that calls the provider on first access and keeps the array in
 * a volatile cache. Lookups use the element's ordinal as an index and compare by identity, so
 * contains and indexOf cost one array read.
 */
package enums.values

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(val valuesProvider: () -> Array<T>) : AbstractList<T>(),
    Serializable {
    val values: Array<T>
        get() = cachedValues ?: valuesProvider().also { cachedValues = it }

    override val size: Int get() = values.size

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return values.getOrNull(ordinal) === element
    }

    override fun get(index: Int): T {
        val entries = values
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (values.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Only the slot at the element's ordinal is checked, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    @Volatile
    var cachedValues: Array<T>? = null
}
