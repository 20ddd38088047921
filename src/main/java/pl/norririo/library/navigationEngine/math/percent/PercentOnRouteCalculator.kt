/*
 * Maps positions to their percent along the route and percents to distances.
 */
package pl.norririo.library.navigationEngine.math.percent

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.units.distance.Distance

interface PercentOnRouteCalculator {
    fun getPercent(latLngAlt: LatLngAlt): PercentOfRoute
    /**
     * Wraps the LatLng with LatLngAlt.create, so an implementation need only supply the LatLngAlt
     * overload.
     */
    fun getPercent(latLng: LatLng): PercentOfRoute = getPercent(LatLngAlt.create(latLng))
    fun getDistance(percentOfRoute: PercentOfRoute): Distance
}
