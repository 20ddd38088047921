/*
 * Pairs a route object with its current distance from the user. Through updateState, it records
 * which checkpoints and which arrival that distance triggers. Each update goes to the object and
 * is copied to its directly related objects, so nearby later objects count as reached together.
 */
package pl.norririo.library.navigationEngine.objectOnRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.units.distance.Distance

data class ObjectOnRouteInRelationToLocation<ObjType: LatLngAlt>(
    val objOnRoute: ObjectOnRoute<ObjType>,
    /**
     * Distance between userLocation and objOnRoute.obj
     */
    val distanceToLocation: Distance
) {

    fun isAheadOf(other: PercentOfRoute): Boolean {
        return objOnRoute.percentOfRoute > other
    }

    fun updateState(navigationConfiguration: NavigationConfiguration) {
        updateCheckpoints(
            checkpoints = navigationConfiguration.pointsOnMapConfiguration.checkpoints,
        )
        updateArrivedAt(
            arriveAtMargin = navigationConfiguration.arriveAtMargin
        )
    }

    private fun updateCheckpoints(checkpoints: List<Checkpoint>) {
        // A checkpoint counts once the distance falls strictly below its own distance. At 300 m,
        // checkpoints of 500 m and 100 m yield only the 500 m one.
        val newVisitedCheckpoints = checkpoints
            .filter { it !in objOnRoute.visitedCheckpoints }
            .filter { distanceToLocation < it.distance }
        objOnRoute.visitedCheckpoints.addAll(newVisitedCheckpoints)
        objOnRoute.relatedObjects.forEach {
            it.visitedCheckpoints.addAll(newVisitedCheckpoints)
        }
    }

    private fun updateArrivedAt(arriveAtMargin: Distance) {
        // The flag is only ever set to true here and is never cleared.
        if (!objOnRoute.userDidArrivedAtObj && distanceToLocation < arriveAtMargin) {
            objOnRoute.userDidArrivedAtObj = true
            objOnRoute.relatedObjects.forEach { objectOnRoute ->
                objectOnRoute.userDidArrivedAtObj = true
            }
        }
    }

}
