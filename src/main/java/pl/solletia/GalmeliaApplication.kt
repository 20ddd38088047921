package pl.solletia

import android.app.Application
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.datetime.Clock
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.galmelia.ads.AdsModule
import pl.norririo.galmelia.core.dependencyInjection.initialize
import pl.norririo.galmelia.core.feature.AppComponent
import pl.norririo.galmelia.core.feature.CoreComponent
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.network.ApplicationOptionsModule
import pl.norririo.galmelia.core.network.DeviceInterceptor
import pl.norririo.galmelia.core.network.NetworkModule
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.network.AndroidDeviceInterceptor
import pl.norririo.galmelia.coreAndroid.preferences.ApplicationConfigurationPreferences
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.galmelia.database.DatabaseModule
import pl.norririo.galmelia.featureFlags.FeatureFlagsModule
import pl.norririo.galmelia.stamps.configuration.StampsComponent
import pl.norririo.galmelia.trips.homeTrips.HomeTripsModule
import pl.norririo.galmelia.userAccount.UserAccountComponent
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import stubs.billing.playBillingStandInModule
import pl.norririo.library.location.configuration.LocationContext
import pl.norririo.library.location.facade.AndroidLocationProviderFactory
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.locations.Locations

/**
 * The program's start: Koin with every module and component in the build, then each component.
 */
open class GalmeliaApplication : Application() {

    private val scope: CoroutineScope = MainScope()

    private val components: List<AppComponent> = listOf(
        CoreComponent,
        UserAccountComponent,
        StampsComponent,
    )

    private val appModule: Module = module {
        single<InAppNavigator> { AppInAppNavigator() }
        single { EventsLogger() }
        factory<DeviceInterceptor> { AndroidDeviceInterceptor(get()) }
        single<Locations> { LocationFacade }
        single<Settings> { SharedPreferencesSettings(androidApplication().getSharedPreferences("settings", MODE_PRIVATE)) }
        // From CoreAndroidModule, which does not compile yet (see left-out.txt).
        single { ApplicationScope() }
        single<SuspendPermissions> { CoroutinePermissions.getInstance() }
        single<ApplicationConfiguration> { ApplicationConfigurationPreferences(androidApplication()) }
        factory<Clock> { Clock.System }
    }

    private val modules: List<Module> = listOf(
        appModule,
        DatabaseModule(),
        ApplicationOptionsModule(),
        NetworkModule(),
        FeatureFlagsModule(),
        HomeTripsModule(),
        AdsModule(),
        playBillingStandInModule,
    )

    override fun onCreate() {
        super.onCreate()
        CoroutinePermissions.initialize(this)
        LocationContext.initialize(this)
        LocationFacade.initialize(
            AndroidLocationProviderFactory(),
            SharedPreferencesSettings(getSharedPreferences("locations", MODE_PRIVATE))
        )
        startKoin {
            androidContext(this@GalmeliaApplication)
            modules(modules + components.flatMap { it.gatherModules() })
        }
        initialize(
            galmeliaLogger = AppGalmeliaLogger(),
            analyticsLogger = AppAnalyticsLogger(),
            passiveLocationListener = AppPassiveLocationListener(this)
        )
        components.forEach { it.startComponent(this, scope) }
    }
}
