package reflect.cache

import java.lang.reflect.Method

// Holds a group of up to three reflectively resolved methods.
object MethodCache {

    class MethodGroup(
        @JvmField val first: Method?,
        @JvmField val second: Method?,
        @JvmField val third: Method?
    )

    @JvmField
    val EMPTY = MethodGroup(null, null, null)

    /**
     * Null until a group is stored, which keeps it apart from EMPTY, whose three methods are all
     * null.
     */
    @JvmField
    var cached: MethodGroup? = null
}
