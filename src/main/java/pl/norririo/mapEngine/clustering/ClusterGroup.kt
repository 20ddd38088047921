package pl.norririo.mapEngine.clustering

import kotlin.coroutines.resume
import kotlin.math.PI
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.clustering.renderer.ClusterRenderer
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.mapView.MapView

/** Names one group of clustered items on a map. */
data class ClusterGroupTag(val name: String)

/**
 * Items drawn on a map in clusters: at the camera's zoom, items within one grid cell of
 * [CELL_SIZE_PX] screen pixels make one cluster when there are at least the minimum cluster size
 * of them, else each stands alone. The renderer draws them; a changed zoom clusters them anew.
 */
class ClusterGroup<Item : ClusterItem, Icon>(
    private val mapView: MapView<Icon>,
    private val renderer: ClusterRenderer<Item, Icon>,
    val tag: ClusterGroupTag,
) {
    private val lock = Mutex()
    private var items: List<Item> = emptyList()
    private var shown: List<Cluster<Item>> = emptyList()
    private var shownZoom: Int? = null
    private var minClusterSize = 2

    fun setMinClusterSize(size: Int) {
        minClusterSize = size
    }

    suspend fun clusterItems(items: List<Item>) = lock.withLock {
        this.items = items
        render(engine())
    }

    /** Clusters the items again when the zoom level changed since they were drawn. */
    suspend fun onCameraIdle() = lock.withLock {
        val engine = engine()
        if (floor(engine.cameraPosition.zoom).toInt() != shownZoom) render(engine)
    }

    private suspend fun engine(): MapEngine<Icon> = suspendCancellableCoroutine { continuation ->
        mapView.postOnMap { continuation.resume(it) }
    }

    private suspend fun render(engine: MapEngine<Icon>) {
        val zoom = floor(engine.cameraPosition.zoom).toInt()
        val clusters = cluster(items, zoom)
        renderer.remove(shown - clusters.toSet())
        renderer.renderNew(clusters - shown.toSet(), engine)
        shown = clusters
        shownZoom = zoom
    }

    internal fun cluster(items: List<Item>, zoom: Int): List<Cluster<Item>> {
        val cells = CELL_SIZE_PX / (TILE_SIZE_PX * 2.0.pow(zoom))
        return items.groupBy { item ->
            floor((item.longitude + 180) / 360 / cells) to floor(mercatorY(item.latitude) / cells)
        }.values.flatMap { group ->
            if (group.size < minClusterSize) group.map { Cluster(LatLng.create(it.latitude, it.longitude), listOf(it)) }
            else listOf(Cluster(LatLng.create(group.map { it.latitude }.average(), group.map { it.longitude }.average()), group))
        }
    }

    /** 0 at the top of the world map, 1 at the bottom. */
    private fun mercatorY(latitude: Double): Double {
        val radians = latitude.coerceIn(-85.0, 85.0) * PI / 180
        return (1 - ln(tan(PI / 4 + radians / 2)) / PI) / 2
    }

    private companion object {
        const val TILE_SIZE_PX = 256.0
        const val CELL_SIZE_PX = 80.0
    }
}
