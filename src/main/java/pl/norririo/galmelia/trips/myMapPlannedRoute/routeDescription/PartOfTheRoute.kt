/*
 * A named, coloured index range of a route trace, with its start position, points and bounds.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.presentationUtils.color.Color

class PartOfTheRoute(
    val text: String,
    val range: IntRange,
    val color: Color,
) {
    /**
     * E.g. range 10..20 on whole 0..40: 10/40*100 = 25.0 percent.
     */
    fun startPercentageOn(wholeRange: IntRange) = (range.first - wholeRange.first).toDouble() / (wholeRange.last - wholeRange.first) * 100.0

    /**
     * subList's end is exclusive, so adding 1 keeps range.last.
     */
    fun of(trace: List<LatLngAlt>) = trace.subList(range.first, range.last + if (range.last == trace.lastIndex) 1 else 1)

    fun boundsOf(trace: List<LatLngAlt>) = MapBounds.create(of(trace))
}
