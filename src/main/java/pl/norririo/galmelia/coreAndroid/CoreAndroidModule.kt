/*
 * Registers the Koin bindings for the Android layer: network interceptors, clock, application
 * scope, notification state, permissions, preferences, disk space, location, altitude data, file
 * handling and two view models. Factory definitions build a new instance on every lookup, while
 * single definitions are built once per container on first request and then shared. Many
 * definitions resolve their dependencies through get(), so each requested type must be resolvable
 * from the running Koin container when the definition is first used. androidApplication() only
 * works if Koin was started with an Android context.
 */
package pl.norririo.galmelia.coreAndroid

import android.content.Context
import kotlinx.datetime.Clock
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.galmelia.core.application.ApplicationOptions
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.galmelia.core.network.AuthenticationInterceptor
import pl.norririo.galmelia.core.network.DeviceInterceptor
import pl.norririo.galmelia.core.network.SignOutListener
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.coreAndroid.diskSpace.AndroidDiskSpaceProvider
import pl.norririo.galmelia.coreAndroid.diskSpace.DiskSpaceProvider
import pl.norririo.galmelia.coreAndroid.elevation.AltitudeRepository
import pl.norririo.galmelia.coreAndroid.elevation.CachedAltitudeRepository
import pl.norririo.galmelia.coreAndroid.elevation.ElevationFileCreator
import pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator.AndroidHgtCalculator
import pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator.HgtCalculator
import pl.norririo.galmelia.coreAndroid.file.AndroidFileModifier
import pl.norririo.galmelia.coreAndroid.file.FileModifier
import pl.norririo.galmelia.coreAndroid.location.AndroidCachedLocation
import pl.norririo.galmelia.coreAndroid.location.AndroidObserveLocationListener
import pl.norririo.galmelia.coreAndroid.location.CachedLocation
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.coreAndroid.location.PassiveLocationObserver
import pl.norririo.galmelia.coreAndroid.network.AndroidDeviceInterceptor
import pl.norririo.galmelia.coreAndroid.notifications.NotificationState
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStateListener
import pl.norririo.galmelia.coreAndroid.notifications.NotificationStatePublisher
import pl.norririo.galmelia.coreAndroid.permission.AndroidPermission
import pl.norririo.galmelia.coreAndroid.preferences.ApplicationConfigurationPreferences
import pl.norririo.galmelia.coreAndroid.recording.RecordingStateController
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.coreAndroid.screen.DrawerViewModel
import pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery.SavePhotosInPhoneGalleryPreferences
import pl.norririo.galmelia.coreAndroid.whatsNew.CachedNewVersionRepository
import pl.norririo.galmelia.coreAndroid.whatsNew.NewVersionRepository
import pl.norririo.galmelia.coreAndroid.whatsNew.WhatsNewViewModel
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The invoke operator lets callers write CoreAndroidModule() to obtain the module, and each call
 * builds a new Module instance.
 */
object CoreAndroidModule {
    operator fun invoke(): Module = module {
        factory<DeviceInterceptor> { AndroidDeviceInterceptor(get<ApplicationOptions>()) }
        // Clock.System is a Kotlin object, so this factory hands back the same system clock on
        // every lookup, exposed only through the Clock type.
        factory<Clock> { Clock.System }
        single<ApplicationScope> { ApplicationScope() }
        // binds registers this single NotificationState under NotificationStatePublisher and
        // NotificationStateListener too, so whatever is published reaches listeners through the
        // same object.
        single { NotificationState() } binds arrayOf(NotificationStatePublisher::class, NotificationStateListener::class)

        // This one permissions instance is also injected into PassiveLocationObserver and
        // AndroidPermission below.
        single<SuspendPermissions> { CoroutinePermissions.getInstance() }
        single<ApplicationConfiguration> { ApplicationConfigurationPreferences(androidApplication()) }
        single<DiskSpaceProvider> { AndroidDiskSpaceProvider(androidApplication()) }
        single<CachedLocation> { AndroidCachedLocation() }
        single<AltitudeRepository> {
            // The FileDownloader and ElevationFileCreator are built inline here, so they belong to
            // this repository alone and cannot be resolved from Koin. HgtCalculator is declared
            // further down, which is fine because get() resolves at creation time, not declaration
            // time.
            CachedAltitudeRepository(
                altitudeApiEndpoint = "https://services.maker.example/elevation/hgt/",
                hgtCalculator = get<HgtCalculator>(),
                altitudeFileDownloader = FileDownloader(
                    deviceInterceptor = get<DeviceInterceptor>(),
                    authenticationInterceptor = get<AuthenticationInterceptor>(),
                ),
                altitudeFileCreator = ElevationFileCreator(androidApplication()),
                currentUserStorage = get<CurrentUserStorage>(),
            )
        }
        // The altitude data directory is computed once from the application context when the
        // calculator is first created.
        single<HgtCalculator> { AndroidHgtCalculator(ApplicationConstants.getAltitudeDataDirectory(androidApplication())) }
        single<FileModifier> { AndroidFileModifier(androidApplication()) }
        single<SavePhotosInPhoneGalleryPreferences> {
            SavePhotosInPhoneGalleryPreferences(
                sharedPreferences = androidApplication().getSharedPreferences("save_photos_in_gallery", Context.MODE_PRIVATE)
            )
        }
        single<NewVersionRepository> { CachedNewVersionRepository() }

        single<PassiveLocationObserver> {
            // The observer runs in the shared ApplicationScope. The binds list also exposes this
            // same instance as PassiveLocationListener, so code asking for the listener gets the
            // observer itself.
            PassiveLocationObserver(
                scope = get<ApplicationScope>(),
                context = androidApplication(),
                permissions = get<SuspendPermissions>(),
            )
        } binds arrayOf(
            PassiveLocationObserver::class,
            PassiveLocationListener::class
        )
        single<Permissions> { AndroidPermission(get<SuspendPermissions>()) }
        // A factory, so each injection point gets its own listener.
        factory<ObserveLocationListener> { AndroidObserveLocationListener() }
        // Built as a factory, so every request gets a fresh view model. Its sign-out listener,
        // recording controller and feature flags must all be resolvable when it is created.
        factory<DrawerViewModel> { DrawerViewModel(
            signOutListener = get<SignOutListener>(),
            recordingStateController = get<RecordingStateController>(),
            featureFlags = get<FeatureFlags>(),
        ) }
        // Each new view model receives the single NewVersionRepository, so all instances share one
        // repository.
        factory<WhatsNewViewModel> { WhatsNewViewModel(
            newVersionRepository = get<NewVersionRepository>(),
        ) }
    }
}
