/*
 * Builds RecordTrackController by hand from its parts, wired to the app's recorded-trip database
 * and a test clock. It then drives the controller through RecordTrackViewModel with positions fed
 * through Robolectric's LocationManager. The controllers' TimeProvider reads the mutable now
 * field, so feed and the test body decide every duration by moving it. The single test starts,
 * feeds, pauses, feeds while paused, resumes, feeds again and stops, then checks distance,
 * recording time and that stopping clears the stored positions.
 */
package pl.norririo.galmelia.recordTrack

import pl.solletia.LocationManagerStrategy
import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.database.recordedTrips.RecordedTripRepository
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewEvent
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel
import pl.norririo.galmelia.recordTrackDomain.autoPause.AutoPauseController
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsPreferences
import pl.norririo.galmelia.recordTrackDomain.controllers.LocationController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabaseController
import pl.norririo.galmelia.recordTrackDomain.distance.DistanceController
import pl.norririo.galmelia.recordTrackDomain.duration.DurationController
import pl.norririo.galmelia.recordTrackDomain.earthGravitationModel.EarthGravitationAltitudeConverter
import pl.norririo.galmelia.recordTrackDomain.elevation.CurrentElevationController
import pl.norririo.galmelia.recordTrackDomain.elevation.ElevationController
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationsMap
import pl.norririo.galmelia.recordTrackDomain.poi.PoiController
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.recordTrackDomain.speed.CurrentSpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.SpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedMap
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.library.coroutineLocation.state.LocationStateListener
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import kotlin.time.Duration.Companion.seconds

