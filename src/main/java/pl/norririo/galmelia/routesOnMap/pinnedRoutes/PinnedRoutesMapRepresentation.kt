/*
 * Keeps two polyline layers on the map, the pinned routes and the highlighted selection, each with
 * a key of what it last drew. Repeated draws with equal input therefore do nothing. Each polyline
 * carries its PinnedRoute as tag, which the click listener uses to map tapped traces back to
 * routes. clearRoutes drops both layers and their keys, so the next draw calls redraw.
 */
package pl.norririo.galmelia.routesOnMap.pinnedRoutes

import android.graphics.Bitmap
import pl.norririo.androidMapEngine.cloud.CloudContainer
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.color.toAndroidColor
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.routesOnMap.selectedRoute.SelectedRoute
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.tripsCommon.R
import pl.norririo.galmelia.tripsCommon.databinding.CloudTripBinding
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute

/**
 * Draws the routes pinned to the map (planned and community), in their colours and trace types,
 * either normally or see-through, and the selected routes highlighted with the name cloud of the
 * one tapped. A list equal to the one drawn last is not drawn again.
 */
class PinnedRoutesMapRepresentation(
    private val cloudContainer: CloudContainer,
    private val listener: PinnedRoutesOnMapListener,
    private val onMapClick: (LatLng) -> Unit
) {
    /**
     * Polylines now on the map for the pinned routes; all are removed from the engine before each
     * redraw.
     */
    private val routePolylines = mutableListOf<Polyline>()
    /**
     * Cache values of the drawn routes, in order, paired with the transparent flag; null means
     * nothing is drawn, so the next drawRoutes always draws.
     */
    private var drawnRoutes: Pair<List<Int>, Boolean>? = null

    private val selectedPolylines = mutableListOf<Polyline>()
    /**
     * The last selection with its invisible flag. It is null after clearSelection, so even a call
     * with no selection then goes through.
     */
    private var drawnSelection: Pair<List<SelectedRoute>?, Boolean>? = null

    /**
     * The cloud group is made and bound once; its name text and click are refilled for each
     * selection.
     */
    private val cloudGroup = cloudContainer.createCloudGroup(R.layout.cloud_trip, TAG)
    private val cloudBinding = CloudTripBinding.bind(cloudGroup.containerView)

    /** Taps on pinned traces go to the listener; taps on the map itself to onMapClick. */
    fun initClickListener(mapboxView: MapboxView) {
        // Runs when the map is ready; each call adds another pair of listeners to the engine.
        mapboxView.postOnMap { engine ->
            engine.addOnPolylinesClickListener { polylines, point ->
                val routes = polylines.mapNotNull { it.options.tag as? PinnedRoute }.distinct()
                if (routes.isNotEmpty()) listener.onClickInTrace(routes, point)
            }
            engine.addOnMapClickListener {
                onMapClick(it)
                // Returning false leaves the map click unconsumed by this listener.
                false
            }
        }
    }

    fun drawNormalRoutes(engine: MapEngine<Bitmap>, routes: List<PinnedRoute>) = drawRoutes(engine, routes, false)

    fun drawTransparentRoutes(engine: MapEngine<Bitmap>, routes: List<PinnedRoute>) = drawRoutes(engine, routes, true)

    /** Highlights the selected routes; while invisible they and their cloud are not shown. */
    fun drawSelectedRoute(engine: MapEngine<Bitmap>, selectedRoutes: List<SelectedRoute>?, invisible: Boolean) {
        // Equality is the SelectedRoute data-class equals plus the flag, so a new list with equal
        // content is not redrawn.
        if (drawnSelection == (selectedRoutes to invisible)) return
        clearSelection(engine)
        drawnSelection = selectedRoutes to invisible
        // The key is stored before this return, so an identical invisible or empty call later is
        // skipped too.
        if (invisible || selectedRoutes.isNullOrEmpty()) return
        selectedRoutes.forEach { selected ->
            selectedPolylines += engine.addPolyline(
                polylineOptions(selected.route, selected.color.colorValue, SELECTED_WIDTH, PolylineType.Normal(above = true))
            )
        }
        // The cloud goes to the first route with a tap point; routes picked without one are
        // highlighted but get no cloud. E.g. [A(null), B(p)] shows B's name at p.
        selectedRoutes.firstOrNull { it.clickPoint != null }?.let { selected ->
            cloudBinding.cloudTripName.text = selected.route.name
            cloudBinding.root.onClick { listener.onClickInCloud(selected.route) }
            // The !! holds because firstOrNull matched only a non-null clickPoint.
            cloudContainer.showCloud(cloudGroup, selected.clickPoint!!)
        }
    }

    fun clearRoutes(engine: MapEngine<Bitmap>) {
        routePolylines.forEach { engine.removePolyline(it) }
        routePolylines.clear()
        drawnRoutes = null
        clearSelection(engine)
    }

    private fun drawRoutes(engine: MapEngine<Bitmap>, routes: List<PinnedRoute>, transparent: Boolean) {
        // Routes are compared by getCacheValue, not full equality. So the same list switched
        // between normal and transparent is redrawn, while routes with equal cache values are not.
        val key = routes.map { it.getCacheValue() } to transparent
        if (drawnRoutes == key) return
        routePolylines.forEach { engine.removePolyline(it) }
        routePolylines.clear()
        drawnRoutes = key
        routes.forEach { route ->
            val color = route.color.toAndroidColor()
            // Keeps the RGB bits and swaps the alpha byte for 0x66, e.g. 0xFF3366CC becomes
            // 0x663366CC.
            val shown = if (transparent) (color and 0x00FFFFFF) or (TRANSPARENT_ALPHA shl 24) else color
            routePolylines += engine.addPolyline(polylineOptions(route, shown, ROUTE_WIDTH, route.traceType.toPolylineType()))
        }
    }

    /**
     * Runs before every selection redraw, so the cloud is hidden even when the new selection shows
     * it again right after.
     */
    private fun clearSelection(engine: MapEngine<Bitmap>) {
        selectedPolylines.forEach { engine.removePolyline(it) }
        selectedPolylines.clear()
        drawnSelection = null
        cloudContainer.hideCloud(cloudGroup)
    }

    private fun polylineOptions(route: PinnedRoute, color: Int, width: Float, type: PolylineType) =
        PolylineOptions().apply {
            addPoints(route.routeWithPoints.points.map { it.position })
            this.color = color
            this.width = width
            this.type = type
            // The route as tag is what initClickListener reads back on taps.
            tag = route
        }

    private fun RouteOnMapTraceType.toPolylineType(): PolylineType = when (this) {
        RouteOnMapTraceType.Solid -> PolylineType.Normal(above = false)
        RouteOnMapTraceType.Dashed -> PolylineType.Dashed
        RouteOnMapTraceType.Dotted -> PolylineType.Dotted()
        RouteOnMapTraceType.Squared -> PolylineType.Squared
    }

    private companion object {
        const val TAG = "PINNED_ROUTE"
        const val ROUTE_WIDTH = 4f
        const val SELECTED_WIDTH = 7f
        const val TRANSPARENT_ALPHA = 0x66
    }
}
