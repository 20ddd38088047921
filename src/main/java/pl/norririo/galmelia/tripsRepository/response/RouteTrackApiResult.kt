/*
 * Result of a route track page request: either a parsed RouteTrackPage or a RequestFailure
 * explaining why none was obtained.
 */
package pl.norririo.galmelia.tripsRepository.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.tripsDomain.model.RouteTrackPage

sealed class RouteTrackApiResult {
    data class Success(val page: RouteTrackPage) : RouteTrackApiResult()
    data class Failure(val requestFailure: RequestFailure) : RouteTrackApiResult()
}
