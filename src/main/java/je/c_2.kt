/*
 * Implements a_2 over Long, and its method a always returns null.
 */
package je

class c_2 : a_2<Long> {
    override fun a(): Any? = null
}
