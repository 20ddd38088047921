/*
 * Turns a list of KML coordinates into a RouteDetailDescription for a route loaded from a file.
 * convert reads the points once to get the start point, the total distance and the elevation gain
 * and loss. It fills every other Route field with fixed defaults and wraps each point as a
 * RoutePoint with zero time. The result carries an empty waypoint list.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.distance.calculateDistances
import pl.norririo.library.route.elevation.RouteElevation
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.point.RoutePoint
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

class KmlToRouteConverter(private val fileName: String, private val points: List<LatLngAlt>) {

    fun convert(): RouteDetailDescription {
        // Empty input leaves the start as null. Otherwise only the first point's latitude and
        // longitude are kept, so the start has no altitude, unlike the per-point positions built
        // below.
        val startPoint = points.firstOrNull()?.let {
            BaseLatLngAlt(
                it.latitude,
                it.longitude
            )
        }
        val elevation = RouteElevation.fromTrace(points)
        // The property initializers of this object run once, when it is constructed, so distance
        // and elevation are computed here and not on every read.
        val route = object : Route {
            override val startLatLngAlt: LatLngAlt? = startPoint
            override val avgSpeed: Double = 0.0
            override val location: String? = null
            override val description: String = ""
            override val distance: Distance = points.calculateDistances().totalDistance
            override val duration: Duration = 0.seconds
            override val elevationGain: Distance = elevation.elevationUp
            override val elevationLoss: Distance = elevation.elevationDown
            override val name: String = fileName
            override val slug: String = ""
            override val score: Double = 0.0
            // addDate and lastUpdateDate both hold the moment convert runs, taken by two separate
            // Date() calls.
            override val addDate: Date = Date()
            override val activityType: ActivityType = ActivityType.OTHER
            override val owner: GalmeliaUser? = null
            override val thumbId: RouteThumb = RouteThumb.None
            override val lastUpdateDate: Date = Date()
            override val creationDate: Date? = null
            override val isPublic: Boolean = false
            override val recommended: Boolean = false
            override val isOfficialTrail: Boolean = false
            override val routeType: RouteType = RouteType.LoadedFromFile()
        }
        // Every point keeps its altitude and gets a zero duration as its time, so the list has the
        // same order and size as points.
        val routePoints = points.map {
            object : RoutePoint {
                override val position: LatLngAlt = BaseLatLngAlt(it.latitude, it.longitude, it.altitude)
                override val time: Duration = 0.seconds
            }
        }
        // The second argument is the waypoint list, which stays empty for a route read from a
        // file.
        return RouteDetailDescription(RouteWithPoints(route, routePoints), listOf())
    }
}
