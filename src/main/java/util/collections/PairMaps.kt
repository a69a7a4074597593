/*
 * Builds a presized ArrayMap from the pairs in order; on a duplicate key, the later pair's value
 * wins.
 */
package util.collections

import androidx.collection.ArrayMap

object PairMaps {
    @JvmStatic
    fun <K, V> pairsToMap(vararg pairs: Pair<K, V>): ArrayMap<K, V> {
        val map = ArrayMap<K, V>(pairs.size)
        pairs.forEach {
            map[it.first] = it.second
        }
        return map
    }
}
