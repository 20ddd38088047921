/*
 * Maps route page responses onto RouteApiResult for GalmeliaV2ResponseFactory. A success body is
 * parsed into TripPageDto and converted to a RoutePage using the current user storage. Every other
 * outcome becomes Failure.
 */
package pl.norririo.galmelia.tripsRepository.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.tripsRepository.request.TripPageDto
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class RouteApiResultFactory(
    signOutListener: SignOutListener,
    private val userStorage: CurrentUserStorage
) : GalmeliaV2ResponseFactory<RouteApiResult>(signOutListener) {
    override fun createSuccessResponse(json: String): RouteApiResult {
        return RouteApiResult.Success(
            page = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(TripPageDto::class.java)
                .fromJson(json)!!
                .toRoutePage(userStorage)
        )
    }

    /**
     * The failure body is not parsed. The raw JSON becomes the IllegalStateException message,
     * exactly as in createServerError, so callers cannot tell the two cases apart by type.
     */
    override fun createFailureResponse(json: String): RouteApiResult {
        return RouteApiResult.Failure(RequestFailure(IllegalStateException(json)))
    }

    override fun createServerError(errorJson: String): RouteApiResult {
        return RouteApiResult.Failure(RequestFailure(IllegalStateException(errorJson)))
    }

    override fun createRequestError(failure: RequestFailure): RouteApiResult {
        return RouteApiResult.Failure(failure)
    }
}
