/*
 * Builds the stretch of a route trace the user has already covered. It returns the trace points
 * before the closest segment, then that segment's start, then the user's perpendicular foot point
 * on it. It works from the location cached on the previous call, so the first call returns an
 * empty list.
 */
package pl.norririo.library.navigation.map

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.distance.Distance

internal class UserPolylineCreator(
    private val outOfRouteDistance: Distance

) {

    private var lastLocationCache: LatLngAlt? = null

    fun createPolyline(
        lastUserLocation: LocationState,
        trace: List<LatLngAlt>
    ): List<LatLng> {
        return try {
            val userLocation = if (lastUserLocation is LocationState.Success) {
                lastUserLocation.location.position
            } else null
            // The old value is read before being overwritten, so the polyline lags one call
            // behind; a non-Success state clears the cache.
            val lastLocation = lastLocationCache
            lastLocationCache = userLocation
            if (trace.size > 1 && lastLocation != null) {
                val segment = trace.findClosestSegment(lastLocation)
                    ?: return emptyList()
                val perpendicularPoint = segment.calculatePerpendicularPoint(lastLocation)
                // A foot point farther than outOfRouteDistance counts as off route and falls
                // through to an empty list.
                if (perpendicularPoint.distanceToPoint(lastLocation) <= outOfRouteDistance) {
                    return trace.subList(0, segment.index) + listOf(
                        segment.start,
                        perpendicularPoint
                    )
                }
            }
            emptyList()
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
