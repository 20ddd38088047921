/*
 * Deserialized page of route headers. toRoutePage turns it into the domain RoutePage by copying
 * the pagination counts and converting each route header with the current user storage.
 */
package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable

import pl.norririo.galmelia.tripsDomain.model.RoutePage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

@Serializable
data class TripPageDto(
    val pagination: PaginationDto,
    val routes: List<RouteHeaderV2Dto>
) {

    /**
     * Pagination fields are renamed: itemCountPerPage becomes tripOnPageCount and totalItemCount
     * becomes totalTripsCount.
     */
    fun toRoutePage(userStorage: CurrentUserStorage) = RoutePage(
        currentPage = pagination.currentPage,
        pageCount = pagination.pageCount,
        tripOnPageCount = pagination.itemCountPerPage,
        totalTripsCount = pagination.totalItemCount,
        tripsOnPage = routes.map {
            it.toRouteHeader(
                userStorage
            )
        }
    )
}
