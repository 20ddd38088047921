/*
 * Adapts a stamp to a clustering item; coordinates and the id-only cache key are read from the
 * stamp on each access.
 */
package pl.norririo.galmelia.stamps.map

import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.galmelia.stamps.stamp.Stamp

class StampMapItem(val stamp: Stamp) : ClusterItem {

    override val iconCacheKey: String get() = stamp.id.asString()

    override val latitude: Double get() = stamp.position.latitude

    override val longitude: Double get() = stamp.position.longitude

}
