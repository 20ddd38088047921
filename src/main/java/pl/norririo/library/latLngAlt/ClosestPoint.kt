package pl.norririo.library.latLngAlt

import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.library.units.distance.Distance

/**
 * The nearest point of a polyline: it lies between points closestLeftIndex and closestRightIndex,
 * at fraction of the way from the left one.
 */
data class ClosestPoint(
    val point: LatLng,
    val closestLeftIndex: Int,
    val closestRightIndex: Int,
    val fraction: Fraction,
    val distanceToSegment: Distance
) {
    constructor(
        closestPoint: LatLng,
        closestPointPreIndex: Int,
        closestPointPostIndex: Int,
        percentageBetween: Double,
        distanceToSegment: Distance
    ) : this(
        closestPoint,
        closestPointPreIndex,
        closestPointPostIndex,
        Fraction(percentageBetween.coerceIn(0.0, 1.0).toFloat()),
        distanceToSegment
    )

    /** The gap between the point and the polyline, as the route code names it. */
    val distanceToRoute: Distance get() = distanceToSegment
}
