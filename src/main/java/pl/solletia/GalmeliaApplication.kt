/*
 * Sets up the whole app when the process starts. The permission and location libraries are
 * initialised first. Then Koin starts with the app's own definitions, the library modules and
 * every module gathered from the feature components. Only after that are the services that read
 * from Koin set up: night mode, likes, contests, weather, the shared loggers and the passive
 * location listener. Finally each component is started with the application and a main-thread
 * coroutine scope, and push notifications are switched on.
 */
package pl.solletia

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import pl.norririo.galmelia.core.logs.ExternalGalmeliaLogger
import pl.norririo.galmelia.core.logs.HttpExternalLogClient
import pl.norririo.galmelia.userAccount.notifications.startNotificationsPush
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.ads.AdsModule
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.likes.dependencyInjection.initializeLikes
import pl.norririo.galmelia.contest.dependencyInjection.initialize as initializeContests
import pl.norririo.library.units.duration.Duration
import pl.norririo.galmelia.trips.detail.TripDetailModule
import pl.norririo.galmelia.weather.AmistadWeather
import pl.norririo.galmelia.weather.WeatherComponent
import pl.norririo.galmelia.core.dependencyInjection.initialize
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.feature.CoreComponent
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.network.ApplicationOptionsModule
import pl.norririo.galmelia.core.network.NetworkModule
import pl.norririo.galmelia.coreAndroid.CoreAndroidModule
import pl.norririo.galmelia.coreAndroid.location.PassiveLocationObserver
import pl.norririo.galmelia.database.DatabaseModule
import pl.norririo.galmelia.dependencyInjection.MyMapComponent
import pl.norririo.galmelia.featureFlags.FeatureFlagsModule
import pl.norririo.galmelia.map.mapSettings.AndroidMapSettings
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.offlineMaps.OfflineMapsComponent
import pl.norririo.galmelia.osmSearch.OsmSearchModule
import pl.norririo.galmelia.pro.ProComponent
import pl.norririo.galmelia.restoreData.RestoreDataComponent
import pl.norririo.galmelia.search.SearchModule
import pl.norririo.galmelia.settings.SettingsComponent
import pl.norririo.galmelia.stamps.configuration.StampsComponent
import pl.norririo.galmelia.trips.homeTrips.HomeTripsModule
import pl.norririo.galmelia.tripsStructure.TripDatabaseComponent
import pl.norririo.galmelia.userAccount.UserAccountComponent
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationViewModel
import stubs.billing.playBillingStandInModule
import pl.norririo.library.location.configuration.LocationContext
import pl.norririo.library.location.facade.AndroidLocationProviderFactory
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.locations.Locations
import androidx.room.Room
import pl.norririo.galmelia.offlineMaps.configuration.OfflineMapsModule
import pl.norririo.galmelia.offlineMaps.download.AndroidFileRegionFacade
import pl.norririo.galmelia.offlineMaps.storage.OfflineMapsDatabase
import pl.norririo.galmelia.recordTrack.RecordTrackComponent
import pl.norririo.galmelia.recordTrackDomain.sendTrack.TrackSendSessions
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.RecordTrackApi
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.SendTrackNetworking
import retrofit2.Retrofit
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.userMap.UserMapModule
import pl.norririo.galmelia.userProfile.configuration.AndroidUserProfileComponent
import pl.norririo.galmelia.profile.UserProfileModule
import pl.norririo.galmelia.userAccount.notifications.NotificationsModule
import pl.norririo.galmelia.vectorTiles.VectorTilesModule
import pl.norririo.library.navigation.dependencyInjection.NavigationViewModule
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewResources
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel
import pl.norririo.library.appReviewLibrary.initialization.AppReviewModule
import pl.solletia.introView.vectorTilesUpdateAvailable.VectorTilesUpdateAvailableModel

/**
 * The program's start: Koin with every module and component in the build, then each component.
 */
open class GalmeliaApplication : Application() {

    /**
     * Main-thread scope that every component receives at start; it is not cancelled anywhere here,
     * so it lasts as long as the process.
     */
    private val scope: CoroutineScope = MainScope()

    /**
     * Each component adds its modules to Koin and is later started in this order.
     */
    private val components: List<AppComponent> = listOf(
        CoreComponent,
        UserAccountComponent,
        StampsComponent,
        MyMapComponent,
        WeatherComponent,
        SettingsComponent,
        RestoreDataComponent,
        OfflineMapsComponent,
        ProComponent,
        TripDatabaseComponent,
        RecordTrackComponent,
        AndroidUserProfileComponent,
    )

