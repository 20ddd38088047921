/*
 * Shows the user's own points as clustered markers on a Mapbox map. Each point is wrapped in an
 * item that the cluster group places; the icon generator draws single items with their category's
 * vector pin and draws clusters in the default cluster style. Listeners are added through
 * postOnMap: item taps go to onMyPointClick, taps on clusters holding these items zoom in, and
 * each camera idle is passed to the group. show skips a list equal to the last one and otherwise
 * reclusters in the lifecycle scope.
 */
package pl.norririo.galmelia.trips.detail.map.myPoints

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.androidMapEngine.clustering.ClusterIconProvider
import pl.norririo.androidMapEngine.clustering.ClusterIconStyle
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterGroup
import pl.norririo.mapEngine.clustering.ClusterGroupTag
import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.mapEngine.clustering.icon.IconGenerator
import pl.norririo.mapEngine.clustering.renderer.DefaultClusterRenderer
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.coreAndroid.extensions.getBitmapFromVectorDrawable
import pl.norririo.galmelia.myMap.mapper.mapToUserPoiCategory
import pl.norririo.galmelia.point.MyMapPoint

/**
 * The user's own points on a map, each drawn with its category's pin and clustered where they
 * crowd. A tapped point is handed to onMyPointClick with its marker; a tapped cluster zooms in.
 */
class MyPointsMapWidget(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    mapboxView: MapboxView,
    private val onMyPointClick: (Pair<Marker, MyMapPoint>) -> Unit
) {
    private data class MyPointItem(val point: MyMapPoint) : ClusterItem {
        /**
         * Points with the same icon name give the same key.
         */
        override val iconCacheKey: String get() = point.icon.name
        override val latitude: Double get() = point.position.latitude
        override val longitude: Double get() = point.position.longitude
    }

    private val iconGenerator = object : IconGenerator<MyPointItem, Bitmap>() {
        private val clusterIcons = ClusterIconProvider(context, ClusterIconStyle.default)

        override suspend fun getClusterIcon(cluster: Cluster<MyPointItem>): Bitmap = clusterIcons.getIcon(cluster)

        override suspend fun getClusterItemIcon(clusterItem: MyPointItem): Bitmap =
            context.getBitmapFromVectorDrawable(clusterItem.point.icon.mapToUserPoiCategory().resourceId)
    }

    private val clusterGroup = ClusterGroup(
        mapboxView,
        DefaultClusterRenderer(mapboxView, iconGenerator),
        ClusterGroupTag("my_points")
    )

    /** The points last handed in, so an unchanged list is not clustered again. */
    private var shownPoints: List<MyMapPoint>? = null

    init {
        mapboxView.postOnMap { engine ->
            engine.addOnClusterItemClickListener { (marker, item) ->
                if (item is MyPointItem) onMyPointClick(marker to item.point)
            }
            // A cluster zooms in only if it holds at least one MyPointItem; this listener ignores
            // any other cluster.
            engine.addOnClusterClickListener { (marker, cluster) ->
                if (cluster.items.any { it is MyPointItem }) engine.zoomTo(marker.position, 2.0)
            }
            // onCameraIdle is a suspend call, so it runs in a coroutine launched from the
            // listener.
            engine.addOnMapIdleListener {
                lifecycleScope.launch { clusterGroup.onCameraIdle() }
            }
        }
    }

    /**
     * accountPhoto is taken for the callers; the points are drawn with their category pins.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadMyPoints(myPoints: List<MyMapPoint>, accountPhoto: Photo) = show(myPoints)

    fun clearMyPoints() = show(emptyList())

    private fun show(myPoints: List<MyMapPoint>) {
        // Lists are compared by value, element by element, so passing an equal list again does no
        // work. The first call always passes because shownPoints starts as null, and clearMyPoints
        // does nothing when the shown list is already empty.
        if (myPoints == shownPoints) return
        shownPoints = myPoints
        lifecycleScope.launch { clusterGroup.clusterItems(myPoints.map { MyPointItem(it) }) }
    }
}
