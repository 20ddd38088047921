/*
 * Uploads recorded trips in several server calls and resumes a half-done upload from what
 * TrackSendSessions remembers. synchronizeTrip and synchronizeTrips launch IO coroutines that call
 * send under one mutex. send adds the track or reuses its stored server id, posts the places not
 * yet posted, commits, publishes a public trip, marks the trip as sent and clears the session. Any
 * throwable in these steps becomes ERROR and leaves the session for the next try.
 */
package pl.norririo.galmelia.recordTrackDomain.sendTrack

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripWithContent
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.AddTrackResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.ChangeRouteVisibilityResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.model.response.CommitTrackResponse
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.SendTrackNetworking
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.presentationUtils.photo.Photo

/**
 * Sends saved recorded trips of a signed-in user to the server: the track (route/add), its places
 * (waypoint/add), the commit (route/commit) and, for a public trip, its visibility (route/publish);
 * the trip is then marked as sent with the server's id. One sending at a time.
 */
class SendRecordedRouteController(
    private val tripsSynchronizationScope: CoroutineScope,
    private val context: Context,
    private val recordingDatabase: RecordingDatabase,
    private val sendTrackNetworking: SendTrackNetworking,
    private val trackSendSessions: TrackSendSessions,
    private val currentUserStorage: CurrentUserStorage,
    @Suppress("unused") private val savedRoutesRepository: SavedRoutesRepository,
    private val eventsLogger: EventsLogger,
    private val logger: GalmeliaLogger,
) : RouteSynchronizationController {

    /**
     * extraBufferCapacity lets emit return without suspending while up to 16 states wait for slow
     * collectors. Without collectors and without replay, emitted states are dropped.
     */
    private val mutableState = MutableSharedFlow<SendRouteState>(extraBufferCapacity = 16)
    override val synchronizationState: Flow<SendRouteState> = mutableState
    /**
     * Serializes sends, so two requests for one trip cannot both add its track before begin stores
     * the server id.
     */
    private val sending = Mutex()

    override fun synchronizeTrip(recordedRouteId: RecordedRouteId) {
        tripsSynchronizationScope.launch(Dispatchers.IO) { sending.withLock { send(recordedRouteId) } }
    }

    /** Sends every trip saved and not sent yet. */
    override fun synchronizeTrips() {
        tripsSynchronizationScope.launch(Dispatchers.IO) {
            if (!currentUserStorage.getCurrentUserSession().isLoggedIn) return@launch
            recordingDatabase.getRecordedRoutes()
                .filter { it.trip.type is RecordedTripType.NotSend }
                .forEach { sending.withLock { send(it.trip.id) } }
        }
    }

    private suspend fun send(recordedRouteId: RecordedRouteId) {
        if (!currentUserStorage.getCurrentUserSession().isLoggedIn) return
        val content = recordingDatabase.getRecordedRouteWithContent(recordedRouteId) ?: return
        // Only a trip still in NotSend is sent. A trip already marked as sent returns here, so a
        // repeated request does nothing.
        val type = content.trip.type as? RecordedTripType.NotSend ?: return
        mutableState.emit(SendRouteState.SYNCHRONIZING)
        try {
            // A stored server id means an earlier try already added the track, so route/add is
            // skipped. Otherwise the new id is stored before any place is posted.
            val serverRouteId = trackSendSessions.serverRouteId(recordedRouteId)
                ?: addTrack(content, type.isPublic).also { trackSendSessions.begin(recordedRouteId, it) }
            // Places are matched by their id as a string against the set placePosted saved. Each
            // is recorded only after its call succeeds, so a failed place is retried next time.
            content.poiList.filter { it.id.toString() !in trackSendSessions.postedPlaces(recordedRouteId) }.forEach { poi ->
                val photo = (poi.photo as? Photo.File)?.let { File(it.path) }?.takeIf { it.exists() }?.let {
                    MultipartBody.Part.createFormData("photo", it.name, it.asRequestBody("image/jpeg".toMediaType()))
                }
                sendTrackNetworking.addWaypoint(
                    parts(
                        "route_id" to serverRouteId.toString(),
                        "name" to poi.name,
                        "category_id" to poi.category.id.toString(),
                        "latitude" to poi.position.latitude.toString(),
                        "longitude" to poi.position.longitude.toString(),
                        "description" to poi.description,
                    ),
                    photo,
                ).onFailureThrow()
                trackSendSessions.placePosted(recordedRouteId, poi.id)
            }
            // The route id returned by the commit, not the one from route/add, is used for
            // publishing and stored with the trip.
            val committed = sendTrackNetworking.commitTrack(parts("route_id" to serverRouteId.toString()))
            val routeId = when (committed) {
                is CommitTrackResponse.Success -> committed.trackSuccessResponse.route_id
                is CommitTrackResponse.Failure -> error(committed.commitTrackFailure.message ?: "commit refused")
                is CommitTrackResponse.ServerError -> throw committed.requestFailure.throwable
            }
            if (type.isPublic) {
                val visibility = sendTrackNetworking.changeRouteVisibility(parts("route_id" to routeId.toString(), "public" to "1"))
                check(visibility is ChangeRouteVisibilityResponse.Success) { "route/publish refused" }
            }
            // The trip is marked sent before the session is removed. If this update throws, the
            // catch keeps the session for the next try.
            recordingDatabase.updateRecordedRoute(content.trip.copy(type = RecordedTripType.SentToGalmelia(routeId, type.isPublic)))
            trackSendSessions.finish(recordedRouteId)
            eventsLogger.logEvent("recorded_route_sent")
            mutableState.emit(SendRouteState.COMPLETED(routeId))
        } catch (throwable: Throwable) {
            logger.sendError(TAG, throwable)
            mutableState.emit(SendRouteState.ERROR)
        }
    }

    /**
     * Each point becomes an array of latitude, longitude, altitude and time in whole milliseconds
     * as a double. For example, a point recorded 5 s in carries 5000.0 as its last value.
     */
    private fun addTrack(content: RecordedTripWithContent, isPublic: Boolean): Int {
        val trip = content.trip
        val track = JsonArray(content.trackPoints.map { point ->
            JsonArray(listOf(point.position.latitude, point.position.longitude, point.position.altitude, point.timestamp.inWholeMilliseconds.toDouble()).map(::JsonPrimitive))
        })
        val response = sendTrackNetworking.addTrack(
            parts(
                "name" to trip.name,
                "description" to trip.description,
                "activity_id" to trip.activityType.id.toString(),
                "device_id" to deviceId(),
                "track" to track.toString(),
                "distance" to trip.distance.inMeters.toString(),
                "duration" to trip.totalDuration.inWholeSeconds.toString(),
                "public" to if (isPublic) "1" else "0",
            )
        )
        // A refusal or a transport failure throws here, so send reports ERROR and no session is
        // begun for the trip.
        return when (response) {
            is AddTrackResponse.Success -> response.addTrackSuccess.route_id
            is AddTrackResponse.Failure -> error(response.message ?: "route/add refused")
            is AddTrackResponse.ServerError -> throw response.requestFailure.throwable
        }
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Every field is sent as a text/plain multipart body. A later pair with the same name replaces
     * an earlier one.
     */
    private fun parts(vararg fields: Pair<String, String>): Map<String, RequestBody> =
        fields.associate { (name, value) -> name to value.toRequestBody("text/plain".toMediaType()) }

    private fun <V> com.github.michaelbull.result.Result<V, String?>.onFailureThrow() {
        // Turns an Err from waypoint/add into an exception, so the place loop stops at the first
        // refused place.
        if (this is com.github.michaelbull.result.Err) error(error ?: "waypoint/add refused")
    }

    private companion object {
        const val TAG = "SendRecordedRoute"
    }
}
