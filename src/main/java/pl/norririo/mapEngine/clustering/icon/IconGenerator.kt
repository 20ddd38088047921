package pl.norririo.mapEngine.clustering.icon

import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterItem

/** Icons for clusters: a single item gets its own icon, a group gets a cluster icon. */
abstract class IconGenerator<Item : ClusterItem, Icon> {
    abstract suspend fun getClusterIcon(cluster: Cluster<Item>): Icon

    abstract suspend fun getClusterItemIcon(clusterItem: Item): Icon?

    suspend fun getIcon(cluster: Cluster<Item>): Icon? =
        if (cluster.items.size == 1) getClusterItemIcon(cluster.items[0]) else getClusterIcon(cluster)
}