/**
 * Records a track from positions fed through Robolectric's LocationManager, the controllers built
 * the way RecordTrackComponent builds them, on the app's own database.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class RecordTrackTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Starts at a fixed instant; only feed and the test body move it forward.
     */
    private var now = 1_700_000_000_000L
    private val clock = object : TimeProvider {
        override fun currentTimeMillis() = now
    }

    /** Hands the positions the test gives Robolectric's LocationManager to the app's location library. */
    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)
    }

    /**
     * One RecordingDatabaseController, location listener, speed listener and clock are shared by
     * all the sub-controllers. One settings object is shared by the location, current-elevation
     * and auto-pause controllers, so all of them see the same recording.
     */
    private fun controller(settings: RecordingSettingsPreferences): RecordTrackController {
        val koin = GlobalContext.get()
        val scope = koin.get<ApplicationScope>()
        val database = RecordingDatabaseController(koin.get<RecordedTripRepository>())
        val locationListener = GlobalUserLocationListener()
        val speedListener = GlobalUserSpeedListener()
        val locations = UserLocationsMap(locationListener)
        val speeds = UserSpeedMap(speedListener)
        // Returns the fed GPS altitude unchanged and loads nothing, so elevation follows the
        // altitudes that feed sets.
        val noGeoid = object : EarthGravitationAltitudeConverter {
            override suspend fun loadData() = Unit
            override fun transformToElevation(latLngAlt: LatLngAlt) = latLngAlt.altitude
        }
        return RecordTrackController(
            applicationScope = scope, converter = noGeoid, recordingDatabase = database,
            userLocationListener = locationListener, locationStateListener = LocationStateListener { },
            userSpeedListener = speedListener, permissions = CoroutinePermissions.getInstance(), timeProvider = clock,
            locationController = LocationController(scope, locations, settings, clock, database),
            durationController = DurationController(clock, database),
            distanceController = DistanceController(database),
            speedController = SpeedController(scope, database),
            currentSpeedController = CurrentSpeedController(scope, speeds, 3.seconds),
            elevationController = ElevationController(scope, recordingDatabase = database),
            currentElevationController = CurrentElevationController(scope, locations, settings),
            autoPauseController = AutoPauseController(scope, locations, settings),
            poiController = PoiController(app, database),
            applicationConfiguration = koin.get<ApplicationConfiguration>(),
        )
    }

    /**
     * Idles the main looper and sleeps 20 ms between checks, and throws IllegalStateException with
     * "Timed out" after 10 s of wall time. A condition that is already true returns at once
     * without idling.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(20)
        }
    }

    /** 0.0001° of latitude is about 11 m. */
    private fun feed(latitudeSteps: Int, seconds: Int = 5) {
        now += seconds * 1000L
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0 + latitudeSteps * 0.0001
            longitude = 20.0
            altitude = 300.0 + latitudeSteps
            accuracy = 5f
            time = now
        }
        shadowOf(locationManager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun recordsPausesResumesAndStopsATrack() = runBlocking {
        val controller = controller(RecordingSettingsPreferences(app))
        // Delegates to a FileModifier whose every method throws, so the test fails if recording
        // touches images.
        val fileModifier = object : FileModifier by unusedFileModifier() {}
        val viewModel = RecordTrackViewModel(controller, CoroutinePermissions.getInstance(), GlobalContext.get().get(), UserLocationsMap(GlobalUserLocationListener()), fileModifier)

        // Dispatchers.Unconfined starts the collector at once on this thread, so it is already
        // waiting when requestPermission emits the first event.
        val event = CoroutineScope(Dispatchers.Unconfined).async { viewModel.viewEvent.first() }
        viewModel.requestPermission()
        // getCompleted is experimental coroutines API, hence the class's opt-in.
        waitUntil { event.isCompleted }
        assertEquals(RecordTrackViewEvent.StartRecording, event.getCompleted())
        viewModel.startRecording()
        waitUntil { controller.observeRecordingState.value is RecordingState.Started }
        // waitUntil { true } returns at once, so this loop only sleeps about 200 ms in total after
        // the Started state and before the first position is fed.
        repeat(20) { waitUntil { true }; Thread.sleep(10) }

        (1..3).forEach { feed(it) }
        waitUntil { runBlocking { controller.getLocations().size } == 3 }
        // Clock trace: feeds land at 5, 10 and 15 s, and the pause here is at 16 s. The paused
        // feed moves the clock to 76 s, resume happens at 76 s, and the last feeds land at 81 and
        // 86 s, giving 16 + 10 = 26 s of recording.
        now += 1000
        viewModel.pauseRecording()
        waitUntil { controller.observeRecordingState.value is RecordingState.Paused }
        // A minute passes and latitude jumps from step 3 to step 40 while paused.
        feed(40, seconds = 60)
        viewModel.resumeRecording()
        waitUntil { controller.observeRecordingState.value is RecordingState.Resumed }
        feed(41)
        feed(42)
        // Five is the three positions from before the pause plus steps 41 and 42.
        waitUntil { runBlocking { controller.getLocations().size } == 5 }

        // Distance worked out: steps 1→2, 2→3 and 41→42 are each 0.0001°, about 11.1 m, so the
        // total is about 33.3 m, with a 0.5 m tolerance.
        val statistics = controller.getStatistics()
        // Two steps before the pause and one after; the jump made while paused is not a step.
        assertEquals(3 * 11.1, statistics.distance.inMeters, 0.5)
        // 16 s before the pause and 10 s after; the minute of the pause is not recording time.
        assertEquals(26L, statistics.recordingTime.inWholeSeconds)
        controller.stopRecording()
        // Stopping returns the controller to NotInitialized, after which its location list must be
        // empty.
        waitUntil { controller.observeRecordingState.value is RecordingState.NotInitialized }
        assertTrue(controller.getLocations().isEmpty())
    }

    /**
     * Every method fails with "unused"; the anonymous object at the call site delegates to it.
     */
    private fun unusedFileModifier(): FileModifier = object : FileModifier {
        override fun resizeImage(imgFile: File, scaleTo: Int) = error("unused")
        override fun rotateImage(imgFile: File) = error("unused")
        override fun rotateBy90Degrees(imgFile: File) = error("unused")
        override fun rotateBy90Degrees(bitmap: android.graphics.Bitmap) = error("unused")
        override fun resizeAndRotateImage(imgFile: File, scaleTo: Int) = error("unused")
        override fun changeExtensionTo(file: File, extension: String) = error("unused")
        override fun saveToFilesDirAndRemoveFromCache(file: File) = error("unused")
    }
}
