/*
 * Has the same paging fields as RoutePage, but each entry on the page is a RouteTrackHeader.
 */
package pl.norririo.galmelia.tripsDomain.model

import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader

data class RouteTrackPage(
    val currentPage: Int,
    val pageCount: Int,
    val tripOnPageCount: Int,
    val totalTripsCount: Int,
    val tripsOnPage: List<RouteTrackHeader>
)
