/*
 * Turns the outcomes of a user point request into ApiUserPointResponse values by overriding three
 * builders of GalmeliaV3ResponseFactory. A success body is parsed as UserPointDto and mapped to
 * UserPointApi. An error body and a request error both end up as Failure, so callers handle a
 * single failure type.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.userPoint

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Headers
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.repository.UserPointDto

class UserPointApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<ApiUserPointResponse>(signOutListener) {
    override fun createSuccessResponse(json: String?, headers: Headers): ApiUserPointResponse {
        // The json must be non-null and must not parse to JSON null, or the !! calls throw
        // NullPointerException.
        val userPoint = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(UserPointDto::class.java).fromJson(json!!)!!.toUserPointApi()
        return ApiUserPointResponse.Success(userPoint = userPoint)
    }

    override fun createFailureResponse(json: String): ApiUserPointResponse {
        // The raw error body becomes the message of an IllegalStateException, which callers can
        // reach through RequestFailure.
        return ApiUserPointResponse.Failure(
            requestFailure = RequestFailure(
                IllegalStateException(
                    json
                )
            )
        )
    }

    override fun createRequestError(failure: RequestFailure): ApiUserPointResponse {
        return ApiUserPointResponse.Failure(requestFailure = failure)
    }
}
