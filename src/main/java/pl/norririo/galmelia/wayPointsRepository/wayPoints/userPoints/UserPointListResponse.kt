/*
 * List form of UserPointResponse: Success holds the points, Outdated holds them with an Instant,
 * and Failure wraps a RequestFailure. An empty list is valid in both non-failure cases.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.userPoints

import kotlinx.datetime.Instant
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPoint

sealed class UserPointListResponse {
    class Success(val userPoints: List<UserPoint>) : UserPointListResponse()
    class Outdated(val userPoints: List<UserPoint>, val date: Instant) : UserPointListResponse()
    class Failure(val requestFailure: RequestFailure) : UserPointListResponse()

}
