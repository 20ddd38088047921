/*
 * Turns add-waypoint responses into AddWayPointResponse values by overriding the hooks of
 * GalmeliaV2ResponseFactory. Success and failure bodies are each parsed with a freshly built Moshi
 * instance that uses reflective Kotlin adapters. Request errors and server errors both end up as
 * ServerError. The failure parser lives in the companion object, so it can be called without a
 * factory instance.
 */
package pl.norririo.galmelia.tripsRepository.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.coreAndroid.network.FieldErrors
import pl.norririo.galmelia.tripsRepository.response.addWayPoint.AddWayPointErrors
import pl.norririo.galmelia.tripsRepository.response.addWayPoint.AddWayPointFailure
import pl.norririo.galmelia.tripsRepository.response.addWayPoint.AddWayPointSuccess

class AddWayPointResponseFactory(
    signOutListener: SignOutListener
) : GalmeliaV2ResponseFactory<AddWayPointResponse>(signOutListener) {
    /**
     * The !! throws if the body is the JSON literal null, and Moshi itself throws on malformed
     * JSON, so a bad success body raises an exception instead of becoming a Failure.
     */
    override fun createSuccessResponse(json: String): AddWayPointResponse {
        return AddWayPointResponse.Success(
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(AddWayPointSuccess::class.java)
                .fromJson(json)!!
        )
    }

    override fun createFailureResponse(json: String): AddWayPointResponse {
        return parseFailureResponse(json)
    }

    override fun createRequestError(failure: RequestFailure): AddWayPointResponse {
        return AddWayPointResponse.ServerError(failure)
    }

    /**
     * Delegates to createRequestError, so a server error yields a ServerError holding a new
     * IllegalStateException with no message.
     */
    override fun createServerError(errorJson: String): AddWayPointResponse {
        return createRequestError(RequestFailure(IllegalStateException()))
    }

    companion object {
        /**
         * A missing fields object, or any single missing field list, becomes an empty list, so
         * AddWayPointErrors always receives seven non-null lists. For example, fields containing
         * only name = ["x"] gives one converted name entry and six empty lists.
         */
        fun parseFailureResponse(json: String): AddWayPointResponse.Failure {
            val failure = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(AddWayPointFailure::class.java)
                .fromJson(json)!!

            val message = failure.message
            val fields = failure.fields

            // Field order: route_id, name, category_id, latitude, longitude, description, photo
            val errors = AddWayPointErrors(
                fields?.route_id?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.name?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.category_id?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.latitude?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.longitude?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.description?.map { FieldErrors.fromString(it) } ?: emptyList(),
                fields?.photo?.map { FieldErrors.fromString(it) } ?: emptyList(),
            )

            return AddWayPointResponse.Failure(message, errors)
        }
    }
}
