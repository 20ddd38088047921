package pl.norririo.galmelia.stamps

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ProviderInfo
import org.jetbrains.compose.resources.AndroidContextProvider
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.norririo.galmelia.stamps.intro.AppStampIntroViewModel
import pl.norririo.galmelia.stamps.extensions.putStampId
import pl.norririo.galmelia.stamps.map.AppStampsMapViewModel
import android.widget.FrameLayout
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import pl.norririo.galmelia.core.location.PassiveLocationListener
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.coreAndroid.userAccount.GalmeliaUserAccountConfiguration
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.stamps.completed.CompletedStampActivity
import pl.norririo.galmelia.stamps.configuration.StampsComponent
import pl.norririo.galmelia.stamps.dependencyInjection.StampsModule
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.userAccount.account.Account
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.units.distance.meters
import pl.norririo.library.userAccountLibrary.CachedPrefUserAccount
import pl.norririo.library.userAccountLibrary.storage.PreferencesUserStorage
import stubs.server.StampsEndpoints
import stubs.server.StubServer

/**
 * Stamps (job 17), started as the Application starts StampsComponent: the stamps load from the
 * stamps API, a position at a stamp's place obtains it (recorded by the server, shown as
 * collected, announced by the completed-stamp notification that opens CompletedStampActivity),
 * a position away from it obtains nothing.
 */
@RunWith(RobolectricTestRunner::class)
class StampsTest {

    private val castle = StampsEndpoints.groups[0].stamps[0]
    private val positions = MutableSharedFlow<Location>(replay = 1)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var accountId = 0

