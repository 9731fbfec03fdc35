/*
 * Declares a suspending emit that takes one value of type T.
 */
package je

interface b_2<T> {
    suspend fun emit(value: T)
}
