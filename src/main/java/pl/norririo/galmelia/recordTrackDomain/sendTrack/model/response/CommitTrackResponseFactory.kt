/*
 * Converts commit-track response bodies into CommitTrackResponse by overriding
 * GalmeliaV2ResponseFactory hooks. Success and failure bodies are each decoded with a Moshi
 * instance built per call, into TrackSuccessResponse and CommitTrackFailure respectively, and
 * wrapped unchanged. Request errors and server errors both become ServerError.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.commitTrack.CommitTrackFailure
import pl.norririo.galmelia.tripsRepository.TrackSuccessResponse

class CommitTrackResponseFactory(
    signOutListener: SignOutListener
):GalmeliaV2ResponseFactory<CommitTrackResponse>(
    signOutListener = signOutListener
){
    override fun createSuccessResponse(json: String): CommitTrackResponse {
        val commitTrackSuccessResponse = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(TrackSuccessResponse::class.java).fromJson(json)!!

        return CommitTrackResponse.Success(
            commitTrackSuccessResponse
        )
    }

    override fun createFailureResponse(json: String): CommitTrackResponse {
        // Unlike add-track failures, the parsed failure object is passed through whole without
        // converting field errors; a JSON null body makes !! throw.
        val commitTrackFailureResponse = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(CommitTrackFailure::class.java)
            .fromJson(json)!!
        return CommitTrackResponse.Failure(
            commitTrackFailure = commitTrackFailureResponse
        )
    }

    override fun createRequestError(failure: RequestFailure): CommitTrackResponse {
        return CommitTrackResponse.ServerError(
            requestFailure = failure
        )
    }

    /**
     * The error body is ignored, and a ServerError wrapping a new IllegalStateException is
     * returned through createRequestError.
     */
    override fun createServerError(errorJson: String): CommitTrackResponse {
        return createRequestError(
            RequestFailure(
                throwable = IllegalStateException()
            )
        )
    }
}
