/*
 * Registers the track-recording feature with Koin and starts its background work. gatherModules
 * hands out one module built from view model and singleton definitions, and startComponent then
 * resolves objects from the application's Koin scope, so that module has to be loaded before
 * startComponent runs. Most singletons exist to feed one RecordTrackController, which is assembled
 * here from sub-controllers created inline rather than registered. View models reach recording
 * state through that controller and the shared RecordingDatabase, and saved routes reach the
 * server through the RouteSynchronizationController singleton.
 */
package pl.norririo.galmelia.recordTrack

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.coreAndroid.photo.EasyImagePhotoPicker
import pl.norririo.galmelia.coreAndroid.recording.RecordingStateController
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.recordTrack.addPoi.AddPoiViewModel
import pl.norririo.galmelia.recordTrack.editPoi.EditPoiViewModel
import pl.norririo.galmelia.recordTrack.restore.recordedSentToGalmelia.RecordedSentRoutesToRestore
import pl.norririo.galmelia.recordTrack.restore.recordedSentToGalmelia.ServerRestoredRecordedSendRoutesRepository
import pl.norririo.galmelia.restoreData.register.RestoreRegister
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel
import pl.norririo.galmelia.recordTrack.recording.powerSaveWarning.PowerSaveWarningViewModel
import pl.norririo.galmelia.recordTrack.saveTrack.SaveRecordedRouteViewModel
import pl.norririo.galmelia.recordTrack.saveTrack.activityList.TypeListViewModel
import pl.norririo.galmelia.recordTrack.statistics.StatisticsViewModel
import pl.norririo.galmelia.recordTrackDomain.autoPause.AutoPauseController
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsPreferences
import pl.norririo.galmelia.recordTrackDomain.configuration.RecordingSettingsProvider
import pl.norririo.galmelia.recordTrackDomain.controllers.LocationController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabaseController
import pl.norririo.galmelia.recordTrackDomain.distance.DistanceController
import pl.norririo.galmelia.recordTrackDomain.duration.DurationController
import pl.norririo.galmelia.recordTrackDomain.earthGravitationModel.EarthGravitationConverter
import pl.norririo.galmelia.recordTrackDomain.elevation.CurrentElevationController
import pl.norririo.galmelia.recordTrackDomain.elevation.ElevationController
import pl.norririo.galmelia.recordTrackDomain.location.LocationStateListener
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationListener
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationProviders
import pl.norririo.galmelia.recordTrackDomain.location.UserLocationsMap
import pl.norririo.galmelia.recordTrackDomain.poi.PoiController
import pl.norririo.galmelia.recordTrackDomain.recordingController.AndroidRecordingStateController
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.RouteSynchronizationController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.SendRecordedRouteController
import pl.norririo.galmelia.recordTrackDomain.speed.CurrentSpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.SpeedController
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedListener
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedMap
import pl.norririo.galmelia.recordTrackDomain.speed.UserSpeedProviders
import pl.norririo.galmelia.recordTrackDomain.utils.RecordingKilledCounter
import pl.norririo.galmelia.recordTrackDomain.utils.RecordingKilledPrefCounter
import kotlin.time.Duration.Companion.seconds

object RecordTrackComponent : AppComponent {

    /**
     * The list holds only recordModule, so any new definition for this feature must go into that
     * module to be loaded.
     */
    override fun gatherModules(): List<Module> = listOf(
        recordModule,
    )

