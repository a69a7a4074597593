package collections

import androidx.collection.ArrayMap

/** A small map built from pairs (util.collections.PairMaps.pairsToMap). */
typealias PairMap<K, V> = ArrayMap<K, V>
