/*
 * Tags a point's location with one of two kinds that differ only by type; both carry a LatLngAlt.
 */
package pl.norririo.galmelia.wayPoints.addPoint.viewData

import pl.norririo.library.latLngAlt.LatLngAlt

internal sealed class PositionType(val location: LatLngAlt) {
    class UserPosition(location: LatLngAlt) : PositionType(location)
    class PositionOnMap(location: LatLngAlt) : PositionType(location)
}
