/*
 * Cuts a trace down to the stretch the camera sees. It keeps the points from the first to the last
 * one inside the camera bounds, and adds one neighbouring point on each side.
 */
package pl.norririo.library.navigationViewLibrary.map

import com.mapbox.geojson.Point
import com.mapbox.maps.CoordinateBounds
import pl.norririo.library.latLngAlt.LatLng

internal class TraceInCameraBoundsCreator(
    private val cameraBounds: CoordinateBounds,
    private val trace: List<LatLng>
) {
    /**
     * Returns the part of the trace visible in the camera bounds, extended by one
     * neighbouring point on each side (when such a point exists).
     */
    fun create(): List<LatLng> {
        val pointsInsideBounds = trace.withIndex()
            .mapNotNull { (index, point) ->
                index.takeIf {
                    cameraBounds.contains(
                        Point.fromLngLat(
                            point.longitude,
                            point.latitude
                        ), false
                    )
                }
            }

        // With no point inside, the fallbacks cover the whole trace; an empty trace gives the
        // range 0 until 0.
        val endIndex = (pointsInsideBounds.maxOrNull() ?: trace.lastIndex).inc()
        val startIndex = pointsInsideBounds.minOrNull() ?: 0

        val traceWithinBounds = trace
            .subList(
                fromIndex = startIndex,
                toIndex = endIndex.coerceAtMost(trace.size)
            )

        // The neighbours are null at the ends of the trace, or when no point is inside. For
        // example, if indices 1 and 2 of five points are inside, the result is points 0 to 3.
        val endPoint = pointsInsideBounds.maxOrNull()?.inc()
            ?.let { trace.getOrNull(it) }
        val startPoint = pointsInsideBounds.minOrNull()?.dec()
            ?.let { trace.getOrNull(it) }

        return traceWithinBounds.toMutableList().also { list ->
            startPoint?.let { list.add(0, it) }
            endPoint?.let { list.add(list.size, it) }
        }
    }
}
