/*
 * Runs the app's navigation view model on a route from the routing SDK, feeding it positions by
 * hand. setUp gives LocationFacade a provider factory whose every provider returns the shared
 * positions flow, so any value emitted there reaches the navigation code as the phone's location.
 * Koin is then started with the navigation module and the settings and permissions it needs, and
 * tearDown stops Koin again. The test starts navigation, emits a position 1000 m before the turn
 * and then one 250 m before it, and watches the model's events for the spoken "turn right".
 */
package pl.norririo.library.navigation

import android.content.Context
import com.github.michaelbull.result.get
import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.Settings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.trips.navigation.mapToNavigationEngineInstruction
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.facade.LocationProviderFactory
import pl.norririo.library.location.model.Location
import pl.norririo.library.location.provider.LocationProvider
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.dependencyInjection.NavigationViewModule
import pl.norririo.library.navigation.viewState.AppNavigationEvent
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewResources
import pl.norririo.library.presentationUtils.permissions.Permissions
import pl.norririo.library.presentationUtils.text.Text
import pl.norririo.library.presentationUtils.text.from
import pl.solletia.idleUntil
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import routing.sdk.RouteFinderSdk
import stubs.server.StubServer

/** Job 7: navigating a found route, the position moving along it brings the turn announced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NavigationAlongRouteTest {

    /** The phone's positions, as the location library hands them on. */
    private val positions = MutableSharedFlow<LocationState>(replay = 1)

    /**
     * The stub server must be running before the routing SDK sends its request.
     */
    @Before
    fun setUp() {
        StubServer.start()
        val context = RuntimeEnvironment.getApplication()
        val settings = SharedPreferencesSettings(context.getSharedPreferences("navigation-test", Context.MODE_PRIVATE))
        LocationFacade.initialize(object : LocationProviderFactory {
            // Every provider the facade creates shares the one positions flow. resume and pause do
            // nothing, so updates are never held back.
            override fun newProvider(request: LocationRequest, scope: CoroutineScope) = object : LocationProvider {
                // The positions flow replays its latest value, so a provider that subscribes after
                // a position was emitted still receives that position.
                override fun requestLocationUpdates() = positions
                override fun resume() = Unit
                override fun pause() = Unit
                override suspend fun getLastLocation(): LocationState = LocationState.NoLocation
            }
        }, settings)
        // The same settings instance goes to LocationFacade and to Koin, so both read and write
        // one store.
        startKoin {
            modules(
                NavigationViewModule().create(AndroidNavigationViewResources()),
                module {
                    single<Settings> { settings }
                    single<Permissions> {
                        object : Permissions {
                            /**
                             * Camera permission is denied, and notification permission is left
                             * unknown (null).
                             */
                            override suspend fun getCameraPermission() = false
                            override suspend fun getNotificationPermission(): Boolean? = null
                        }
                    }
                },
            )
        }
    }

    @After
    fun tearDown() {
        // Koin's global context must be stopped, or the next test's startKoin fails because Koin
        // is already started.
        stopKoin()
    }

    /** North 0.01° (~1112 m), then east: a right turn at (50.01, 19.0), found by the routing service. */
    private fun foundRoute(): RouteForNavigation = runBlocking {
        // The request goes over HTTP through OkHttp, and JSON is decoded with the project's common
        // serializer.
        val sdk = RouteFinderSdk.http(
            HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } },
            "https://services.mapmaker.example/route-finder"
        )
        val points = listOf(LatLng.create(50.0, 19.0), LatLng.create(50.01, 19.0), LatLng.create(50.01, 19.02))
            .map { RoutingPoint(it, RoutingPointOrigin.MAP) }
        // An empty token is sent. get() on the Result gives null on error, so a failed lookup
        // fails the test with an NPE.
        val route = sdk.findRoute(
                RouteFinderSdk.Request.V3(points = points, routingProfiles = listOf(RoutingProfile.FOOT), roadDescriptionTypes = emptyList(), token = "")
            )
            .get()!!.first().foundRoute
        // mapNotNull drops route instructions that have no navigation-engine counterpart.
        RouteForNavigation(route.trace, emptyList(), route.instructions.mapNotNull { it.mapToNavigationEngineInstruction() })
    }

    /** [meters] south of the turn, on the route. */
    private fun beforeTurn(meters: Double) =
        LocationState.Success(Location(LatLngAlt.create(50.01 - meters / 111_195.0, 19.0), speedInMetersPerSecond = 1.4))

    @Test
    fun theTurnIsAnnouncedAsThePositionNearsIt() {
        // The view model comes from the NavigationViewModule set up in Koin.
        val model = NavigationViewModule.getAppNavigationViewModel()
        val events = mutableListOf<AppNavigationEvent>()
        // Events are collected in the model's own scope, so none are missed between start and the
        // assertions.
        model.launch { model.eventFlow.collect { events += it } }
        // A spoken message counts as the turn only if it contains this translated text.
        val turnRight = Text.Resource.from(pl.norririo.library.translationsLibrary.R.string.turn_right)
        fun turnAnnounced() = events.any { it is AppNavigationEvent.VoiceAssistantMessage && turnRight in it.texts }

        model.start(foundRoute(), RoutingProfile.FOOT, false, NavigationConfiguration.forFoot, Language.ENGLISH)
        // Positions are fed only after navigation is confirmed running, so none arrive before the
        // engine listens.
        idleUntil { model.observeIsNavigating.value }

        // At 1000 m the turn is still far away, so the model must be navigating without having
        // spoken.
        positions.tryEmit(beforeTurn(1000.0))
        idleUntil { model.stateFlow.value.state is NavigationState.Navigating }
        assertTrue(model.stateFlow.value.state is NavigationState.Navigating)
        assertTrue(!turnAnnounced())

        // 250 m is within the first foot checkpoint, 300 m, so this position should make the model
        // speak the turn.
        positions.tryEmit(beforeTurn(250.0))
        idleUntil { turnAnnounced() }
        assertTrue(turnAnnounced())
    }
}
