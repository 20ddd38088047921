/*
 * Result of a user point request at the API layer: either the parsed UserPointApi or the
 * RequestFailure describing the failure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.userPoint

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointApi

sealed class ApiUserPointResponse {
    class Success(val userPoint: UserPointApi) : ApiUserPointResponse()

    class Failure(val requestFailure: RequestFailure) : ApiUserPointResponse()
}
