/*
 * Keeps every app-facing marker, polyline, polygon and circle in an insertion-ordered map, keyed
 * by the app object and valued by the engine's object, so removals and click callbacks can
 * translate between the two. The add methods call the subclass draw hook first and store its
 * result. The remove methods drop the entry and erase only when one was found, so removing twice,
 * or removing an object this engine does not hold, does nothing. Subclasses report engine events
 * through the protected on methods, which look up the app objects and call the registered
 * listeners. Map clicks pass through weighted MapClickListeners launched in scope.
 */
package pl.norririo.mapEngine.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.circle.Circle
import pl.norririo.mapEngine.circle.CircleOptions
import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.mapEngine.layer.MapLayerPoi
import pl.norririo.mapEngine.listeners.ClusterFinishedListener
import pl.norririo.mapEngine.listeners.MapClickListener
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerCreateInfo
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polygon.Polygon
import pl.norririo.mapEngine.polygon.PolygonOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.polyline.PolylineType

/**
 * Keeps the app's markers, lines, areas and circles next to the engine's own objects for them,
 * and routes the engine's clicks back to the app's listeners. Subclasses draw and erase.
 */
abstract class BaseMapEngine<Icon, EnginePolygon, EnginePolyline, EngineCircle, EngineMarker> : MapEngine<Icon>() {
    /**
     * Scope the click-listener chain is launched in, needed because MapClickListener.onClick
     * suspends.
     */
    abstract val scope: CoroutineScope

    var clusterFinishedListener: ClusterFinishedListener? = null
    /**
     * Only stored here; the subclass decides when to run them.
     */
    protected val onMapMoveListeners = mutableListOf<() -> Unit>()
    protected val onMapIdleListeners = mutableListOf<() -> Unit>()
    /** Click listeners, asked from the highest weight down until one consumes the click. */
    protected val listeners = mutableListOf<MapClickListener>()

    /**
     * Keyed by the app Marker, whose equality is by id. The value keeps the engine marker, which
     * is needed to erase it and to match clicks.
     */
    private val markers = linkedMapOf<Marker, MarkerCreateInfo<EngineMarker, Icon>>()
    private val polylines = linkedMapOf<Polyline, EnginePolyline>()
    private val polygons = linkedMapOf<Polygon, EnginePolygon>()
    /**
     * Protected, unlike the other object maps, so subclasses can reach the engine circles
     * directly.
     */
    protected val circles = linkedMapOf<Circle, EngineCircle>()

    /**
     * A single replaceable listener next to the list below. A plain marker click calls both.
     */
    private var markerClickListener: ((Marker) -> Unit)? = null
    private val markerClickListeners = mutableListOf<(Marker) -> Unit>()
    private var markerDraggedListener: ((Marker) -> Unit)? = null
    private val polylinesClickListeners = mutableListOf<(List<Polyline>, LatLng) -> Unit>()
    private var polylinesClickListener: ((List<Polyline>, LatLng) -> Unit)? = null
    /**
     * Polygons have only this single replaceable listener, with no list.
     */
    private var polygonsClickListener: ((List<Polygon>, LatLng) -> Unit)? = null
    private val clusterClickListeners = mutableListOf<(Pair<Marker, Cluster<*>>) -> Unit>()
    private val clusterItemClickListeners = mutableListOf<(Pair<Marker, ClusterItem>) -> Unit>()

    protected abstract fun drawMarker(markerOptions: MarkerOptions<Icon>): MarkerCreateInfo<EngineMarker, Icon>
    protected abstract fun createEngineMarker(markerInfo: MarkerCreateInfo<EngineMarker, Icon>): Marker
    protected abstract fun eraseMarker(marker: EngineMarker)
    protected abstract fun drawPolyline(polylineOptions: PolylineOptions): EnginePolyline
    protected abstract fun erasePolyline(polyline: EnginePolyline, type: PolylineType)
    protected abstract fun drawPolygon(polygonOptions: PolygonOptions): EnginePolygon
    protected abstract fun erasePolygon(polygon: EnginePolygon)
    protected abstract fun drawCircle(circleOptions: CircleOptions): EngineCircle
    protected abstract fun eraseCircle(circle: EngineCircle)

    /** Weight of the engine's own feature-click listener among the click listeners. */
    protected open fun getMapFeatureWeight(): Int = 10

    /**
     * Draw first, then wrap: createEngineMarker needs the engine's info, and that info is stored
     * under the returned Marker.
     */
    override fun addMarker(markerOptions: MarkerOptions<Icon>): Marker {
        val info = drawMarker(markerOptions)
        val marker = createEngineMarker(info)
        markers[marker] = info
        return marker
    }

    override fun removeMarker(marker: Marker) {
        // remove returns null for a marker not held here, so nothing is erased in that case.
        markers.remove(marker)?.let { eraseMarker(it.marker) }
    }

    override fun removeAllMarkers() {
        // Erases each engine marker before clearing the map, so none stays drawn without an entry.
        markers.values.forEach { eraseMarker(it.marker) }
        markers.clear()
    }

    override fun addPolyline(options: PolylineOptions): Polyline {
        // Built the same way as addPolygon, with removePolyline passed as its callback.
        val polyline = Polyline(options, ::removePolyline)
        polylines[polyline] = drawPolyline(options)
        return polyline
    }

    override fun removePolyline(polyline: Polyline) {
        // The polyline's type goes to erasePolyline along with the engine object.
        polylines.remove(polyline)?.let { erasePolyline(it, polyline.type) }
    }

    override fun addPolygon(options: PolygonOptions): Polygon {
        // Polygon.remove calls this callback with itself, so polygon.remove() ends up in
        // removePolygon here.
        val polygon = Polygon(options, ::removePolygon)
        polygons[polygon] = drawPolygon(options)
        return polygon
    }

