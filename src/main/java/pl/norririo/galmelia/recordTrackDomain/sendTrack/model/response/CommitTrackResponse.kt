/*
 * Outcomes of committing a track: a transport failure wrapping RequestFailure, a parsed
 * CommitTrackFailure, or a TrackSuccessResponse payload.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.commitTrack.CommitTrackFailure
import pl.norririo.galmelia.tripsRepository.TrackSuccessResponse

sealed class CommitTrackResponse {
    data class ServerError(
        val requestFailure: RequestFailure
    ): CommitTrackResponse()
    class Failure(
        val commitTrackFailure: CommitTrackFailure
    ): CommitTrackResponse()
    class Success(
        val trackSuccessResponse: TrackSuccessResponse
    ): CommitTrackResponse()
}
