package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import kotlinx.serialization.Serializable
import routing.points.RoutingPoint

/**
 * Specification that gives enough data to find a
 * route.
 *
 * Specification is created out of [FindRouteSpecificationSketch]
 * once it is ready. It guarantees that there are at least two points
 * so the route can be found.
 */
@Serializable
class FindRouteSpecification(val points: List<RoutingPoint>) {

    init {
        // check throws IllegalStateException for fewer than two points, so every built
        // specification can be routed.
        check(points.size >= 2)
    }

    /** A route can be asked for only between at least two different places; else it is too short. */
    fun isValid(): Boolean = points.map { it.position.latitude to it.position.longitude }.distinct().size >= 2
}
