/*
 * Implements b_2 with an emit that always throws NullPointerException.
 */
package je

class x0_2 : b_2<Any?> {

    override suspend fun emit(value: Any?) {
        throw NullPointerException()
    }
}
