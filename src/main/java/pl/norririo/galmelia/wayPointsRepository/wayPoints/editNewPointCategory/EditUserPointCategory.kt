/*
 * Describes the request body and the result for changing an existing point category, built the
 * same way as the add request. Name and colour are encoded by the shared categoryParts, and the
 * factory maps success to Success and both failure kinds to Failure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.editNewPointCategory

import okhttp3.Headers
import okhttp3.RequestBody
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory.categoryParts
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/** A changed point category as the server's PUT waypoints/tags/{id} takes it. */
class EditUserPointCategoryRequest(val id: UserPointCategoryId, val name: String, val color: IntegerColor) {
    /**
     * Only name and colour become parts; the id is not among them.
     */
    fun createMap(): Map<String, RequestBody> = categoryParts(name, color)
}

sealed class EditUserPointCategoryResponse {
    data object Success : EditUserPointCategoryResponse()
    class Failure(val requestFailure: RequestFailure) : EditUserPointCategoryResponse()
}

class EditUserPointCategoriesApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<EditUserPointCategoryResponse>(signOutListener) {
    override fun createSuccessResponse(json: String?, headers: Headers) = EditUserPointCategoryResponse.Success
    /**
     * A failure body, null included, is wrapped as the message of an IllegalStateException.
     */
    override fun createFailureResponse(json: String?) =
        EditUserPointCategoryResponse.Failure(RequestFailure(IllegalStateException(json)))
    override fun createRequestError(failure: RequestFailure) = EditUserPointCategoryResponse.Failure(failure)
}
