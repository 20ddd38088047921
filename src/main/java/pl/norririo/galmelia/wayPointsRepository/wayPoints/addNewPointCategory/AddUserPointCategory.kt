/*
 * Describes the request body and the result for creating a point category on the server. The
 * request turns its name and colour into multipart parts through categoryParts, which the edit
 * request also uses, and the factory maps each outcome of a call to Success or Failure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.addNewPointCategory

import okhttp3.Headers
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/** A new point category as the server's POST waypoints/tags takes it (multipart name and colour). */
class AddUserPointCategoryRequest(val name: String, val color: IntegerColor) {
    /**
     * The colour loses its alpha and goes out as six hex digits, e.g. 0xFF4FC3F7 becomes
     * "#4FC3F7".
     */
    fun createMap(): Map<String, RequestBody> = categoryParts(name, color)
}

sealed class AddUserPointCategoryResponse {
    data object Success : AddUserPointCategoryResponse()
    class Failure(val requestFailure: RequestFailure) : AddUserPointCategoryResponse()
}

class AddUserPointCategoriesApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV3ResponseFactory<AddUserPointCategoryResponse>(signOutListener) {
    override fun createSuccessResponse(json: String?, headers: Headers) = AddUserPointCategoryResponse.Success
    /**
     * The raw body, null included, becomes the message of an IllegalStateException.
     */
    override fun createFailureResponse(json: String?) =
        AddUserPointCategoryResponse.Failure(RequestFailure(IllegalStateException(json)))
    override fun createRequestError(failure: RequestFailure) = AddUserPointCategoryResponse.Failure(failure)
}

/** The multipart parts of a category: its name and its colour as #RRGGBB. */
internal fun categoryParts(name: String, color: IntegerColor): Map<String, RequestBody> = mapOf(
    "name" to name.toRequestBody(),
    "color" to String.format("#%06X", color.colorValue and 0xFFFFFF).toRequestBody(),
)
