/*
 * Drives the screen for saving a just-recorded track: it checks whether the track is long enough,
 * validates the name and activity type, writes the trip to the recording database, stores it as a
 * route, and then either starts server synchronization or asks the user to sign in. State changes
 * pass through viewResult, which a collector started in init folds into viewState via toViewState,
 * while one-shot navigation goes through an EventFlow. The startObservingSynchronizer flag makes
 * the synchronization-state collector ignore states until a save here sets it, and each COMPLETED
 * or ERROR clears it again.
 */
package pl.norririo.galmelia.recordTrack.saveTrack

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.configuration.preferences.RecordingTrackSavePreferences
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.RouteSynchronizationController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.SendRouteState
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class SaveRecordedRouteViewModel(
    applicationScope: CoroutineScope,
    internal val recordTrackController: RecordTrackController,
    private val settingsProvider: RecordingSettingsProvider,
    private val recordingDatabase: RecordingDatabase,
    private val currentUserStorage: CurrentUserStorage,
    private val routeSynchronizationController: RouteSynchronizationController,
    savedRoutesRepository: SavedRoutesRepository,
) : ViewModel() {

    /**
     * Set to true inside saveRecordingTrack once the route is stored, whether or not the user is
     * logged in, and read by the synchronization collector in init.
     */
    private var startObservingSynchronizer = false

    /**
     * Gives start its executeOnce wrapper, keyed by the fixed name "getLocation".
     */
    private val block = LoggingFunctionBlock()

    /**
     * Built from the same dependencies as this ViewModel; saveRecordingTrack uses it to turn a
     * recorded trackId into a saved route id.
     */
    private val saveRouteController = SaveRouteController(
        applicationScope = applicationScope,
        recordingDatabase = recordingDatabase,
        savedRoutesRepository = savedRoutesRepository,
        currentUserStorage = currentUserStorage,
    )

    val activityTypeViewState: StateFlow<ActivityType> = settingsProvider.observeLastActivity

    val saveTrackPreferences: Flow<RecordingTrackSavePreferences> =
        settingsProvider.recordingTrackSaveViewState

    /**
     * Has no replay and no buffer, so a result emitted while the init collector is not subscribed
     * is dropped rather than queued.
     */
    internal val viewResult = MutableSharedFlow<SaveTrackViewResult>()

    private val mutableViewState = MutableStateFlow<SaveTrackViewState>(SaveTrackViewState())
    val viewState: StateFlow<SaveTrackViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<SaveTrackViewEvent>()
    val viewEvent: Flow<SaveTrackViewEvent> = mutableViewEvent.asFlow()


    init {
        // The only writer of mutableViewState: each result is combined with the current state to
        // produce the next one.
        viewResult.onEach { result ->
            mutableViewState.emit(result.toViewState(viewState.value))
        }.launchIn(viewModelScope)

        routeSynchronizationController.synchronizationState
            .onEach { state ->
                if (!startObservingSynchronizer) return@onEach

                when (state) {
                    SendRouteState.SYNCHRONIZING -> {
                        viewResult.emit(SaveTrackViewResult.Loading)
                    }

                    is SendRouteState.COMPLETED -> {
                        viewResult.emit(
                            SaveTrackViewResult.SavedInDatabase(
                                routeId = state.routeId,
                            )
                        )

                        mutableViewEvent.emitEvent(
                            SaveTrackViewEvent.RouteSavedOnline(RouteId(state.routeId))
                        )
                        // Clearing the flag makes later synchronization states from the shared
                        // controller leave this screen's state alone.
                        startObservingSynchronizer = false
                    }

                    SendRouteState.ERROR -> {
                        viewResult.emit(SaveTrackViewResult.OnlineSendingFailed)

                        // A routeId of 0 means the state never received a saved route id, so no
                        // RouteLocal navigation is sent.
                        val routeId = viewState.value.routeId
                        if (routeId != 0) {
                            mutableViewEvent.emitEvent(SaveTrackViewEvent.RouteLocal(RouteId(routeId)))
                        }
                        startObservingSynchronizer = false
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun start() {
        block.executeOnce("getLocation") {
            viewModelScope.launch {
                val locations = recordTrackController.getLocations()
                // A track with two or more recorded locations hides the too-short message; with 0
                // or 1 location, for example a single fix, show is true.
                val tts =
                    if (locations.size > 1) {
                        SaveTrackViewResult.TrackTooShort(show = false)
                    } else {
                        SaveTrackViewResult.TrackTooShort(show = true)
                    }
                viewResult.emit(tts)
            }
        }
    }

    /**
     * Save recorded route:
     * - When user is signed in: save in local database and send Recorded Route on our server
     * - When user is NOT signed in: save in local database
     */
    fun saveRecordingTrack(
        isPublic: Boolean,
        trackName: String,
        trackDescription: String,
        createDate: Date,
    ) = viewModelScope.launch {
        // Loading is emitted before validation, so an error result further down replaces it.
        viewResult.emit(SaveTrackViewResult.Loading)

        // Launched as its own coroutine and not awaited before the rest of this save continues.
        setSavePreferences(RecordingTrackSavePreferences(isPublic))

        // Names made only of whitespace, such as "   ", count as empty; the name is still stored
        // untrimmed later.
        if (trackName.trim().isEmpty()) {
            viewResult.emit(
                SaveTrackViewResult.ShowError(SaveTrackError.EmptyName)
            )
            return@launch
        }

        val type = getLastActivity()

        // No activity type has been chosen yet, so the trip cannot be classified.
        if (type == null) {
            viewResult.emit(SaveTrackViewResult.ShowError(SaveTrackError.NoCategorySelected))
            return@launch
        }

        delay(ApplicationConstants.animationDelay)

        val statistics = recordTrackController.getStatistics()
        // Without stored preferences the trip defaults to not public.
        val savePreferences =
            settingsProvider.recordingTrackPreferences
                ?: RecordingTrackSavePreferences(isPublic = false)

        // The trip is first stored as not sent, carrying only the public flag; sending is left to
        // the synchronization controller.
        val sendType = RecordedTripType.NotSend(savePreferences.isPublic)
        val result = try {
            val trip = RecordedTrip(
                trackId = statistics.trackId,
                type = sendType,
                name = trackName,
                description = trackDescription,
                activityType = type,
                date = createDate,
                distance = statistics.recordedDistance,
                totalTimeMillis = statistics.totalTime,
                averageTimeMillis = statistics.recordingTime,
                smoothed = null
            )

            // The trip row is written before saveRoute runs for the same trackId, and the activity
            // type is remembered only after both calls succeed.
            recordingDatabase.updateRecordedRoute(trip)
            val id = saveRouteController.saveRoute(statistics.trackId)
            settingsProvider.saveLastActivityType(type)

            val userLoggedIn = currentUserStorage.getCurrentUserSession().isLoggedIn

            /**
             * When user is signed in
             * save recorded route on remote server
             */
            startObservingSynchronizer = true
            // If saveRoute returns null, the track's own id is used as the route id.
            val routeId = id?.rawValue ?: statistics.trackId.rawValue
            // Logged in: synchronization is started and the result is marked as saved, with the
            // second argument set to true; later progress arrives through the init collector.
            if (userLoggedIn) {
                routeSynchronizationController.synchronizeTrip(statistics.trackId)
                SaveTrackViewResult.SavedInDatabase(routeId, true)
            } else {
                // Otherwise, ask the user to sign in and report the route as saved locally
                mutableViewEvent.emitEvent(
                    SaveTrackViewEvent.ShowSignInScreen(routeId = RouteId(routeId)),
                )
                SaveTrackViewResult.SavedInDatabase(routeId)
            }
        } catch (throwable: Throwable) {
            // Any failure in the database writes, the route save or the session lookup becomes a
            // generic Unknown error.
            SaveTrackViewResult.ShowError(SaveTrackError.Unknown)
        }

        viewResult.emit(result)
    }

    /**
     * Returns the Job, so a caller may wait for the preference write if it needs to.
     */
    fun setSavePreferences(saveTrackSavePreferences: RecordingTrackSavePreferences) = viewModelScope
        .launch {
            settingsProvider.setRecordingTrackPreferences(saveTrackSavePreferences)
        }

    /**
     * Recording is stopped before the current track is removed.
     */
    fun removeTrack() = viewModelScope.launch {
        stopRecording()
        recordTrackController.removeCurrentTrack()
    }

    fun stopRecording() {
        recordTrackController.stopRecording()
    }

    /**
     * Reads the current value of the last-activity StateFlow; null means the user has not chosen a
     * type yet.
     */
    private fun getLastActivity(): ActivityType? = activityTypeViewState.value
}
