package pl.norririo.galmelia.tripsDomain.request

import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.filter.RouteSort

/** One query for a page of community routes. */
data class RouteRequest(
    val fetchFullInfo: Boolean,
    val query: String?,
    val page: Int,
    val loop: Boolean,
    val galmeliaRecommended: Boolean,
    val officialTrail: Boolean,
    val routeSort: RouteSort,
    val score: Int?,
    val radiusFilter: RadiusFilter?,
    val radiusMin: Distance?,
    val distanceFrom: Distance?,
    val distanceTo: Distance?,
    val activityType: ActivityType?,
    val mapBounds: MapBounds?,
)