    /**
     * The opt-in is needed because getKoinScope is marked as Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun startComponent(application: Application, scope: CoroutineScope) {
        application.getKoinScope().apply {
            // Koin singles are created on first request, so this get builds
            // SendRecordedRouteController with its dependencies and then starts trip
            // synchronization before the restore registration below.
            get<RouteSynchronizationController>().synchronizeTrips()
            // Tracks sent earlier come back after each sign-in.
            get<RestoreRegister>().registerUserDataToRestore(
                RecordedSentRoutesToRestore(ServerRestoredRecordedSendRoutesRepository(get(), get()), get(), get())
            )
        }
    }
}

/**
 * Both helpers only declare definitions, and Koin resolves them when they are requested, so
 * calling viewModels before singles does not affect the wiring.
 */
private val recordModule: Module = module {
    viewModels()

    singles()
}

private fun Module.singles() {
    // GlobalUserLocationListener is built with no arguments, and this one instance is what
    // RecordTrackController receives as its userLocationListener.
    single<UserLocationListener> {
        GlobalUserLocationListener()
    }
    single<UserSpeedListener> {
        GlobalUserSpeedListener()
    }
    // Nothing else in the build provides these three.
    single<RecordingDatabase> { RecordingDatabaseController(recordedTripRepository = get()) }
    single<RecordingSettingsProvider> { RecordingSettingsPreferences(context = androidContext()) }
    // The lambda does nothing, so location state events passed to this listener are ignored.
    single<LocationStateListener> { LocationStateListener { } }
    // coldFlow is resolved by type from another module. This one UserLocationsMap is shared by
    // LocationController, CurrentElevationController, AutoPauseController and
    // RecordTrackViewModel.
    single<UserLocationProviders> {
        UserLocationsMap(coldFlow = get())
    }
    // The same pattern as the location map: one UserSpeedMap over an injected cold flow, read here
    // only by CurrentSpeedController.
    single<UserSpeedProviders> {
        UserSpeedMap(coldFlow = get())
    }
    // This is a wall-clock source behind an interface, and RecordTrackController,
    // LocationController and DurationController all read time through it.
    single<TimeProvider> {
        object : TimeProvider {
            override fun currentTimeMillis(): Long = System.currentTimeMillis()
        }
    }
    // The counter is registered under its own type, and bind makes a request for
    // RecordingKilledCounter return the same instance.
    single<RecordingKilledPrefCounter> {
        RecordingKilledPrefCounter(context = androidContext())
    }.bind(RecordingKilledCounter::class)
    // The sub-controllers and the EarthGravitationConverter are constructed inside this definition
    // and are not Koin definitions. Each therefore exists only once, inside this controller, and
    // cannot be injected anywhere else. Their coroutines use ApplicationScope, not a screen scope.
    // The speed timeRange is the recording interval plus two seconds, so a 5 s interval would give
    // a 7 s window.
    single<RecordTrackController> {
        RecordTrackController(
            applicationScope = get<ApplicationScope>(),
            converter = EarthGravitationConverter(context = androidContext()),
            recordingDatabase = get(),
            userLocationListener = get(),
            locationStateListener = get(),
            userSpeedListener = get(),
            permissions = CoroutinePermissions.getInstance(),
            timeProvider = get(),
            locationController = LocationController(
                locationsScope = get<ApplicationScope>(),
                userLocationProviders = get(),
                recordingSettingsProvider = get(),
                timeProvider = get(),
                recordingDatabase = get(),
            ),
            durationController = DurationController(
                timeProvider = get(),
                recordingDatabase = get(),
            ),
            distanceController = DistanceController(recordingDatabase = get()),
            speedController = SpeedController(
                applicationScope = get<ApplicationScope>(),
                recordingDatabase = get(),
            ),
            currentSpeedController = CurrentSpeedController(
                userSpeedScope = get<ApplicationScope>(),
                userSpeedProviders = get(),
                timeRange = LocationRequests.recordingInterval + 2.seconds,
            ),
            elevationController = ElevationController(
                applicationScope = get<ApplicationScope>(),
                recordingDatabase = get(),
            ),
            currentElevationController = CurrentElevationController(
                userElevationScope = get<ApplicationScope>(),
                userLocationProviders = get(),
                recordingSettingsProvider = get(),
            ),
            autoPauseController = AutoPauseController(
                applicationScope = get<ApplicationScope>(),
                userLocationProviders = get(),
                recordingSettingsProvider = get(),
            ),
            poiController = PoiController(
                photoFileProvider = get(),
                recordingDatabase = get(),
            ),
            applicationConfiguration = get(),
        )
    }
    // It is exposed only as the RouteSynchronizationController interface. startComponent and
    // SaveRecordedRouteViewModel therefore share this single instance.
    single<RouteSynchronizationController> {
        SendRecordedRouteController(
            tripsSynchronizationScope = get<ApplicationScope>(),
            context = androidContext(),
            recordingDatabase = get(),
            sendTrackNetworking = get(),
            trackSendSessions = get(),
            currentUserStorage = get(),
            savedRoutesRepository = get(),
            eventsLogger = get(),
            logger = get(),
        )
    }
    // It wraps the same RecordTrackController singleton, and bind makes a request for
    // RecordingStateController return this instance.
    single<AndroidRecordingStateController> {
        AndroidRecordingStateController(
            recordTrackController = get(),
        )
    }.bind(RecordingStateController::class)
}

/**
 * Koin's viewModel definitions create a new instance for each ViewModelStoreOwner. Singletons are
 * shared, while objects built inline, such as the photo pickers, are made fresh each time.
 */
private fun Module.viewModels() {
    // This view model and the recording service side share one RecordTrackController, so both see
    // the same recording state.
    viewModel<RecordTrackViewModel> {
        RecordTrackViewModel(
            recordTrackController = get(),
            permissions = CoroutinePermissions.getInstance(),
            configuration = get(),
            userLocationProviders = get(),
            fileModifier = get(),
        )
    }
    viewModel<StatisticsViewModel> {
        StatisticsViewModel(
            recordTrackController = get(),
            progressStateProvider = get(),
        )
    }
    // Each AddPoiViewModel gets its own EasyImagePhotoPicker built from the application context.
    // The photo file and configuration dependencies come from other modules.
    viewModel<AddPoiViewModel> {
        AddPoiViewModel(
            recordingController = get(),
            permission = get(),
            photoPicker = EasyImagePhotoPicker(context = androidContext()),
            modifyPhotoFile = get(),
            photoConfiguration = get(),
        )
    }
    // Unlike AddPoiViewModel, this one gets no photo file modifier or photo configuration, only
    // the controller, the permission and its own picker.
    viewModel<EditPoiViewModel> {
        EditPoiViewModel(
            recordingController = get(),
            permission = get(),
            photoPicker = EasyImagePhotoPicker(context = androidContext()),
        )
    }
    // It is given ApplicationScope along with the same controller, database and synchronization
    // singletons used during recording and in startComponent.
    viewModel<SaveRecordedRouteViewModel> {
        SaveRecordedRouteViewModel(
            applicationScope = get<ApplicationScope>(),
            recordTrackController = get(),
            settingsProvider = get(),
            recordingDatabase = get(),
            currentUserStorage = get(),
            routeSynchronizationController = get(),
            savedRoutesRepository = get(),
        )
    }
    viewModel<TypeListViewModel> {
        TypeListViewModel(
            typeProvider = get(),
        )
    }
    // It has no dependencies, so the definition only lets Koin create and retain it per owner.
    viewModel<PowerSaveWarningViewModel> {
        PowerSaveWarningViewModel()
    }
}
