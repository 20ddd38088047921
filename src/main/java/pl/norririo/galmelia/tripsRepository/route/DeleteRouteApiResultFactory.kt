/*
 * Turns each outcome of a route delete request into an ApiDeleteRouteResponse for the
 * GalmeliaV3ResponseFactory base, which is given the SignOutListener. Each failure path yields
 * Failure, and success yields the Success object.
 */
package pl.norririo.galmelia.tripsRepository.route

import okhttp3.Headers
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory

internal class DeleteRouteApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<ApiDeleteRouteResponse>(signOutListener) {

    /**
     * The raw JSON, which may be null, becomes the exception message.
     */
    override fun createFailureResponse(json: String?): ApiDeleteRouteResponse {
        return ApiDeleteRouteResponse.Failure(
            RequestFailure(
                IllegalStateException(json)
            )
        )
    }

    override fun createRequestError(failure: RequestFailure): ApiDeleteRouteResponse {
        return ApiDeleteRouteResponse.Failure(failure)
    }

    /**
     * Body and headers are ignored, because Success carries no data.
     */
    override fun createSuccessResponse(json: String?, headers: Headers): ApiDeleteRouteResponse {
        return ApiDeleteRouteResponse.Success
    }
}
