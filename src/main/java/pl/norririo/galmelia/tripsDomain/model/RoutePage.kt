/*
 * Holds one page of RouteHeader results with counts for the current page, the pages and the total
 * trips.
 */
package pl.norririo.galmelia.tripsDomain.model

import pl.norririo.galmelia.tripsCommon.header.RouteHeader

data class RoutePage(
    val currentPage: Int,
    val pageCount: Int,
    val tripOnPageCount: Int,
    val totalTripsCount: Int,
    val tripsOnPage: List<RouteHeader>
)
