/*
 * Three outcomes of adding a user point; only Failure carries data, a RequestFailure saying what
 * went wrong.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.userPoint

import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class AddUserPointResponse {
    object SavedInDatabase : AddUserPointResponse()

    object Success : AddUserPointResponse()

    class Failure(val requestFailure: RequestFailure) : AddUserPointResponse()
}
