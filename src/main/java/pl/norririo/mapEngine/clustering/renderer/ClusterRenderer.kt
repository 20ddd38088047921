/*
 * Interface for drawing and removing cluster markers. ClusterGroup passes it only the clusters
 * that changed since the last render.
 */
package pl.norririo.mapEngine.clustering.renderer

import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.mapEngine.engine.MapEngine

/** Draws clusters as markers and takes them down again. */
interface ClusterRenderer<Item : ClusterItem, Icon> {
    /**
     * Receives clusters that were shown before but are missing from the new result.
     */
    suspend fun remove(clustersToRemove: List<Cluster<Item>>)
    suspend fun renderNew(clusters: List<Cluster<Item>>, engine: MapEngine<Icon>)
    suspend fun renderNew(cluster: Cluster<Item>, engine: MapEngine<Icon>)
}
