/*
 * Turns each edit-user-point request outcome into an EditUserPointResponse through the base
 * factory's three hooks.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.editUserPoint

import okhttp3.Headers
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory

class EditUserPointApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<EditUserPointResponse>(signOutListener = signOutListener) {

    /**
     * Body and headers are ignored, so every success yields the one shared Success object.
     */
    override fun createSuccessResponse(json: String?, headers: Headers): EditUserPointResponse = EditUserPointResponse.Success

    /**
     * The raw failure body becomes the message of an IllegalStateException wrapped in a
     * RequestFailure.
     */
    override fun createFailureResponse(json: String?): EditUserPointResponse = EditUserPointResponse.Failure(requestFailure = RequestFailure(throwable = IllegalStateException(json)))

    /**
     * An already-built RequestFailure is passed through unchanged.
     */
    override fun createRequestError(failure: RequestFailure): EditUserPointResponse = EditUserPointResponse.Failure(requestFailure = failure)
}