    @Before
    fun setUp() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // Robolectric starts no manifest providers: the Compose resources' context provider is started here.
        Robolectric.buildContentProvider(AndroidContextProvider::class.java)
            .create(ProviderInfo().apply { authority = "pl.solletia.resources.AndroidContextProvider" })
        val account = StubServer.accounts.create("stamper${System.nanoTime()}", null, "secret1", newsletter = false)
        accountId = account.id
        val session = StubServer.accounts.openSession(account, null)
        val users = CurrentUserStorage(CachedPrefUserAccount(PreferencesUserStorage(app, GalmeliaUserAccountConfiguration)))
        users.signIn(UserAccountAuthorization(session.token, Account(account.id, account.login, "", null)))
        // What the Application's core modules provide to the stamps component.
        loadKoinModules(
            StampsComponent.gatherModules() + module {
                single<HttpClient> {
                    HttpClient(OkHttp) {
                        install(ContentNegotiation) { json(Serialization.commonJson) }
                        defaultRequest {
                            header(HttpHeaders.ContentType, ContentType.Application.Json)
                            header(HttpHeaders.Authorization, "Bearer ${session.token}")
                        }
                    }
                }
                single<Settings> { SharedPreferencesSettings(app.getSharedPreferences("stamps-test", Context.MODE_PRIVATE)) }
                single { users }
                single<FeatureFlags> {
                    object : FeatureFlags {
                        override val routePropositions = MutableStateFlow(true)
                        override val multipleMyMaps = MutableStateFlow(true)
                        override val stamps = MutableStateFlow(true)
                        override val newRouteWayTypes: StateFlow<Boolean> = MutableStateFlow(true)
                        override fun asCodedText() = ""
                    }
                }
                single<PassiveLocationListener> { object : PassiveLocationListener { override fun observeLocation() = positions } }
                single { ApplicationScope() }
            }
        )
        StampsComponent.startComponent(app, scope)
    }

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun at(latitude: Double, longitude: Double) =
        Location(position = LatLngAlt.create(latitude, longitude), timeInMillis = System.currentTimeMillis())

    private fun notifications() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return condition()
    }

    @Test
    fun aStampIsObtainedAtItsPlaceAndNotAway() = runBlocking {
        val facade = StampsModule.getStampsFacade()
        val stamps = withTimeout(10_000) { facade.observeStamps().first { it.groups.isNotEmpty() } }
        assertEquals(StampsEndpoints.groups.sumOf { it.stamps.size }, stamps.stats.totalStamps)
        assertEquals(0, stamps.stats.completedStamps)

        // The stamps screen opens on the intro with the stamps loaded.
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java).setup().get()
        val host = feature.supportFragmentManager.findFragmentById(R.id.stamps_feature_nav_host) as NavHostFragment
        assertEquals(R.id.stampsIntroFragment, host.navController.currentDestination?.id)
        val intro = feature.getViewModel<AppStampIntroViewModel>()
        assertTrue(waitFor { intro.model.stateFlow.value.stamps?.groups?.isNotEmpty() == true })

        // About 1.1 km north of the castle: outside every stamp's radius.
        positions.emit(at(castle.latitude + 0.01, castle.longitude))
        Thread.sleep(1500)
        assertTrue(StampsEndpoints.obtainedBy(accountId).isEmpty())
        assertTrue(notifications().isEmpty())

        positions.emit(at(castle.latitude, castle.longitude))
        assertTrue(waitFor { notifications().isNotEmpty() })
        assertEquals(setOf(castle.id), StampsEndpoints.obtainedBy(accountId).keys)
        val collected = withTimeout(10_000) { facade.observeStamps().first { it.stats.completedStamps == 1 } }
        assertTrue(collected.findById(StampId(castle.id))!!.isAccomplished)

        // The notification opens the completed-stamp screen for that stamp.
        val opened = shadowOf(notifications().first { it.contentIntent != null }.contentIntent).savedIntent
        assertEquals(CompletedStampActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(CompletedStampActivity::class.java, opened).setup().get()
        assertTrue(activity.findViewById<FrameLayout>(android.R.id.content).childCount > 0)
    }

    @Test
    fun theRadiusDecidesAndAGroupsProgressCountsObtainedStamps() = runBlocking {
        // 150 m from a stamp with a radius of 100 m obtains nothing; 80 m does.
        val place = LatLng.create(castle.latitude, castle.longitude)
        val north = { meters: Double -> at(castle.latitude + meters / 111_195.0, castle.longitude) }
        assertTrue(place.distanceToPoint(north(150.0).position) > castle.radiusMeters.meters)
        val facade = StampsModule.getStampsFacade()
        withTimeout(10_000) { facade.observeStamps().first { it.groups.isNotEmpty() } }
        positions.emit(north(150.0))
        Thread.sleep(1500)
        assertTrue(StampsEndpoints.obtainedBy(accountId).isEmpty())
        positions.emit(north(80.0))
        assertTrue(waitFor { StampsEndpoints.obtainedBy(accountId).isNotEmpty() })

        val group = withTimeout(10_000) { facade.observeStamps().first { it.stats.completedStamps == 1 } }
            .groupsFor(StampId(castle.id)).single()
        assertEquals(50.0, group.completionPercentage, 0.001)
        val allObtained = group.withObtained(group.stamps.map { ObtainedStampDTO(it.id, listOf(LocalDateTime(2026, 5, 1, 10, 0))) })
        assertEquals(100.0, allObtained.completionPercentage, 0.001)
        assertEquals(0.0, group.copy(stamps = emptyList()).completionPercentage, 0.001)
    }

    @Test
    fun theMapOpensOnAStampWithItsDetailAndBackLeavesIt() = runBlocking {
        withTimeout(10_000) { StampsModule.getStampsFacade().observeStamps().first { it.groups.isNotEmpty() } }
        val feature = Robolectric.buildActivity(StampsFeatureActivity::class.java).setup().get()
        val host = feature.supportFragmentManager.findFragmentById(R.id.stamps_feature_nav_host) as NavHostFragment
        host.navController.navigate(R.id.open_stampsMapFragment, Bundle().putStampId(StampId(castle.id)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.stampsMapFragment, host.navController.currentDestination?.id)
        val map = feature.getViewModel<AppStampsMapViewModel>()
        assertTrue(waitFor { map.model.stateFlow.value.stampDetailViewState?.stampDetail?.id == StampId(castle.id) })
        assertTrue(map.model.stateFlow.value.stamps.size == StampsEndpoints.groups.flatMap { it.stamps }.distinctBy { it.id }.size)

        // Opened for one stamp, back leaves the map rather than only closing the detail.
        feature.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(waitFor { host.navController.currentDestination?.id != R.id.stampsMapFragment })
    }
}
