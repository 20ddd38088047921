package pl.norririo.mapEngine.listeners

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapEngine.marker.Marker

/** Told which markers are left on the map after a clustering pass. */
interface ClusterFinishedListener {
    fun clusteringFinished(remainingMarkers: List<Marker>)
}

/**
 * A map click listener. Listeners with a higher [weight] are asked first; the first that returns
 * true consumes the click.
 */
class MapClickListener(
    val weight: Int,
    val onClick: suspend (LatLng) -> Boolean
)

interface MoveGestureListener {
    fun onMoveBegin(pointersCount: Int)

    /** True consumes the move, so the map does not pan. */
    fun onMove(pointersCount: Int): Boolean

    fun onMoveEnd(pointersCount: Int)
}

interface RotateGestureListener {
    fun onGestureStart()
    fun onRotate()
    fun onGestureEnd()

    fun onRotateBegin(pointersCount: Int) = onGestureStart()
    fun onRotate(pointersCount: Int) = onRotate()
    fun onRotateEnd(pointersCount: Int) = onGestureEnd()
}
