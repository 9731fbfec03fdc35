/*
 * Implements a_2 over Int, and its method a always returns null.
 */
package je

class i_2 : a_2<Int> {
    override fun a(): Any? = null
}
