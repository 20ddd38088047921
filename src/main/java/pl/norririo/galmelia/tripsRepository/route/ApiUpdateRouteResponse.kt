/*
 * Outcome of updating a route: either a wrapped RequestFailure or the stateless Success singleton.
 */
package pl.norririo.galmelia.tripsRepository.route

import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal sealed class ApiUpdateRouteResponse {
    class Failure(val requestFailure: RequestFailure) : ApiUpdateRouteResponse()
    object Success : ApiUpdateRouteResponse()
}
