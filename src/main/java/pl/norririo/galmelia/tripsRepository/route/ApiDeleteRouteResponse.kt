/*
 * Outcome of deleting a route: either a wrapped RequestFailure or the stateless Success singleton.
 */
package pl.norririo.galmelia.tripsRepository.route

import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class ApiDeleteRouteResponse {
    class Failure(val requestFailure: RequestFailure) : ApiDeleteRouteResponse()
    object Success : ApiDeleteRouteResponse()
}
