/*
 * A route is a list of points with altitude that can be measured and sliced by index, and it is
 * serialized through RouteSerializer.
 */
package pl.norririo.library.route.trace

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

@Serializable(with = RouteSerializer::class)
interface Route {
    val points: List<LatLngAlt>

    fun calculateLength(): Distance = LatLng.calculateLength(points)

    /**
     * The range is inclusive and subList's end is exclusive, so both branches add one: 2..4 yields
     * the points at 2, 3 and 4.
     */
    fun part(range: IntRange) = points.subList(
        /* fromIndex = */ range.first,
        /* toIndex = */ if (range.last == points.lastIndex) range.last + 1 else range.last + 1
    )

    companion object {

        fun create(points: List<LatLngAlt>): Route =
            object : Route {
                override val points = points
            }
    }
}
