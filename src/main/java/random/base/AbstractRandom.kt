/*
 * Adapts a java.util.Random to Kotlin's Random by forwarding each override to javaRandom.
 * Subclasses supply javaRandom, and it is read anew on every call, so a getter may return a
 * different generator each time.
 */
package random.base

import kotlin.random.Random

abstract class AbstractRandom(): Random() {
    abstract val javaRandom: java.util.Random

    override fun nextInt(): Int = javaRandom.nextInt()

    override fun nextInt(until: Int): Int = javaRandom.nextInt(until)

    override fun nextBits(bitCount: Int): Int {
        // This keeps the top bitCount bits of a 32-bit draw. The mask is all ones for bitCount
        // above 0 and zero for 0. For example, bitCount 8 shifts by 24 and yields 0..255.
        return (javaRandom.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    }

    override fun nextBoolean(): Boolean = javaRandom.nextBoolean()

    override fun nextBytes(array: ByteArray): ByteArray {
        javaRandom.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double = javaRandom.nextDouble()

    override fun nextFloat(): Float = javaRandom.nextFloat()

    override fun nextLong(): Long = javaRandom.nextLong()
}
