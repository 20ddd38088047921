/*
 * Turns each outcome of a route update request into an ApiUpdateRouteResponse for the
 * GalmeliaV3ResponseFactory base, which is given the SignOutListener. Each failure path yields
 * Failure, and success yields the Success object.
 */
package pl.norririo.galmelia.tripsRepository.route

import okhttp3.Headers
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory

internal class UpdateRouteApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<ApiUpdateRouteResponse>(signOutListener) {

    /**
     * The raw JSON, which may be null, becomes the exception message.
     */
    override fun createFailureResponse(json: String?): ApiUpdateRouteResponse {
        return ApiUpdateRouteResponse.Failure(
            RequestFailure(
                IllegalStateException(json)
            )
        )
    }

    override fun createRequestError(failure: RequestFailure): ApiUpdateRouteResponse {
        return ApiUpdateRouteResponse.Failure(failure)
    }

    /**
     * Body and headers are ignored, because Success carries no data.
     */
    override fun createSuccessResponse(json: String?, headers: Headers): ApiUpdateRouteResponse {
        return ApiUpdateRouteResponse.Success
    }
}