    /**
     * App-level definitions: each single is created once, on first request, and then shared; each
     * factory gives a new instance per request; a view model is kept per owner.
     */
    private val appModule: Module = module {
        single<InAppNavigator> { AppInAppNavigator() }
        single { EventsLogger() }
        // LocationFacade is an object, so Koin hands out the same instance that onCreate
        // initialises.
        single<Locations> { LocationFacade }
        // The settings are backed by the private "settings" preferences file, separate from the
        // "locations" file that the location facade uses.
        single<Settings> { SharedPreferencesSettings(androidApplication().getSharedPreferences("settings", MODE_PRIVATE)) }
        viewModel { UserLocationViewModel(permissions = get()) }
        single<MapSettings> { AndroidMapSettings(androidContext()) }
        // The API is built from the Retrofit instance that another module provides, and the second
        // argument is also resolved by type.
        single { SendTrackNetworking(get<Retrofit>().create(RecordTrackApi::class.java), get()) }
        single { TrackSendSessions(androidContext()) }
        single { GeocodingRepository(androidContext()) }
        // Room database for offline vector tile regions; it is built on first request and then
        // shared.
        single<OfflineMapsDatabase> { Room.databaseBuilder(androidContext(), OfflineMapsDatabase::class.java, "offline_maps_vector_tiles").build() }
        // A new model on each request, with its three dependencies resolved from Koin by name and
        // type.
        factory { VectorTilesUpdateAvailableModel(configuration = get(), regionsUpdater = get(), areaSessions = get()) }
    }

    /**
     * These modules are joined with the components' modules into a single Koin start.
     */
    private val modules: List<Module> = listOf(
        appModule,
        CoreAndroidModule(),
        DatabaseModule(),
        ApplicationOptionsModule(),
        NetworkModule(),
        FeatureFlagsModule(),
        HomeTripsModule(),
        TripDetailModule(),
        AdsModule(),
        SearchModule(),
        OsmSearchModule(),
        OfflineMapsModule(AndroidFileRegionFacade(this)).create(),
        UserMapModule(),
        UserProfileModule().create(),
        NotificationsModule(),
        AppReviewModule(),
        VectorTilesModule(),
        NavigationViewModule().create(AndroidNavigationViewResources()),
        // AndroidNavigationViewModule's first definition (its other screens are still out)
        module { factory { AndroidNavigationViewModel(androidApplication(), get(), CoroutinePermissions.getInstance()) } },
        playBillingStandInModule,
    )

    override fun onCreate() {
        super.onCreate()
        // Initialised ahead of Koin, because definitions such as the navigation view model factory
        // call CoroutinePermissions.getInstance().
        CoroutinePermissions.initialize(this)
        LocationContext.initialize(this)
        // The facade gets its provider factory and its own "locations" preferences before Koin
        // offers it as Locations.
        LocationFacade.initialize(
            AndroidLocationProviderFactory(),
            SharedPreferencesSettings(getSharedPreferences("locations", MODE_PRIVATE))
        )
        // After this block, GlobalContext.get() can resolve definitions, and every following line
        // that reads from Koin relies on that.
        startKoin {
            androidContext(this@GalmeliaApplication)
            // All modules are loaded together, so a definition in one module can depend on a
            // definition in another.
            modules(modules + components.flatMap { it.gatherModules() })
        }
        // Night mode comes from the configuration held in Koin, so this call must come after
        // startKoin.
        AppCompatDelegate.setDefaultNightMode(GlobalContext.get().get<ApplicationConfiguration>().appNightMode)
        initializeLikes()
        initializeContests(maxCacheDuration = Duration(3600.0))
        AmistadWeather.initialize(this, ConstantUrls.serviceUrl(""))
        // The shared logger wraps the Android-log logger together with an HTTP log client; the
        // client's first argument is resolved from Koin by type.
        initialize(
            galmeliaLogger = ExternalGalmeliaLogger(AppGalmeliaLogger(), HttpExternalLogClient(GlobalContext.get().get(), ExternalGalmeliaLogger.URL)),
            analyticsLogger = AppAnalyticsLogger(),
            passiveLocationListener = GlobalContext.get().get<PassiveLocationObserver>()
        )
        // Components start only after everything above, in list order, each with this application
        // and the shared scope.
        components.forEach { it.startComponent(this, scope) }
        startNotificationsPush(this)
    }
}
