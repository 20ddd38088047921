/*
 * A closed set of results for editing a user point, where only Failure carries data, its
 * RequestFailure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.editUserPoint

import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class EditUserPointResponse {

    object SavedInDatabase : EditUserPointResponse()

    object Success : EditUserPointResponse()

    class Failure(val requestFailure: RequestFailure) : EditUserPointResponse()
}
