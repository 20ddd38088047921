/*
 * Finds the point on a trace nearest a tap by dropping a perpendicular onto the closest segment,
 * and accepts it only within a distance that depends on zoom.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.map

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestSegment

class TouchCalculator(private val points: List<LatLngAlt>) {

    fun onTouch(position: LatLng, zoom: Double): LatLngAlt? {
        val closestSegment = points.findClosestSegment(position)
        val point = closestSegment?.calculatePerpendicularPoint(position)
        val isClose = point.isCloseToTouch(position, zoom)
        return if (point != null && isClose) {
            // The result takes the altitude of the segment's start point.
            LatLngAlt.create(point, closestSegment!!.start.altitude)
        } else {
            null
        }
    }
}
