/*
 * Implements b_2 with an emit that ignores its value and returns.
 */
package je

class z_2 : b_2<Any?> {
    override suspend fun emit(value: Any?) {}
}
