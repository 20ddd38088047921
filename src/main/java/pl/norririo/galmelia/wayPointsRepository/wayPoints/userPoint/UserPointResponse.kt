/*
 * Outcome of loading one user point: Success with the point, OutDated with the point plus an
 * Instant, or Failure with its RequestFailure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.userPoint

import kotlinx.datetime.Instant
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPoint

sealed class UserPointResponse {
    class Success(val userPoint: UserPoint) : UserPointResponse()
    class OutDated(val userPoint: UserPoint, val date: Instant) : UserPointResponse()
    class Failure(val requestFailure: RequestFailure) : UserPointResponse()
}
