/*
 * Runs one track-recording session. It creates or restores a recorded trip in the database, shares
 * that trip's id with a set of controllers through trackIdProvider, and starts, pauses, resumes or
 * stops those controllers together. Recording state is published as a StateFlow, and elapsed time
 * and statistics are published as LiveData. Polling starts only when observerAdded is called:
 * about once a second it writes the recording time to the database and posts fresh values. On
 * construction it looks for an unfinished Recording trip and brings it back in the paused state.
 */
package pl.norririo.galmelia.recordTrackDomain.recordingController

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.recordTrackDomain.autoPause.AutoPauseController
import pl.norririo.galmelia.recordTrackDomain.controllers.LocationController
import pl.norririo.galmelia.recordTrackDomain.controllers.UserLocationController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.distance.DistanceController
import pl.norririo.galmelia.recordTrackDomain.duration.DurationController
import pl.norririo.galmelia.recordTrackDomain.earthGravitationModel.EarthGravitationAltitudeConverter
import pl.norririo.galmelia.recordTrackDomain.elevation.CurrentElevationController
import pl.norririo.galmelia.recordTrackDomain.elevation.ElevationController
import pl.norririo.galmelia.recordTrackDomain.location.LocationStateListener
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationListener
import pl.norririo.galmelia.recordTrackDomain.poi.PoiController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.Statistics
import pl.norririo.galmelia.recordTrackDomain.speed.CurrentSpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.SpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedListener
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * The three listeners, permissions and applicationConfiguration are used only to build
 * userLocationController. Every launched coroutine runs on dispatcher, which defaults to IO, and
 * hops to Main only where it calls withContext.
 */
