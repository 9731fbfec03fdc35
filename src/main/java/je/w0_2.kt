/*
 * A no-argument function returning null, with one shared instance b.
 */
package je

class w0_2 : Function0<Any?> {

    override fun invoke(): Any? {
        return null
    }

    companion object {
        @JvmField
        val b: w0_2 = w0_2()
    }
}
