/*
 * Models the three outcomes of adding a waypoint: a rejected request with a message and per-field
 * errors, a failed request wrapping a RequestFailure, or parsed success data.
 */
package pl.norririo.galmelia.tripsRepository.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.tripsRepository.response.addWayPoint.AddWayPointErrors
import pl.norririo.galmelia.tripsRepository.response.addWayPoint.AddWayPointSuccess

sealed class AddWayPointResponse {
    class Failure(
        val message: String?,
        val addWayPointErrors: AddWayPointErrors?
    ) : AddWayPointResponse()

    data class ServerError(val requestFailure: RequestFailure) : AddWayPointResponse()
    class Success(val addWayPointSuccess: AddWayPointSuccess) : AddWayPointResponse()
}
