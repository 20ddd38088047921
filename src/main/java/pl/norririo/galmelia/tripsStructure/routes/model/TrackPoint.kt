package pl.norririo.galmelia.tripsStructure.routes.model

import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.tripsCommon.point.RoutePoint

/** One point of a stored route's track; time counts from the route's first point. */
data class TrackPoint(
    override val position: LatLngAlt,
    override val time: Duration,
    val serverId: Int = 0,
    val recordedTripServerId: Int = 0,
) : RoutePoint {
    constructor(serverId: Int, position: LatLngAlt, timestamp: Duration, recordedTripServerId: Int) :
        this(position, timestamp, serverId, recordedTripServerId)
}
