/*
 * Groups route track headers with the total number of routes.
 */
package pl.norririo.galmelia.tripsRepository.route

import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader

class TripsRequest(
    val headers: List<RouteTrackHeader>,
    val totalRoutesSize: Int
)
