/*
 * Holds every field of a Route as a data-class property, so any Route, including an anonymous one
 * such as the one mapToRoute returns, can become a value that supports copy and equality. The
 * secondary constructor reads each property of the given route once and passes them on in the
 * primary constructor's order.
 */
package pl.norririo.galmelia.tripsCommon.route

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteThumb
import pl.norririo.galmelia.userAccount.user.GalmeliaUser

/** A route's fields as plain values, so that a copy can change one of them (e.g. the route type). */
data class BaseRoute(
    override val addDate: Date,
    override val avgSpeed: Double,
    override val description: String,
    override val elevationGain: Distance,
    override val elevationLoss: Distance,
    override val owner: GalmeliaUser?,
    override val slug: String,
    override val isPublic: Boolean,
    override val activityType: ActivityType,
    override val startLatLngAlt: LatLngAlt?,
    override val name: String,
    override val thumbId: RouteThumb,
    override val score: Double,
    override val recommended: Boolean,
    override val isOfficialTrail: Boolean,
    override val distance: Distance,
    override val duration: Duration,
    override val creationDate: Date?,
    override val lastUpdateDate: Date?,
    override val routeType: RouteType,
    override val location: String?,
) : Route {
    /**
     * Arguments are positional, so they must keep the primary constructor's order; swapping two of
     * the same type, such as elevationGain and elevationLoss or creationDate and lastUpdateDate,
     * would still compile.
     */
    constructor(route: Route) : this(
        route.addDate, route.avgSpeed, route.description, route.elevationGain, route.elevationLoss, route.owner,
        route.slug, route.isPublic, route.activityType, route.startLatLngAlt, route.name, route.thumbId, route.score,
        route.recommended, route.isOfficialTrail, route.distance, route.duration, route.creationDate,
        route.lastUpdateDate, route.routeType, route.location,
    )
}