open class RecordTrackController(
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val converter: EarthGravitationAltitudeConverter,
    private val recordingDatabase: RecordingDatabase,
    userLocationListener: UserLocationListener,
    locationStateListener: LocationStateListener,
    userSpeedListener: UserSpeedListener,
    permissions: SuspendPermissions,
    private val timeProvider: TimeProvider,
    private val locationController: LocationController,
    private val durationController: DurationController,
    private val distanceController: DistanceController,
    private val speedController: SpeedController,
    private val currentSpeedController: CurrentSpeedController,
    private val elevationController: ElevationController,
    private val currentElevationController: CurrentElevationController,
    private val autoPauseController: AutoPauseController,
    private val poiController: PoiController,
    applicationConfiguration: ApplicationConfiguration
) {

    /**
     * Guards initializeControllers so that the restore path and observerAdded, which can both
     * reach it, do not initialize the controllers twice. clearControllers sets it back to false.
     */
    private var controllersInitialized: Boolean = false

    /**
     * This is built here and not injected, so it shares applicationScope and the geoid converter
     * with this class.
     */
    private val userLocationController = UserLocationController(
        applicationScope = applicationScope,
        geoidConverter = converter,
        userLocationListener = userLocationListener,
        userSpeedListener = userSpeedListener,
        locationStateListener = locationStateListener,
        permissions = permissions,
        timeProvider = timeProvider,
        applicationConfiguration = applicationConfiguration
    )

    val observeLocations = locationController.observeLocations
    val observePois = poiController.observePois
    /**
     * Starts as NotInitialized. The state moves to Started, Paused or Resumed, and stopRecording
     * returns it to NotInitialized. setAutoPause reads its current value to decide whether to act.
     */
    private val mutableRecordingState = MutableStateFlow<RecordingState>(RecordingState.NotInitialized())
    val observeRecordingState: StateFlow<RecordingState> = mutableRecordingState
    /**
     * Statistics are posted on a polling tick only while this LiveData has observers, and once
     * more when recording stops.
     */
    private val statisticsMutableLiveData = MutableLiveData<Statistics>()
    val statisticsLiveData = statisticsMutableLiveData as LiveData<Statistics>
    /**
     * The recording time is posted on every polling tick whether or not anyone observes it.
     */
    private val recordingTimeMutableLiveData = MutableLiveData<Duration>()
    val recordingTimeLiveData = recordingTimeMutableLiveData as LiveData<Duration>
    /**
     * Holds the coroutine started by startRecording so that observerRemoved can cancel it while
     * the trip is still being created.
     */
    private var initTrack: Job? = null
    /**
     * The polling loop. While this is null the loop is not running, and observerAdded checks that
     * before starting a new one.
     */
    private var job: Job? = null
    /**
     * Becomes true only after a restore finishes. Nothing shown here sets it back to false.
     */
    private val trackReloadedMutableState = MutableStateFlow(false)
    val trackReloadedState: Flow<Boolean> = trackReloadedMutableState
    /**
     * Shared current trip id. It is null before any trip exists and RecordedRouteId(-1) after
     * stopRecording.
     */
    private val trackIdProvider = TrackIdProvider()
    private val databaseUpdater = DatabaseUpdater(timeProvider, recordingDatabase)

    /**
     * The auto-pause callback is registered before the restore is launched, so auto-pause signals
     * reach setAutoPause as soon as the restored controllers start. converter.loadData runs in its
     * own coroutine, and nothing orders it against the restore.
     */
    init {
        autoPauseController.setAutoPauseState {
            setAutoPause(it)
        }
        applicationScope.launch {
            converter.loadData()
        }
        loadRecordingTrackIfExists()
    }


    /**
     * Picks the newest trip by createDate among those whose type is Recording. For example, with
     * two Recording trips created at 10:00 and 11:00, the 11:00 trip is restored. Trips of other
     * types are skipped even when they are newer.
     */
    private fun loadRecordingTrackIfExists() {
        applicationScope.launch(dispatcher) {
            val recordedTracks = recordingDatabase.getRecordedRoutes()
            val currentRecordingTrack = recordedTracks
                .sortedByDescending { it.trip.createDate }
                .firstOrNull { it.trip.type is RecordedTripType.Recording }
            if (currentRecordingTrack != null) {
                val trackId = currentRecordingTrack.trip.id
                // The id must be stored before updatePauseIntervals runs, because that method
                // reads the id from trackIdProvider and returns early when it is null.
                trackIdProvider.setTrackId(trackId)
                //sprawdź, czy nikt cię nie spauzował
                updatePauseIntervals()
                // jeżeli trasa w trybie nagrywania, musimy zainicjować kontrolery
                withContext(Dispatchers.Main) {
                    // Controller initialization runs on Main, as it does in observerAdded, and
                    // must finish before the start calls below.
                    if (!controllersInitialized) initializeControllers()
                }
                //-- restore
                durationController.restore(
                    recordedRouteId = trackId,
                    time = (currentRecordingTrack.trip.type as RecordedTripType.Recording).recordingTime
                )
                //-- restore poi
                poiController.start(trackId)
                //-- restore auto pause
                autoPauseController.start()
                //-- restore user location
                userLocationController.observeUserLocation()
                //-- restore distance
                distanceController.start(trackId)
                // Elevation and speed are started on Main here, as they are in startRecording.
                withContext(Dispatchers.Main) {
                    //-- restore elevation
                    elevationController.start(trackId)
                    //-- restore speed
                    speedController.start(trackId)
                }
                //-- restore location data
                locationController.start(trackId)
                // A restored session always comes back paused, and a new open pause interval is
                // recorded from this moment. pauseRecording launches its own coroutine and is not
                // awaited, so the Paused state may be emitted after the reload flag below.
                pauseRecording()

                // Tells observers that an unfinished recording was found and its controllers have
                // been restarted.
                trackReloadedMutableState.emit(true)
            }
        }
    }

    /**
     * Starts only the user-location stream. Recording controllers are not touched.
     */
    internal fun initializeLocation() {
        userLocationController.observeUserLocation()
    }


    /**
     * Must run on Main, because both callers switch to Main before calling it. The duration and
     * distance controllers have no initialize step here.
     */
    internal fun initializeControllers() {
        locationController.initialize()
        currentSpeedController.initialize()
        currentElevationController.initialize()
        autoPauseController.initialize()
        poiController.initialize()
        speedController.initialize()
        elevationController.initialize()
        controllersInitialized = true
    }

    /**
     * Stops the user-location stream first and then clears each controller. The flag is reset so
     * that the next observerAdded initializes everything again.
     */
    fun clearControllers() {
        userLocationController.stop()
        locationController.clear()
        currentSpeedController.clear()
        currentElevationController.clear()
        autoPauseController.clear()
        poiController.clear()
        speedController.clear()
        elevationController.clear()
        controllersInitialized = false
    }


    /**
     * Creates a trip of type Recording with zero elapsed time and the current date, then uses the
     * database-returned id to start every controller. Started is emitted only after all the start
     * calls have returned, so observers never see Started before the controllers are running.
     */
    fun startRecording() {
        //inicjujemy id w bazie
        initTrack = applicationScope.launch(dispatcher) {
            // w bazie danych tworzymy wpis
            val recordedRoute = RecordedTrip(
                type = RecordedTripType.Recording(0.seconds),
                createDate = Date()
            )
            // co zapisane zostaje nam zwrócone
            val createdRecordedRouteId = recordingDatabase.addRecordedRoute(
                recordedTrip = recordedRoute
            )
            //zapisujemy ID zapisu w pamięci
            trackIdProvider.setTrackId(createdRecordedRouteId)

            //uruchamiamy wszystkie kontrolery
            locationController.start(createdRecordedRouteId)
            durationController.start(createdRecordedRouteId)
            distanceController.start(createdRecordedRouteId)
            // Speed and elevation controllers are started on Main, while the others are started on
            // dispatcher.
            withContext(Dispatchers.Main) {
                speedController.start(createdRecordedRouteId)
                elevationController.start(createdRecordedRouteId)
            }
            autoPauseController.start()
            poiController.start(createdRecordedRouteId)

            // This is emitted from dispatcher and not Main, unlike in pause and resume. StateFlow
            // accepts emissions from any thread.
            mutableRecordingState.emit(RecordingState.Started())
        }
    }

    /**
     * Records a pause interval with only a start time, and only when an id is held and is valid.
     * It then pauses the location and duration controllers, and the other controllers keep
     * running. The autoPause flag is carried into the Paused state, where setAutoPause later reads
     * it.
     */
    fun pauseRecording(autoPause: Boolean = false) {
        applicationScope.launch(dispatcher) {
            //zapisujemy do bazy danych czas, w którym zapisywanie trasy zostało zatrzymane
            trackIdProvider.getTrackId()?.let { recordingTrackId ->
                if (recordingTrackId.isValid()) {
                    // The interval is written without an explicit end. updatePauseIntervals closes
                    // any interval whose end truncates to zero seconds.
                    recordingDatabase.addPauseInterval(
                        PauseInterval(
                            routeId = recordingTrackId,
                            startTimestamp = timeProvider.currentTimeMillis().milliseconds
                        )
                    )
                }
            }
            //zatrzymujemy kontrolery
            locationController.pause()
            durationController.pause()
            withContext(Dispatchers.Main) {
                mutableRecordingState.emit(RecordingState.Paused(autoPause = autoPause))
            }
        }
    }

    /**
     * Open pause intervals are closed first, so their end time matches the moment tracking
     * resumes. The controllers resume after that, and then Resumed is emitted on Main.
     */
    fun resumeRecording() {
        applicationScope.launch(dispatcher) {
            updatePauseIntervals()
            //wznawiamy kontrolery
            locationController.resume()
            durationController.resume()
            withContext(Dispatchers.Main){
                mutableRecordingState.emit(RecordingState.Resumed())
            }
        }
    }


    /**
     * Closes open pauses, then stops every controller and emits NotInitialized on Main. Statistics
     * are gathered after the stop but before the id is reset to -1, so the posted Statistics still
     * carry the finished trip's id.
     */
    open fun stopRecording() {
        applicationScope.launch(dispatcher) {
            //uaktualnij przerwy
            updatePauseIntervals()
            //zatrzymaj kontrolery
            withContext(Dispatchers.Main){
                durationController.stop()
                speedController.stop()
                distanceController.stop()
                elevationController.stop()
                autoPauseController.stop()
                locationController.stop()
                poiController.stop()

                mutableRecordingState.emit(RecordingState.NotInitialized())
                // getStatistics suspends on Default while the outer block holds Main, and
                // postValue delivers the result to observers.
                statisticsMutableLiveData.postValue(getStatistics())
            }
            //usuń id
            trackIdProvider.setTrackId(RecordedRouteId(-1))
        }
    }


    /**
     * Builds a snapshot on Default by reading each controller one after another, so the values can
     * come from slightly different moments. When no id is held, recordedRouteId falls back to -1.
     */
    suspend fun getStatistics(): Statistics {
        return withContext(Dispatchers.Default) {
            val recordingTrackId = trackIdProvider.getTrackId() ?: RecordedRouteId(-1)
            val location = locationController.getLastLocation()
            val recordingTime = durationController.recordingTime
            val totalTime = durationController.getTotalTime()
            val distance = distanceController.getDistance()
            val currentSpeed = currentSpeedController.getCurrentSpeed()
            val totalAverageSpeed = speedController.getTotalAverageSpeed()
            val topSpeed = speedController.getTopSpeed()
            val speedIntervals = speedController.getSpeedToDistanceIntervals()
            val altitude = currentElevationController.getElevation()
            val dif = elevationController.denivelation
            val highestPoint = elevationController.highestPoint
            val up = elevationController.ascent
            val down = elevationController.descent
            val elevationData = elevationController.getElevationList()
            Statistics(
                recordedRouteId = recordingTrackId,
                location = location,
                recordingTime = recordingTime,
                totalTime = totalTime,
                distance = distance,
                currentSpeed = currentSpeed,
                averageSpeed = totalAverageSpeed,
                topSpeed = topSpeed,
                speedIntervals = speedIntervals,
                altitude = altitude,
                denivelation = dif,
                highestPoint = highestPoint,
                ascent = up,
                descent = down,
                elevationData = elevationData
            )
        }
    }

    /**
     * Returns early when no id is held. Otherwise it sets the end to the current time on every
     * interval whose end, truncated to whole seconds, equals 0. For example, an end of 0.4 s
     * becomes 0.4, truncates to 0 and is closed, while an end of 5 s is left alone. After
     * stopRecording the id is -1, not null, so the lookup still runs for that id.
     */
    private suspend fun updatePauseIntervals() {
        val trackId = trackIdProvider.getTrackId() ?: return
        val pauseIntervals = recordingDatabase.getPauseIntervals(trackId)
        pauseIntervals.filter { it.endTimestamp.toDouble(DurationUnit.SECONDS).toLong() == 0L }.forEach { pauseInterval ->
            recordingDatabase.updatePauseInterval(
                pauseInterval.copy(
                    endTimestamp = timeProvider.currentTimeMillis().milliseconds
                )
            )
        }
    }

    /**
     * Starts the loop only once, and later calls do nothing until observerRemoved clears job.
     * Location and controllers are initialized on Main before the first tick.
     */
    fun observerAdded() {
        if (job == null) {
            job = applicationScope.launch(dispatcher) {
                withContext(Dispatchers.Main) {
                    initializeLocation()
                    if (!controllersInitialized) initializeControllers()
                }
                // Runs until job is cancelled. Each tick stores the current recording time for any
                // held id, including -1, and then posts values. Because of delay(1000L), the
                // period is one second plus the time the tick's own work takes.
                while (true) {
                    val duration = durationController.recordingTime
                    trackIdProvider.getTrackId()?.let { recordedTripId ->
                        databaseUpdater.updateDatabase(
                            recordedTripId = recordedTripId,
                            duration = duration
                        )
                    }
                    //zawsze leci
                    recordingTimeMutableLiveData.postValue(duration)
                    //jeżeli jest observer
                    if (statisticsLiveData.hasObservers()) {
                        statisticsMutableLiveData.postValue(getStatistics())
                    }

                    delay(1000L)
                }
            }
        }
    }

    /**
     * Tears down only when neither LiveData has any observers. Setting job back to null lets the
     * next observerAdded start a fresh loop, and cancelling initTrack stops a trip creation that
     * is still in progress.
     */
    open fun observerRemoved() {
        //jeżeli nikt nie oberwuje
        if (!statisticsLiveData.hasObservers() && !recordingTimeMutableLiveData.hasObservers()) {
            clearControllers()
            job?.cancel()
            job = null
            initTrack?.cancel()
            initTrack = null
        }
    }

    /**
     * Adds a point of interest with a photo and returns whatever poiController reports.
     */
    open suspend fun addPoi(
        name: String,
        description: String,
        location: LatLngAlt,
        photo: File,
        poiCategory: PoiCategory
    ): Boolean {
        return poiController.addPoi(
            name = name,
            description = description,
            location = location,
            photo = photo,
            poiCategory = poiCategory
        )
    }

    /**
     * Same as the photo overload, but the point is stored without a photo.
     */
    open suspend fun addPoi(
        name: String,
        description: String,
        location: LatLngAlt,
        poiCategory: PoiCategory
    ): Boolean {
        return poiController.addPoi(
            name = name,
            description = description,
            location = location,
            poiCategory = poiCategory
        )
    }

    /**
     * Passes the id straight to poiController.
     */
    open suspend fun deletePoi(id: Int) {
        poiController.deletePoi(id)
    }

    /**
     * Replaces every field of an existing point through poiController. The photo is given as
     * Photo.File, unlike the File taken by addPoi.
     */
    open suspend fun editPoi(
        id: Int,
        name: String,
        description: String,
        location: LatLngAlt,
        photo: Photo.File,
        poiCategory: PoiCategory
    ) {
        poiController.editPoi(
            id = id,
            name = name,
            description = description,
            location = location,
            photo = photo,
            poiCategory = poiCategory
        )
    }

    /**
     * Loads a single point through poiController.
     */
    open suspend fun getPoi(id: Int): RecordedPoi {
        return poiController.getPoi(id)
    }

    /**
     * Returns the location list kept by locationController.
     */
    suspend fun getLocations(): List<LatLngAlt> = locationController.getLocations()

    /**
     * Deletes the trip for whichever id is currently held and returns without touching the
     * database only when the id is null. After stopRecording the held id is -1, so the delete is
     * attempted for -1.
     */
    suspend fun removeCurrentTrack() {
        withContext(Dispatchers.IO) {
            val recordedTrip = trackIdProvider.getTrackId() ?: return@withContext
            recordingDatabase.removeRecordedRoute(recordedTrip)
        }
    }

    /**
     * Pauses only while recording, so a session that is already paused gets no second pause
     * interval. Resumes only when the session is not recording and its pause was automatic. For
     * example, a manual pause emits Paused(autoPause = false), so a later ResumeRecording signal
     * is ignored and the manual pause is never overridden.
     */
    private fun setAutoPause(autoPauseState: AutoPauseController.AutoPauseState) {
        when (autoPauseState) {
            AutoPauseController.AutoPauseState.PauseRecording -> {
                if (mutableRecordingState.value.isRecording()) {
                    pauseRecording(autoPause = true)
                }
            }

            AutoPauseController.AutoPauseState.ResumeRecording -> {
                if (!mutableRecordingState.value.isRecording() &&
                    mutableRecordingState.value.autoPause
                ) {
                    resumeRecording()
                }
            }
        }
    }
}
