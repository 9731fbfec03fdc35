/*
 * A map base whose size is read from AtomicSizeMap's counter via sizeUpdater, and whose keys and
 * entries each build a new MappedSet view on every call.
 */
package ke

import java.util.AbstractMap
import maps.AtomicSizeMap
import maps.EntryFactory
import maps.KeyFactory

abstract class MapViewBase<K, V : Any> : AbstractMap<K, V>() {
  final override val size: Int
    get() {
      // The cast throws ClassCastException unless the subclass is an AtomicSizeMap.
      val map = this as AtomicSizeMap<K, V>
      return AtomicSizeMap.sizeUpdater.get(map)
    }
  final override val keys: MutableSet<K>
    get() {
      val map = this as AtomicSizeMap<K, V>
      return map.MappedSet<K>(KeyFactory.INSTANCE)
    }
  final override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
    get() {
      val map = this as AtomicSizeMap<K, V>
      return map.MappedSet<MutableMap.MutableEntry<K, V>>(EntryFactory.INSTANCE)
    }
}
