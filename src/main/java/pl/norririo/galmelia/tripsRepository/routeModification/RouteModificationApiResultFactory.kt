/*
 * Turns the outcome of a route modification request into a RouteModificationResponse for the
 * GalmeliaV2ResponseFactory base. Failure and server error bodies are dropped in favour of a
 * messageless IllegalStateException, and request errors pass through unchanged. A success body is
 * parsed into RouteModificationApiResponse and then mapped to RouteModification values.
 */
package pl.norririo.galmelia.tripsRepository.routeModification

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.tripsCommon.route.RouteModification

internal class RouteModificationApiResultFactory(signOutListener: SignOutListener) :
    GalmeliaV2ResponseFactory<RouteModificationResponse>(signOutListener) {

    /**
     * The body is ignored, so no server message reaches the Failure.
     */
    override fun createFailureResponse(json: String): RouteModificationResponse {
        return RouteModificationResponse.Failure(RequestFailure(IllegalStateException()))
    }

    override fun createServerError(errorJson: String): RouteModificationResponse {
        return RouteModificationResponse.Failure(RequestFailure(IllegalStateException()))
    }

    override fun createRequestError(failure: RequestFailure): RouteModificationResponse {
        return RouteModificationResponse.Failure(failure)
    }

    override fun createSuccessResponse(json: String): RouteModificationResponse {
        // A new Moshi instance with reflective Kotlin support is built on each call, so it can
        // construct the Kotlin data classes through their constructors.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val adapter = moshi.adapter(RouteModificationApiResponse::class.java)
        // A malformed body makes fromJson throw, and a JSON null makes the !! operator throw a
        // NullPointerException.
        val response = adapter.fromJson(json)!!

        // Server dates are in seconds
        val modificationList: List<RouteModification> = response.modification
            .map {
                // For example, id 7 with date 90 gives GalmeliaRouteId(7) and a duration of 90
                // seconds; a null date stays null.
                RouteModification(
                    id = GalmeliaRouteId(it.id),
                    date = it.date?.toDuration(DurationUnit.SECONDS)
                )
            }

        return RouteModificationResponse.Success(modificationList)
    }
}
