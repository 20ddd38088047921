package pl.norririo.mapEngine.clustering

import pl.norririo.library.latLngAlt.LatLng

/** Something placed on the map that may be grouped with its neighbours. */
interface ClusterItem : LatLng {
    /** Items with the same key share one icon. */
    val iconCacheKey: String?
}

/** Items drawn as one marker at [position]. */
data class Cluster<Item : ClusterItem>(
    val position: LatLng,
    val items: List<Item>,
) {
    val iconKey: String
        get() = items.singleOrNull()?.iconCacheKey ?: "cluster_${items.size}"
}
