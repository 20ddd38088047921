/*
 * Models the three outcomes of an add-track request: a transport-level failure carrying a
 * RequestFailure, a rejected request with an optional message and per-field errors, or a parsed
 * success payload.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack.AddTrackErrors
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack.AddTrackSuccess

sealed class AddTrackResponse {
    data class  ServerError(
        val requestFailure: RequestFailure
    ): AddTrackResponse()

    class Failure(
        val message:String?,
        val registerErrors: AddTrackErrors?
    ):AddTrackResponse()

    class Success(
        val addTrackSuccess: AddTrackSuccess
    ): AddTrackResponse()
}
