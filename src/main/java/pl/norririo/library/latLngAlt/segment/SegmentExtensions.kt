/*
 * Builds consecutive segments from a point list and searches them for the segment and the point
 * nearest to a position, and also exposes path simplification. findClosestPoint relies on
 * findClosestSegment, then rechecks that segment's foot and endpoints.
 */
package pl.norririo.library.latLngAlt.segment

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.algorithms.RamerDouglasPeuckerAlghoritm
import pl.norririo.library.units.distance.Distance

/**
 * Each segment's index is the position of its start point; fewer than two points give an empty
 * list.
 */
fun List<LatLngAlt>.getSegments(): List<Segment> {
    val result = mutableListOf<Segment>()
    for (i in 0..this.size - 2) {
        result.add(Segment(i, this[i], this[i + 1]))
    }
    return result
}

fun List<LatLngAlt>.findClosestSegment(position: LatLng): Segment? {
    val segments = this.getSegments()
    val perpendicularPointBySegment = segments
        .map { segment -> segment to segment.calculatePerpendicularPointOnSegment(position) }
        .filter { it.second != null }
    val segmentStart = segments.minByOrNull { it.start.distanceToPoint(position) }
    val segmentEnd = segments.minByOrNull { it.end.distanceToPoint(position) }
    val segmentPerpendicularPoint = perpendicularPointBySegment.minByOrNull { it.second!!.distanceToPoint(position) }?.first
    // Three candidates compete: the segment with the nearest start, the one with the nearest end,
    // and the one with the nearest in-bounds perpendicular foot; on equal distances the earlier
    // candidate wins.
    val listOfPossible = listOf<Pair<Distance?, Segment?>>(
        segmentStart?.start?.distanceToPoint(position) to segmentStart,
        segmentEnd?.end?.distanceToPoint(position) to segmentEnd,
        segmentPerpendicularPoint?.calculatePerpendicularPoint(position)
            ?.distanceToPoint(position) to segmentPerpendicularPoint
    ).filter { it.first != null }.filter { it.second != null }
    return listOfPossible.minByOrNull { pair: Pair<Distance?, Segment?> ->
        pair.first!!
    }?.second
}

fun List<LatLngAlt>.findClosestPoint(position: LatLng): LatLng? {
    // The segment may have been picked by an endpoint, so its foot can be null and is then
    // filtered out.
    val segment = this.findClosestSegment(position) ?: return null
    val perpendicular = segment.calculatePerpendicularPointOnSegment(position)
    val listOfPossible = listOf<Pair<Distance?, LatLng?>>(
        perpendicular?.distanceToPoint(position) to perpendicular,
        segment.start.distanceToPoint(position) to segment.start,
        segment.end.distanceToPoint(position) to segment.end
    ).filter { it.first != null }.filter { it.second != null }
    return listOfPossible.minByOrNull { it.first!! }?.second
}

/**
 * Both simplifiers delegate to the Ramer-Douglas-Peucker class with a default tolerance of 0.0001.
 */
fun List<LatLng>.simplifyPathWithoutAltitude(epsilon: Double = 0.0001): List<LatLng> =
    RamerDouglasPeuckerAlghoritm().simplifyPath(this, epsilon)

fun List<LatLngAlt>.simplifyPathWithAltitude(epsilon: Double = 0.0001): List<LatLngAlt> =
    RamerDouglasPeuckerAlghoritm().simplifyPathWithAltitude(this, epsilon)
