/*
 * Holds the full data for one route's detail view as a data class that implements Route. Several
 * Route properties are getters that hand back constructor fields under other names, so both names
 * always give the same value. The map trace is built from the points, and navigation is produced
 * from that trace with the given configuration and waypoints.
 */
package pl.norririo.galmelia.trips.detail.data

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.tripsCommon.point.RoutePoint
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the whole
 * points list. When not passed, traceColor is null and traceStyle is Solid.
 */
data class DetailRoute(
    override val addDate: Date,
    override val owner: GalmeliaUser?,
    override val description: String,
    override val elevationGain: Distance,
    override val elevationLoss: Distance,
    override val avgSpeed: Double,
    override val isPublic: Boolean,
    override val slug: String,
    override val activityType: ActivityType,
    val position: LatLngAlt?,
    override val name: String,
    val thumbPhoto: RouteThumb,
    override val score: Double,
    val isRecommended: Boolean,
    val isOfficialRoute: Boolean,
    override val distance: Distance,
    override val duration: Duration,
    val city: String?,
    val modificationDate: Date?,
    override val routeType: RouteType,
    val points: List<RoutePoint>,
    val traceColor: Color? = null,
    val traceStyle: RouteOnMapTraceType = RouteOnMapTraceType.Solid,
) : Route {

    // The route header's names for the fields above
    override val startLatLngAlt: LatLngAlt? get() = position
    override val thumbId: RouteThumb get() = thumbPhoto
    override val recommended: Boolean get() = isRecommended
    override val isOfficialTrail: Boolean get() = isOfficialRoute
    override val location: String? get() = city
    /**
     * Returns addDate, so it is never null even though the type allows null.
     */
    override val creationDate: Date? get() = addDate
    /**
     * Is null whenever no modificationDate was given.
     */
    override val lastUpdateDate: Date? get() = modificationDate

    /**
     * Builds a new list on each read, keeping the order and count of points: three points give
     * three positions.
     */
    val trace: List<LatLngAlt> get() = points.map(RoutePoint::position)

    // Delegates to the top-level generateNavigation in TripDetailData.kt
    suspend fun generateNavigation(
        navigationConfiguration: NavigationConfiguration,
        wayPoints: List<WayPoint>,
    ): RouteForNavigation? = trace.generateNavigation(navigationConfiguration, wayPoints)
}
