/*
 * Abstract contract that every map engine implements; the app talks only to this type.
 * cameraPosition is a property view over getCameraPosition and is read fresh on each access. Two
 * camera helpers are built on updateCamera: a sequence chains each next update into the previous
 * update's onFinished callback, and zoomTo reads the current zoom once and adds to it. The
 * addOnMoveGestureListener extension adapts a single start callback to the three-method
 * MoveGestureListener.
 */
package pl.norririo.mapEngine.engine

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.mapEngine.cameraUpdate.CameraPosition
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.CameraUpdateListener
import pl.norririo.mapEngine.cameraUpdate.CameraUpdateSequence
import pl.norririo.mapEngine.circle.Circle
import pl.norririo.mapEngine.circle.CircleOptions
import pl.norririo.mapEngine.clustering.Cluster
import pl.norririo.mapEngine.clustering.ClusterItem
import pl.norririo.mapEngine.listeners.MoveGestureListener
import pl.norririo.mapEngine.listeners.RotateGestureListener
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.mapEngine.marker.MarkerOptions
import pl.norririo.mapEngine.polygon.Polygon
import pl.norririo.mapEngine.polygon.PolygonOptions
import pl.norririo.mapEngine.polyline.Polyline
import pl.norririo.mapEngine.polyline.PolylineOptions
import pl.norririo.mapEngine.tile.MapTile

/**
 * What the app asks of a map, whatever draws it: markers, lines, areas and circles, tiles, the
 * camera, gestures and listeners. [Icon] is the engine's marker image type.
 */
abstract class MapEngine<Icon> {
    /**
     * JvmName stops this getter from clashing on the JVM with getCameraPosition, which has the
     * same signature.
     */
    @get:JvmName("currentCameraPosition")
    val cameraPosition: CameraPosition get() = getCameraPosition()

    abstract fun getCameraPosition(): CameraPosition
    abstract fun getVisibleBounds(): MapBounds

    abstract fun addMarker(markerOptions: MarkerOptions<Icon>): Marker
    abstract fun removeMarker(marker: Marker)
    abstract fun removeAllMarkers()
    abstract fun updateMarker(marker: Marker, options: MarkerOptions<Icon>): Boolean

    abstract fun addPolyline(options: PolylineOptions): Polyline
    abstract fun removePolyline(polyline: Polyline)

    abstract fun addPolygon(options: PolygonOptions): Polygon
    abstract fun removePolygon(polygon: Polygon)

    abstract fun addCircle(options: CircleOptions): Circle
    abstract fun removeCircle(circle: Circle)

    abstract fun addTile(mapTile: MapTile, atIndex: Int = 0)
    abstract fun setTile(mapTile: MapTile)
    abstract suspend fun addTileSuspend(mapTile: MapTile, atIndex: Int = 0)
    abstract fun removeTile(mapTile: MapTile)
    abstract suspend fun removeTileSuspend(mapTile: MapTile)

    /**
     * onFinished is what updateCamera(sequence) uses to start the next update.
     */
    abstract fun updateCamera(cameraPositionUpdate: CameraPositionUpdate, onFinished: (() -> Unit)? = null)
    abstract fun updateCamera(cameraPositionUpdate: CameraPositionUpdate, cameraUpdateListener: CameraUpdateListener)

    /** Runs the updates in order, each once the previous has finished. */
    open fun updateCamera(sequence: CameraUpdateSequence) {
        // run(index + 1) is called from the finish callback, not directly. For example, with three
        // updates, run(0) starts update 0, its callback runs run(1) and then run(2), and run(3)
        // finds nothing and stops. If an implementation never calls onFinished, the remaining
        // updates never start.
        fun run(index: Int) {
            val update = sequence.updates.getOrNull(index) ?: return
            updateCamera(update) { run(index + 1) }
        }
        // An empty sequence does nothing.
        run(0)
    }

    /** Centers on [position], zooming in by [zoomBy]. */
    open fun zoomTo(position: LatLng, zoomBy: Double) {
        // For example, zoom 12.5 with zoomBy 2 targets 14.5, and a negative zoomBy zooms out. The
        // move animates with the default duration and zero padding.
        updateCamera(CameraPositionUpdate.ToPointZoom(position, cameraPosition.zoom + zoomBy))
    }

    abstract fun showUserLocationMarker(markerColor: Int? = null, markerIcon: Int? = null, showBearing: Boolean = false)

    abstract fun setZoomGesturesEnabled(enabled: Boolean)
    abstract fun setTiltGesturesEnabled(enabled: Boolean)
    abstract fun setScrollGesturesEnabled(enabled: Boolean)
    abstract fun setRotateGesturesEnabled(enabled: Boolean)
    abstract fun addOnMoveGestureListener(onMoveGestureListener: MoveGestureListener)
    abstract fun addOnRotateGestureListener(onRotateGestureListener: RotateGestureListener)

    /**
     * Returning true consumes the click, as with MapClickListener.
     */
    abstract fun addOnMapClickListener(listener: (LatLng) -> Boolean)
    abstract fun addOnMapMoveListener(listener: () -> Unit)
    abstract fun addOnMapIdleListener(listener: () -> Unit)
    /**
     * set methods replace one listener and add methods append to a list. BaseMapEngine calls both
     * kinds.
     */
    abstract fun setOnMarkerClickListener(listener: (Marker) -> Unit)
    abstract fun addOnMarkerClickListener(listener: (Marker) -> Unit)
    abstract fun setOnMarkerDraggedListener(listener: (Marker) -> Unit)
    abstract fun setOnPolylinesClickListener(listener: (List<Polyline>, LatLng) -> Unit)
    abstract fun addOnPolylinesClickListener(listener: (List<Polyline>, LatLng) -> Unit)
    abstract fun setOnPolygonsClickListener(listener: (List<Polygon>, LatLng) -> Unit)
    abstract fun addOnClusterClickListener(listener: (Pair<Marker, Cluster<*>>) -> Unit)
    abstract fun addOnClusterItemClickListener(listener: (Pair<Marker, ClusterItem>) -> Unit)
}

/** Calls [onMoveStarted] when the user starts moving the map. */
fun MapEngine<*>.addOnMoveGestureListener(onMoveStarted: () -> Unit) {
    addOnMoveGestureListener(object : MoveGestureListener {
        // Only the start of the move is reported. onMove returns false, so the map still pans.
        override fun onMoveBegin(pointersCount: Int) = onMoveStarted()
        override fun onMove(pointersCount: Int): Boolean = false
        override fun onMoveEnd(pointersCount: Int) {}
    })
}
