/*
 * Keeps the current recording's track. A registered location listener remembers every position,
 * and writes each displacement position as a TrackPoint of the route set by start, but only while
 * the recording flag is true. start, pause, resume and stop only change the route id and that
 * flag. observeLocations follows the route id and switches to that route's stored points, or to an
 * empty list when there is no route. Writes run on locationsScope and are not awaited.
 */
package pl.norririo.galmelia.recordTrackDomain.controllers

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProvider
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProviders
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * Stores the track: each position that moved far enough becomes a track point of the running
 * recording, none while paused.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LocationController(
    private val locationsScope: CoroutineScope,
    private val userLocationProviders: UserLocationProviders,
    @Suppress("unused") private val recordingSettingsProvider: RecordingSettingsProvider,
    private val timeProvider: TimeProvider,
    private val recordingDatabase: RecordingDatabase,
) {
    /**
     * Null when no route is set; both the point writer and observeLocations read it.
     */
    private val recordedRouteId = MutableStateFlow<RecordedRouteId?>(null)
    /**
     * Volatile, so a change made on one thread is seen by reads on another.
     */
    @Volatile private var recording = false
    @Volatile private var lastLocation: LatLngAlt? = null

    /**
     * flatMapLatest drops the previous route's query as soon as the id changes, so points of a
     * stopped route never reach collectors.
     */
    val observeLocations: Flow<List<LatLngAlt>> = recordedRouteId.flatMapLatest { id ->
        if (id == null) flowOf(emptyList()) else recordingDatabase.observeTrackPoints(id).map { points -> points.map { it.position } }
    }

    private val provider = object : UserLocationProvider {
        override fun onNewUserLocation(location: LatLngAltAcc) {
            lastLocation = location
        }

        override fun onNewUserDisplacementLocation(location: LatLngAltAcc) {
            // Nothing is written before start or after stop, and nothing is written while paused.
            val id = recordedRouteId.value ?: return
            if (!recording) return
            // The point is stamped with timeProvider's time when the position arrives, not with
            // the fix's own time.
            val timestamp = timeProvider.currentTimeMillis().milliseconds
            // The insert is launched and not awaited, so this callback returns at once.
            locationsScope.launch { recordingDatabase.addTrackPoint(TrackPoint(tripId = id, position = location, timestamp = timestamp)) }
        }
    }

    fun initialize() = userLocationProviders.addLocationProvider(provider)

    fun clear() = userLocationProviders.removeLocationProvider(provider)

    fun start(recordedRouteId: RecordedRouteId) {
        this.recordedRouteId.value = recordedRouteId
        recording = true
    }

    fun pause() {
        recording = false
    }

    fun resume() {
        recording = true
    }

    fun stop() {
        recording = false
        // Clearing the id also switches observeLocations to an empty list.
        recordedRouteId.value = null
    }

    /**
     * The latest raw position, which is kept even when nothing is being recorded.
     */
    fun getLastLocation(): LatLngAlt? = lastLocation

    /**
     * Empty when no route is set.
     */
    suspend fun getLocations(): List<LatLngAlt> =
        recordedRouteId.value?.let { id -> recordingDatabase.getTrackPoints(id).map { it.position } } ?: emptyList()
}
