/*
 * Serializable page of routes together with its pagination values, mapped to a domain
 * RouteTrackPage in which each route becomes a header built with the current user storage.
 */
package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.tripsDomain.model.RouteTrackPage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

@Serializable
internal data class TripTrackPageDto(
    val pagination: PaginationDto,
    val routes: List<RouteTrackDto>
) {
    fun toRouteTrackPage(userStorage: CurrentUserStorage): RouteTrackPage {
        // The arguments are positional, so their order must match RouteTrackPage's constructor;
        // map keeps the routes in their incoming order.
        return RouteTrackPage(
            pagination.currentPage,
            pagination.pageCount,
            pagination.itemCountPerPage,
            pagination.totalItemCount,
            routes.map { it.toRouteTrackHeader(userStorage) }
        )
    }
}
