package pl.norririo.galmelia.tripsCommon.header

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.route.RouteType

/** A route header held in memory; the last value is the route's exact start, when known. */
class SimpleRouteHeader(
    override val activityType: ActivityType,
    override val startLatLngAlt: LatLngAlt,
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
    val exactPosition: LatLngAlt?,
    override val elevationGain: Distance? = null,
) : RouteHeader
