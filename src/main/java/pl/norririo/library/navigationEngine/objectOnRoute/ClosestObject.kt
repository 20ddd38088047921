/*
 * Picks, once at construction, the analyzed route point closest ahead of the user by route
 * percent. getClosestOrLastIndex falls back to the last index when every point lies behind the
 * user.
 */
package pl.norririo.library.navigationEngine.objectOnRoute

import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.pointOnRoute.AnalyzedPointOnRoute

class ClosestObject(
    private val userLocation: LocationOnRoute,
    private val points: List<AnalyzedPointOnRoute>
) {
    /**
     * The scan starts at 100 percent, so a point beyond that mark is never picked.
     */
    private var minimumPercent = PercentOfRoute(100.0)

    var closestIndex = -1
        private set

    init {
        points.forEachIndexed(::process)
    }

    private fun process(index: Int, onRoute: AnalyzedPointOnRoute) {
        if (isClosestNext(onRoute)) {
            closestIndex = index
            minimumPercent = onRoute.percentOfRoute
        }
    }

    fun getClosestOrLastIndex(): Int {
        if (points.isEmpty()) return -1
        if (closestIndex != -1) return closestIndex
        if (points.last().percentOfRoute < userLocation.locationPercent) {
            return points.lastIndex
        }
        return closestIndex
    }

    /**
     * The <= lets a later point at an equal percent win, e.g. with the user at 40 and points at 50
     * and 45, index 1 is chosen.
     */
    private fun isClosestNext(onRoute: AnalyzedPointOnRoute): Boolean {
        return onRoute.percentOfRoute > userLocation.locationPercent &&
            onRoute.percentOfRoute <= minimumPercent
    }
}
