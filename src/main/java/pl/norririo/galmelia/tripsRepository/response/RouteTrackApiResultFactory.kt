/*
 * Maps route track page responses onto RouteTrackApiResult, following the same pattern as the
 * route page factory. A success body is parsed as TripTrackPageDto and converted with the current
 * user storage. Failure bodies, server errors and request errors all become Failure.
 */
package pl.norririo.galmelia.tripsRepository.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.tripsRepository.request.TripTrackPageDto
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class RouteTrackApiResultFactory(
    signOutListener: SignOutListener,
    private val userStorage: CurrentUserStorage
) : GalmeliaV2ResponseFactory<RouteTrackApiResult>(signOutListener) {
    override fun createSuccessResponse(json: String): RouteTrackApiResult {
        // The !! throws if the body is JSON null, and malformed JSON makes Moshi throw, so such
        // bodies raise an exception rather than yield a Failure.
        val page = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(TripTrackPageDto::class.java)
            .fromJson(json)!!
            .toRouteTrackPage(userStorage)

        return RouteTrackApiResult.Success(page)
    }

    /**
     * The raw body becomes the exception message, the same as in createServerError below.
     */
    override fun createFailureResponse(json: String): RouteTrackApiResult {
        return RouteTrackApiResult.Failure(RequestFailure(IllegalStateException(json)))
    }

    override fun createServerError(errorJson: String): RouteTrackApiResult {
        return RouteTrackApiResult.Failure(RequestFailure(IllegalStateException(errorJson)))
    }

    override fun createRequestError(failure: RequestFailure): RouteTrackApiResult {
        return RouteTrackApiResult.Failure(failure)
    }
}
