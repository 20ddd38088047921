package pl.norririo.library.findRoutePanelUiLibrary.topPanel

import routing.points.RoutingPoint

/** A point of the panel that has a position, with its label's index (which marker it gets). */
data class FindRouteSketchPoint(
    val findRoutePoint: RoutingPoint,
    val index: Int
)

/**
 * The points chosen so far and how many labels still have none. It becomes a
 * [FindRouteSpecification] once every label has a point and there are at least two.
 */
data class FindRouteSpecificationSketch(
    val sketchPoints: List<FindRouteSketchPoint>,
    val unfilledPoints: Int
) {
    fun asFinalSpecification(): FindRouteSpecification? =
        if (unfilledPoints == 0 && sketchPoints.size >= 2) {
            FindRouteSpecification(sketchPoints.map { it.findRoutePoint })
        } else {
            null
        }
}