    override fun removePolygon(polygon: Polygon) {
        polygons.remove(polygon)?.let { erasePolygon(it) }
    }

    override fun addCircle(options: CircleOptions): Circle {
        // Circle uses identity equality, so only this exact instance can later remove the drawn
        // circle.
        val circle = Circle(options)
        circles[circle] = drawCircle(options)
        return circle
    }

    override fun removeCircle(circle: Circle) {
        circles.remove(circle)?.let { eraseCircle(it) }
    }

    override fun addOnMapClickListener(listener: (LatLng) -> Boolean) {
        // Wrapped with weight 0, below the feature weight of 10 from getMapFeatureWeight. These
        // listeners are therefore asked after any higher-weight ones, and only if none of those
        // consumed the click.
        listeners.add(MapClickListener(0) { listener(it) })
    }

    override fun addOnMapMoveListener(listener: () -> Unit) {
        onMapMoveListeners.add(listener)
    }

    override fun addOnMapIdleListener(listener: () -> Unit) {
        onMapIdleListeners.add(listener)
    }

    override fun setOnMarkerClickListener(listener: (Marker) -> Unit) {
        markerClickListener = listener
    }

    override fun addOnMarkerClickListener(listener: (Marker) -> Unit) {
        markerClickListeners.add(listener)
    }

    override fun setOnMarkerDraggedListener(listener: (Marker) -> Unit) {
        markerDraggedListener = listener
    }

    override fun setOnPolylinesClickListener(listener: (List<Polyline>, LatLng) -> Unit) {
        polylinesClickListener = listener
    }

    override fun addOnPolylinesClickListener(listener: (List<Polyline>, LatLng) -> Unit) {
        polylinesClickListeners.add(listener)
    }

    override fun setOnPolygonsClickListener(listener: (List<Polygon>, LatLng) -> Unit) {
        polygonsClickListener = listener
    }

    override fun addOnClusterClickListener(listener: (Pair<Marker, Cluster<*>>) -> Unit) {
        clusterClickListeners.add(listener)
    }

    override fun addOnClusterItemClickListener(listener: (Pair<Marker, ClusterItem>) -> Unit) {
        clusterItemClickListeners.add(listener)
    }

    /** Asks the click listeners from the highest weight down until one consumes the click. */
    protected fun executeClickListeners(latLng: LatLng) {
        // Sorts a copy, so listeners added while the chain runs are not asked about this click.
        // sortedByDescending is stable, so equal weights keep their insertion order.
        val ordered = listeners.sortedByDescending { it.weight }
        // Launched because onClick suspends, so this method returns before any listener has run.
        scope.launch {
            for (listener in ordered) {
                // For example, with weights 10 and 0, if the weight-10 listener returns true, the
                // weight-0 listener is never asked.
                if (listener.onClick(latLng)) break
            }
        }
    }

    /** A marker standing for a cluster reports the cluster (or its one item); any other, itself. */
    protected fun onMarkerClicked(engineMarker: EngineMarker) {
        // Clicks on engine markers that were not added through addMarker are ignored.
        val marker = findMarker(engineMarker) ?: return
        // A Cluster in the marker's tag marks a cluster marker. Any other tag, or no tag, counts
        // as a plain marker.
        val cluster = marker.tag as? Cluster<*>
        when {
            cluster == null -> {
                markerClickListener?.invoke(marker)
                markerClickListeners.forEach { it(marker) }
            }
            // A one-item cluster is reported as its single item. This matches IconGenerator, which
            // gives such a cluster the item's own icon.
            cluster.items.size == 1 -> clusterItemClickListeners.forEach { it(marker to cluster.items[0]) }
            else -> clusterClickListeners.forEach { it(marker to cluster) }
        }
    }

    /** The dragged marker is reported at its new position. */
    protected fun onMarkerDragged(engineMarker: EngineMarker, latLng: LatLng) {
        // Unknown engine markers are ignored, as they are for clicks.
        val old = findMarker(engineMarker) ?: return
        // The entry must be replaced, because Marker is immutable and the stored key has to carry
        // the new position.
        val info = markers.remove(old) ?: return
        // Keeps the old id, so the new Marker equals the old one, but it moves to the end of the
        // insertion order.
        val moved = Marker(latLng, old.height, old.width, old.anchorType, old.tag, old.id)
        markers[moved] = info
        markerDraggedListener?.invoke(moved)
    }

    protected fun onPolylinesClicked(enginePolylines: List<EnginePolyline>, latLng: LatLng) {
        // Maps engine objects back to app Polylines with a linear scan. Engine objects not drawn
        // here are dropped, and if none is ours, no listener is called.
        val clicked = polylines.filterValues { it in enginePolylines }.keys.toList()
        if (clicked.isEmpty()) return
        polylinesClickListener?.invoke(clicked, latLng)
        polylinesClickListeners.forEach { it(clicked, latLng) }
    }

    protected fun onPolygonsClicked(enginePolygons: List<EnginePolygon>, latLng: LatLng) {
        // Same lookup as for polylines. A click that matches none of our polygons calls nothing.
        val clicked = polygons.filterValues { it in enginePolygons }.keys.toList()
        if (clicked.isEmpty()) return
        polygonsClickListener?.invoke(clicked, latLng)
    }

    /** A point of the map's own layers was clicked; nothing here takes it, so the click goes on. */
    protected fun onMapLayerPoiClicked(poi: MapLayerPoi): Boolean = false

    /**
     * Linear search over all markers, comparing engine markers with ==.
     */
    private fun findMarker(engineMarker: EngineMarker): Marker? =
        markers.entries.firstOrNull { it.value.marker == engineMarker }?.key
}
