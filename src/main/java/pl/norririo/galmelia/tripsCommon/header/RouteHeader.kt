/*
 * Defines the read-only fields that a route list row needs, leaving the track out; only
 * elevationGain has a default, null, so implementers may skip it.
 */
package pl.norririo.galmelia.tripsCommon.header

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.route.RouteType

/**
 * What a list shows of a route, without its track.
 */
interface RouteHeader {
    val activityType: ActivityType
    val startLatLngAlt: LatLngAlt?
    val name: String
    val thumbId: RouteThumb
    val score: Double
    val recommended: Boolean
    val isOfficialTrail: Boolean
    val distance: Distance
    val duration: Duration
    val creationDate: Date?
    val lastUpdateDate: Date?
    val routeType: RouteType
    /**
     * RouteBinder shows a null location as an empty place.
     */
    val location: String?
    val elevationGain: Distance?
        get() = null
}
