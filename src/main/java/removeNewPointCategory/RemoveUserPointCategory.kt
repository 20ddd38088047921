/*
 * Turns each outcome of a category removal into the two-case answer through
 * GalmeliaV3ResponseFactory, which receives the sign-out listener.
 */
package removeNewPointCategory

import okhttp3.Headers
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.library.mvvm.architecture.error.RequestFailure

// The package stands as its callers import it.
/** The answer to the server's DELETE waypoints/tags/{id}. */
sealed class RemoveUserPointCategoryResponse {
    data object Success : RemoveUserPointCategoryResponse()
    class Failure(val requestFailure: RequestFailure) : RemoveUserPointCategoryResponse()
}

class RemoveUserPointCategoriesApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<RemoveUserPointCategoryResponse>(signOutListener) {
    /**
     * Success ignores both the body and the headers.
     */
    override fun createSuccessResponse(json: String?, headers: Headers) = RemoveUserPointCategoryResponse.Success
    /**
     * A failure answer's body becomes the message of an IllegalStateException wrapped in
     * RequestFailure.
     */
    override fun createFailureResponse(json: String?) =
        RemoveUserPointCategoryResponse.Failure(RequestFailure(IllegalStateException(json)))
    /**
     * Request errors pass through unchanged.
     */
    override fun createRequestError(failure: RequestFailure) = RemoveUserPointCategoryResponse.Failure(failure)
}
