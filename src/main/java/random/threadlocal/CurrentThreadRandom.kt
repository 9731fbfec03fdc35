/*
 * Kotlin Random backed by ThreadLocalRandom.current(), which is fetched on every call, so each
 * call uses the generator of the thread that makes it. The ranged overloads go straight to
 * ThreadLocalRandom's bounded methods.
 */
package random.threadlocal

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.base.AbstractRandom

class CurrentThreadRandom : AbstractRandom() {

    override val javaRandom: Random get() = ThreadLocalRandom.current()

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int =  ThreadLocalRandom.current().nextInt(from, until)
}
