/*
 * Bundles a route's trace, attractions and instructions; the calculator is built from the trace on
 * first use, then reused.
 */
package pl.norririo.library.navigationEngine.model

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.NavigationCalculator

data class RouteForNavigation(
    val trace: List<LatLngAlt>,
    val attractions: List<NavigationAttraction>,
    val instructions: List<NavigationInstruction>
) {
    internal val calculator by lazy { NavigationCalculator.fromPoints(trace) }

    companion object
}
