/*
 * Runs the four upload calls of RecordTrackApi synchronously and turns each raw answer into a
 * typed result. Each call builds a fresh response factory with the sign-out listener and hands it
 * the call. Track, commit and visibility answers use the factories of their response types.
 * Waypoint answers are parsed by the private factory here into a Result whose error is a message
 * string.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack.networking

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody
import pl.norririo.galmelia.core.network.GalmeliaV2ResponseFactory
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.AddTrackResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.AddTrackResponseFactory
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.ChangeRouteVisibilityResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.ChangeRouteVisibilityResponseFactory
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.CommitTrackResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.CommitTrackResponseFactory
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint.AddWayPointFailure
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.addWayPoint.AddWayPointSuccess
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/** RecordTrackApi's calls, each run and its answer parsed by its response factory. Blocking. */
class SendTrackNetworking(
    private val api: RecordTrackApi,
    private val signOutListener: SignOutListener,
) {
    fun addTrack(parts: Map<String, RequestBody>): AddTrackResponse =
        AddTrackResponseFactory(signOutListener).executeAndParseCall { api.addTrack(parts) }

    fun addWaypoint(parts: Map<String, RequestBody>, photo: MultipartBody.Part?): Result<AddWayPointSuccess, String?> =
        AddWayPointFactory(signOutListener).executeAndParseCall {
            // Without a photo the overload taking only the text parts is called, so no photo part
            // is passed.
            if (photo == null) api.addWaypoint(parts) else api.addWaypoint(parts, photo)
        }

    fun commitTrack(parts: Map<String, RequestBody>): CommitTrackResponse =
        CommitTrackResponseFactory(signOutListener).executeAndParseCall { api.commitTrack(parts) }

    fun changeRouteVisibility(parts: Map<String, RequestBody>): ChangeRouteVisibilityResponse =
        ChangeRouteVisibilityResponseFactory(signOutListener).executeAndParseCall { api.changeRouteVisibility(parts) }

    private class AddWayPointFactory(signOutListener: SignOutListener) :
        GalmeliaV2ResponseFactory<Result<AddWayPointSuccess, String?>>(signOutListener) {
        /**
         * A Moshi instance with the Kotlin reflection adapter is built with each factory, so one
         * is built on every addWaypoint call.
         */
        private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        /**
         * The success body must parse to a non-null AddWayPointSuccess; a JSON null makes the !!
         * throw.
         */
        override fun createSuccessResponse(json: String) = Ok(moshi.adapter(AddWayPointSuccess::class.java).fromJson(json)!!)
        override fun createFailureResponse(json: String) = Err(moshi.adapter(AddWayPointFailure::class.java).fromJson(json)?.message)
        /**
         * A server error passes the raw error body on as the message. A request error passes the
         * exception's message, which may be null.
         */
        override fun createServerError(errorJson: String) = Err(errorJson)
        override fun createRequestError(failure: RequestFailure) = Err(failure.throwable.message)
    }
}
