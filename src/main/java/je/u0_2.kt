/*
 * Implements a_2, and its method a always returns null here.
 */
package je

class u0_2 : a_2<Any?> {
    override fun a(): Any? = null
}
