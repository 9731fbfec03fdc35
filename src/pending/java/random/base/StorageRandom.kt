/*
 * Random whose javaRandom is fetched from its ImplStorage on every call.
 */
package random.base

import java.util.Random

class StorageRandom : AbstractRandom() {

    private val implStorage = ImplStorage()

    override val javaRandom: Random get() = implStorage.get()
}
