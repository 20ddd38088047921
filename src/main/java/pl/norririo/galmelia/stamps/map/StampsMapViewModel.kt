/*
 * Drives the stamps map screen. It observes stamps from the facade, turns each emission into state
 * results and camera events, and runs a delayed check-in when an unaccomplished stamp is shown to
 * a logged-in user. The check-in compares the user's location with the stamp's radius and then
 * requests the stamp. Each job is kept in a field, so starting a new load or check-in cancels the
 * previous one.
 */
package pl.norririo.galmelia.stamps.map

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.request.LocationRequestAccuracy
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.core.logs.AnalyticsLogger
import pl.norririo.galmelia.stamps.facade.StampsFacade
import pl.norririo.galmelia.stamps.stamp.Stamp
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class StampsMapViewModel(
    private val facade: StampsFacade,
    private val currentUserStorage: CurrentUserStorage,
    private val analyticsLogger: AnalyticsLogger,
) : StateModel<StampsMapViewState, StampsMapViewResult, StampsMapViewEvent>(StampsMapViewState()) {

    /**
     * Holds the single stamps subscription; loadAll and loadAllWithDetail cancel and replace each
     * other's.
     */
    private var observeStampsJob: Job? = null
    private var checkInJob: Job? = null
    private var observeLocationJob: Job? = null
    /**
     * Never reset, so only the first stamp shown by this instance is logged to analytics.
     */
    private var wasLogSend = false

    fun loadAll() {
        observeStampsJob?.cancel()
        observeStampsJob = facade.observeStamps()
            .onEach { stampsResult ->
                val stamps = stampsResult.groups.flatMap { it.stamps }.distinctBy { it.id }
                sendResult(StampsMapViewResult.LoadStamps(stamps = stamps))
                sendEvent(StampsMapViewEvent.CenterCameraForList(stamps.map { it.position }))
            }
            .launchIn(scope)
    }

    /**
     * Every emission re-fetches the groups and re-decides the check-in, so a stamp that becomes
     * accomplished stops any pending check-in.
     */
    fun loadAllWithDetail(stampId: StampId): Job = launch {
        observeStampsJob?.cancel()
        observeStampsJob = facade.observeStamps()
            .onEach { stampsResult ->
                val stamps = stampsResult.groups.flatMap { it.stamps }.distinctBy { it.id }
                val stamp = stamps.firstOrNull { it.id == stampId }
                val stampsDetail = facade.getStamps()
                val stampGroups = stampsDetail.groups.filter { group ->
                    group.stamps.any { it.id == stampId }
                }
                sendResult(
                    StampsMapViewResult.LoadStampsWithDetail(
                        stamps = stamps,
                        stamp = stamp,
                        stampGroups = stampGroups
                    )
                )
                if (stamp != null) {
                    // Passes false here, while the marker-click path passes true for the same
                    // event.
                    sendEvent(StampsMapViewEvent.CenterCamera(stamp.position, false))
                    if (wasLogSend.not()) {
                        wasLogSend = true
                        sendLogToAnalytics(stamp)
                    }
                }
                // Check-in needs a found stamp that is not accomplished and a logged-in user; in
                // every other case a pending check-in is cancelled.
                if (stamp != null && stamp.isAccomplished.not() && currentUserStorage.currentUserSession.isLoggedIn()) {
                    checkIn(TimeZone.currentSystemDefault())
                } else {
                    stopCheckIn()
                }
            }
            .launchIn(scope)
    }

    fun onMarkerClick(stampId: StampId) = launch {
        loadStamp(stampId)
    }

    private fun loadStamp(stampId: StampId) = launch {
        // Looks the stamp up in the current state, so an id not yet loaded gives a null stamp,
        // empty-handed centering and a cancelled check-in.
        val stamp = stateFlow.value.stamps.firstOrNull { it.id == stampId }
        val stampsDetail = facade.getStamps()
        val stampGroups = stampsDetail.groups.filter { group ->
            group.stamps.any { it.id == stampId }
        }
        sendResult(StampsMapViewResult.StampLoaded(stamp = stamp, stampGroups = stampGroups))
        if (stamp != null) {
            sendEvent(StampsMapViewEvent.CenterCamera(stamp.position, true))
            if (wasLogSend.not()) {
                wasLogSend = true
                sendLogToAnalytics(stamp)
            }
        }
        if (stamp != null && stamp.isAccomplished.not() && currentUserStorage.currentUserSession.isLoggedIn()) {
            checkIn(TimeZone.currentSystemDefault())
        } else {
            stopCheckIn()
        }
    }

    private fun stopCheckIn() {
        checkInJob?.cancel()
    }

    private fun checkIn(timeZone: TimeZone) {
        checkInJob?.cancel()
        checkInJob = launch {
            // Uses the detail stamp from state, not a parameter; with no detail selected the
            // check-in ends silently.
            val stamp = stateFlow.value.stampDetailViewState?.stampDetail ?: return@launch
            // The one-second wait lets a quick cancel, from a new selection or stopCheckIn, end
            // the attempt before any location work starts.
            delay(1000)
            if (checkInJob?.isActive != true) {
                return@launch
            }
            // A saved location up to five minutes old is accepted, which skips waiting for a fresh
            // fix.
            val lastLocation =
                LocationFacade.getLastSavedLocation(5.toDuration(DurationUnit.MINUTES).toMultiplatformDuration())
            if (lastLocation != null) {
                checkLocation(lastLocation.location.position, stamp, timeZone)
            } else {
                sendResult(StampsMapViewResult.StartCheckingLocation)
                // Waits for the first successful non-mock fix, checks it and cancels itself, which
                // also stops the timeout below from reporting an error.
                observeLocationJob = launch {
                    LocationFacade.observeLocation(
                        LocationRequest(
                            LocationRequestAccuracy.MAX_ACCURACY,
                            10.meters
                        )
                    ).onEach { result ->
                        if (result is LocationState.Success && !result.location.isMock && observeLocationJob?.isActive == true) {
                            checkLocation(result.location.position, stamp, timeZone)
                            observeLocationJob?.cancel()
                        }
                    }.launchIn(this)
                    // Give up waiting for a location fix after 7 seconds
                    delay(7000)
                    // The job is still active only if no fix was accepted in the seven seconds.
                    if (observeLocationJob?.isActive == true) {
                        sendResult(StampsMapViewResult.ShowLocationError)
                    }
                    observeLocationJob?.cancel()
                }
            }
        }
    }

    private suspend fun checkLocation(userPosition: LatLng, stamp: Stamp, timeZone: TimeZone) {
        // For example, a distance of 30 with a radius of 50 requests the stamp, and a distance of
        // 80 shows the too-far message with 80. A distance equal to the radius counts as inside.
        val distance = stamp.position.distanceToPoint(userPosition)
        if (distance <= stamp.radius) {
            facade.requestStamp(stamp.id, timeZone)
        } else {
            sendResult(StampsMapViewResult.ShowTooFarMessage(distance))
        }
        // Sent in both branches, so the checking indicator ends whether the stamp was requested or
        // the user was too far.
        sendResult(StampsMapViewResult.StopCheckingLocation)
    }

    fun isDetailSelected(): Boolean {
        return stateFlow.value.stampDetailViewState?.stampDetail != null
    }

    fun closeDetail() = launch {
        sendResult(StampsMapViewResult.ClearStamp)
    }

    /**
     * Back first closes an open detail, and only then closes the screen.
     */
    fun onBackPressed() = launch {
        if (stateFlow.value.stampDetailViewState?.stampDetail != null) {
            sendResult(StampsMapViewResult.ClearStamp)
        } else {
            sendEvent(StampsMapViewEvent.CloseScreen)
        }
    }

    /**
     * Reports a view_item event keyed by the stamp id and name.
     */
    private fun sendLogToAnalytics(stamp: Stamp) {
        analyticsLogger.sendLog(
            "view_item", mapOf(
                "item_type" to "stamp",
                "item_id" to stamp.id.asString(),
                "item_name" to stamp.name,
            )
        )
    }
}
