/*
 * Declares a single method a that returns a nullable value.
 */
package je

interface a_2<T> {
    fun a(): Any?
}
