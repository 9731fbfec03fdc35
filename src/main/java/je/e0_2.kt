/*
 * Implements b_2 with an emit that ignores its value and returns.
 */
package je

class e0_2<T> : b_2<Any?> {
    override suspend fun emit(value: Any?) {}
}
