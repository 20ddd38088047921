/*
 * Draws clusters as map markers and remembers which marker belongs to each cluster so they can be
 * removed later. renderNew picks an anchor, builds marker options from the cluster's position and
 * generated icon, adds the marker through the engine, and stores the marker with its options in a
 * concurrent map. remove looks clusters up in that map and takes their markers off the map view,
 * so a cluster must be rendered before it can be removed.
 */
package pl.norririo.mapEngine.clustering.renderer

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlin.time.Duration.Companion.seconds
import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.mapEngine.clustering.icon.IconGenerator
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.mapView.MapView
import pl.norririo.mapEngine.marker.AnchorType
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions

class DefaultClusterRenderer<Item : ClusterItem, Icon>(
    val mapView: MapView<Icon>,
    val iconGenerator: IconGenerator<Item, Icon>,
) : ClusterRenderer<Item, Icon> {
    /**
     * Default AnchorType for markers.
     */
    public var default: AnchorType = AnchorType.ANCHORED

    /**
     * Rendering an equal cluster again replaces the stored pair, and the earlier marker is no
     * longer tracked.
     */
    internal val clusterMarkers = ConcurrentHashMap<Cluster<Item>, Pair<Marker, MarkerOptions<Icon>>>()

    val steps = 15

    val duration = 0.25.seconds

    override suspend fun remove(clustersToRemove: List<Cluster<Item>>) {
        coroutineScope {
            // Clusters with no stored marker are skipped.
            clustersToRemove.forEach { cluster ->
                clusterMarkers.remove(cluster)?.let { (marker, _) -> mapView.removeMarker(marker) }
            }
        }
    }

    override suspend fun renderNew(
        clusters: List<Cluster<Item>>,
        engine: MapEngine<Icon>,
    ) {
        clusters.forEach { cluster -> renderNew(cluster, engine) }
    }

    override suspend fun renderNew(
        cluster: Cluster<Item>,
        engine: MapEngine<Icon>,
    ) {
        // Single-item clusters use the configurable anchor, groups are centered
        val type = if (cluster.items.size == 1) default else AnchorType.CENTERED
        // When no icon is generated, nothing is added or recorded.
        iconGenerator.getIcon(cluster)?.let { result ->
            val options =
                MarkerOptions(
                    cluster.position,
                    result,
                    type,
                    cluster,
                    viewKey = cluster.iconKey,
                )
            val marker = engine.addMarker(options)
            clusterMarkers[cluster] = marker to options
        }
    }
}
