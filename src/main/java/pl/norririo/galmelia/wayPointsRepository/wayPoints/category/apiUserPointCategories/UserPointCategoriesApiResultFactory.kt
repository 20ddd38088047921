/*
 * Turns responses from the category-list endpoint into ApiUserPointCategoryListResponse, plugging
 * into GalmeliaV3ResponseFactory with the given SignOutListener. Success bodies are read by Moshi
 * as a JSON array of UserPointCategoryDto and mapped to domain categories. Failure bodies and
 * request errors both end up as Failure.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category.apiUserPointCategories

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Headers
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV3ResponseFactory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.category.UserPointCategoryDto

class UserPointCategoriesApiResultFactory(
    signOutListener: SignOutListener,
) : GalmeliaV3ResponseFactory<ApiUserPointCategoryListResponse>(signOutListener) {

    /**
     * Builds a new Moshi instance on each call. The parameterized type is needed because
     * List<UserPointCategoryDto> loses its element type at runtime. Both !! operators throw
     * NullPointerException if the body is null or the JSON literal null.
     */
    override fun createSuccessResponse(json: String?, headers: Headers): ApiUserPointCategoryListResponse {
        val categories = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<UserPointCategoryDto>>(
                Types.newParameterizedType(List::class.java, UserPointCategoryDto::class.java)
            )
            .fromJson(json!!)!!
            .map { item -> item.toUserPointCategory() }
        return ApiUserPointCategoryListResponse.Success(
            categories = categories
        )
    }

    override fun createFailureResponse(json: String?): ApiUserPointCategoryListResponse {
        // The raw body text becomes the message of an IllegalStateException wrapped in
        // RequestFailure.
        return ApiUserPointCategoryListResponse.Failure(
            requestFailure = RequestFailure(IllegalStateException(json))
        )
    }

    /**
     * An already-built RequestFailure is passed through unchanged.
     */
    override fun createRequestError(failure: RequestFailure): ApiUserPointCategoryListResponse {
        return ApiUserPointCategoryListResponse.Failure(failure)
    }
}
