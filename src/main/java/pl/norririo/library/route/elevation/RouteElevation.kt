package pl.norririo.library.route.elevation

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

/**
 * Total climb and total descent along a route.
 */
data class RouteElevation(
    val elevationUp: Distance,
    val elevationDown: Distance
) {
    companion object {
        /** Every climb and drop between points of known altitude counts; none known gives zero. */
        fun fromTrace(trace: List<LatLngAlt>): RouteElevation =
            RouteElevationCalculator(0.meters, 0.meters).fromTraceOrNull(trace) ?: RouteElevation(0.meters, 0.meters)
    }
}
