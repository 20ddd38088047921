/*
 * Result of fetching route modifications: either a RequestFailure, or the list of
 * RouteModification values converted from the server response.
 */
package pl.norririo.galmelia.tripsRepository.routeModification

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.tripsCommon.route.RouteModification

sealed class RouteModificationResponse {
    class Failure(val requestFailure: RequestFailure) : RouteModificationResponse()
    class Success(val modificationList: List<RouteModification>) : RouteModificationResponse()
}
