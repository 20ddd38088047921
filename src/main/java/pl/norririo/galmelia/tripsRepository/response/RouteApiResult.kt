/*
 * Result of a route page request: either a parsed RoutePage or a RequestFailure describing why
 * none was obtained.
 */
package pl.norririo.galmelia.tripsRepository.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.tripsDomain.model.RoutePage

sealed class RouteApiResult {
    data class Success(val page: RoutePage) : RouteApiResult()
    data class Failure(val requestFailure: RequestFailure) : RouteApiResult()
}
