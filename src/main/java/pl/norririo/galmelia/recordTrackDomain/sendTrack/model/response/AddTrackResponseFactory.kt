/*
 * Turns add-track response bodies into AddTrackResponse values by overriding the hooks of
 * GalmeliaV2ResponseFactory. Success bodies are parsed with Moshi into AddTrackSuccess. Failure
 * bodies go through parseFailureResponse, which sits in the companion so it can be called without
 * a factory instance. Request errors and server errors both end up as ServerError, the latter
 * wrapping a fresh IllegalStateException.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.coreAndroid.network.FieldErrors
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack.AddTrackErrors
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack.AddTrackFailure
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addTrack.AddTrackSuccess

class AddTrackResponseFactory(
    signOutListener: SignOutListener
):GalmeliaV2ResponseFactory<AddTrackResponse>(
    signOutListener = signOutListener
){
    override fun createSuccessResponse(json: String): AddTrackResponse {
        // A new Moshi with the reflection-based Kotlin adapter is built on each call; if the body
        // is the JSON literal null, fromJson returns null and !! throws a NullPointerException.
        val successResponse = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build().adapter(AddTrackSuccess::class.java).fromJson(json)!!
        return AddTrackResponse.Success(
            successResponse
        )
    }

    override fun createFailureResponse(json: String): AddTrackResponse {
        return parseFailureResponse(json)
    }

    companion object{
        /**
         * Each field's error strings are converted one by one with FieldErrors.fromString, and a
         * missing fields object or missing list gives an empty list, so the AddTrackErrors built
         * here is never null. Example: a fields object holding only name with two strings yields
         * two name errors and four empty lists.
         */
        fun parseFailureResponse(
            json: String
        ): AddTrackResponse.Failure{
            val failure = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(AddTrackFailure::class.java)
                .fromJson(json)!!

            val message = failure.message

            val fields = failure.fields

            val nameErrors = fields?.name?.map {
                FieldErrors.fromString(it)
            } ?: listOf()

            val deviceIdErrors = fields?.device_id?.map {
                FieldErrors.fromString(it)
            } ?: listOf()

            val trackErrors = fields?.track?.map {
                FieldErrors.fromString(it)
            } ?: listOf()

            val distanceErrors = fields?.distance?.map {
                FieldErrors.fromString(it)
            } ?: listOf()

            val durationErrors = fields?.duration?.map {
                FieldErrors.fromString(it)
            } ?: listOf()

            return AddTrackResponse.Failure(
                message = message,
                registerErrors = AddTrackErrors(
                    name = nameErrors,
                    deviceId = deviceIdErrors,
                    track = trackErrors,
                    distance = distanceErrors,
                    duration = durationErrors
                )
            )
        }
    }

    override fun createRequestError(failure: RequestFailure): AddTrackResponse {
        return AddTrackResponse.ServerError(
            requestFailure = failure
        )
    }

    /**
     * The errorJson body is not read; the result has the same ServerError shape as
     * createRequestError, wrapping a new IllegalStateException.
     */
    override fun createServerError(errorJson: String): AddTrackResponse {
        return createRequestError(
            RequestFailure(
                throwable = IllegalStateException()
            )
        )
    }
}
