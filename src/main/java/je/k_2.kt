/*
 * Implements a_2 over Int, and its method a always returns null.
 */
package je

class k_2 : a_2<Int> {
    override fun a(): Any? = null
}
