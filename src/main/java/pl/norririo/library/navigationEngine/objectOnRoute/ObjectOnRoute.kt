/*
 * Wraps a positioned object with its percent along the route and exposes the object's coordinates
 * through delegation. from computes each percent, sorts the objects in ascending order and links
 * every entry to later objects lying within a given distance. Visited checkpoints and the arrival
 * flag are then updated from outside, through these links.
 */
package pl.norririo.library.navigationEngine.objectOnRoute

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.NavigationCalculator
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.pointOnRoute.Checkpoint
import pl.norririo.library.units.distance.Distance

data class ObjectOnRoute<ObjType : LatLngAlt> internal constructor(
    val obj: ObjType,
    val percentOfRoute: PercentOfRoute,
    val visitedCheckpoints: MutableSet<Checkpoint> = mutableSetOf()
): LatLngAlt by obj {

    companion object {
        fun <ObjType : LatLngAlt> from(
            objects:  List<ObjType>,
            calculator: NavigationCalculator,
            minDistanceForRelated: Distance
        ) : List<ObjectOnRoute<ObjType>> {
            // apply returns the sorted list itself, so the links are built between the same
            // ordered instances that are returned.
            return objects
                .map {
                    ObjectOnRoute(
                        obj = it,
                        percentOfRoute = calculator.getPercent(it)
                    )
                }
                .sortedBy { it.percentOfRoute }
                .apply { forEach { setRelatedObjects(it, this, minDistanceForRelated) } }
        }

        private fun <ObjType: LatLngAlt> setRelatedObjects(
            current: ObjectOnRoute<ObjType>,
            list: List<ObjectOnRoute<ObjType>>,
            minimumDistanceForRelatedAttractions: Distance
        ) {
            // Only objects strictly further along the route are related, so links point forward
            // and objects at an equal percent are not linked to each other.
            val relatedList = list
                .filter { it.percentOfRoute > current.percentOfRoute }
                .filter { it.obj.distanceToPoint(current.obj) < minimumDistanceForRelatedAttractions }
            current.relatedObjects = relatedList
        }
    }

    /**
     * Combines the three constructor values. relatedObjects and the arrival flag are declared in
     * the body, so they take no part in hashing or in the generated equality.
     */
    override fun hashCode(): Int {
        var result = obj.hashCode()
        result = 31 * result + percentOfRoute.hashCode()
        result = 31 * result + visitedCheckpoints.hashCode()
        return result
    }

    internal var userDidArrivedAtObj: Boolean = false
    var relatedObjects: List<ObjectOnRoute<ObjType>> = emptyList()
}
