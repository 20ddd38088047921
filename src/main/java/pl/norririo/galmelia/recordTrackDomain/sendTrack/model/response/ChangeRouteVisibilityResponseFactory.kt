/*
 * Maps visibility-change responses into ChangeRouteVisibilityResponse; only a success body is
 * parsed, and every other path returns the same Failure object with no details kept.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory

class ChangeRouteVisibilityResponseFactory(
    signOutListener: SignOutListener
):GalmeliaV2ResponseFactory<ChangeRouteVisibilityResponse>(
    signOutListener = signOutListener
){
    override fun createSuccessResponse(json: String): ChangeRouteVisibilityResponse {
        // A JSON null body makes !! throw instead of yielding Failure.
        val result = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(ChangeVisibilitySuccessResponse::class.java).fromJson(json)!!

        return ChangeRouteVisibilityResponse.Success(
            isPublic = result.public == 1
        )
    }

    override fun createFailureResponse(json: String): ChangeRouteVisibilityResponse {
        return ChangeRouteVisibilityResponse.Failure
    }

    override fun createRequestError(failure: RequestFailure): ChangeRouteVisibilityResponse {
        return ChangeRouteVisibilityResponse.Failure
    }

    override fun createServerError(errorJson: String): ChangeRouteVisibilityResponse {
        return ChangeRouteVisibilityResponse.Failure
    }
}
