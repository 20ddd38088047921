/*
 * Drives FindRouteTopPanelViewModel with an empty SearchEngine, a location provider that has no
 * position, and GalmeliaFindRoutePanelConfiguration reading the signed-in user from the
 * CurrentUserStorage in Koin. startAccountsWithStandIn sets up Koin and the accounts before each
 * test; afterwards the user is signed out and Koin stopped. panel() collects both of the view
 * model's event flows into one list. The tests wait with idleUntil for StartFindingRoute once
 * every label has a point, and for CannotAddNewLabel or AddLastLabel after a fifth point. The
 * first test also sends the resulting specification to the routing service over HTTP and checks
 * the ends of the returned trace.
 */
package pl.norririo.galmelia.userMap.findRoute

import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.get
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.findRoute.GalmeliaFindRoutePanelConfiguration
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.findRoutePanelUiLibrary.userLocationProvider.UserLocationProvider
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.searchLibrary.engine.SearchEngine
import pl.solletia.idleUntil
import routing.core.profile.RoutingProfile
import routing.sdk.RouteFinderSdk

/** Job 3: the find-route panel turns the chosen points into a route request, within the PRO limit. */
import pl.solletia.signInThroughStandIn
import pl.solletia.startAccountsWithStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FindRouteTest {

    /**
     * A getter, so each access reads the storage from whichever Koin context is current; setUp
     * starts a fresh one for each test.
     */
    private val storage get() = getKoin().get<CurrentUserStorage>()

    @Before
    fun setUp() {
        startAccountsWithStandIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Signing out must come before stopKoin, as the storage is reached through Koin.
        storage.signOut()
        stopKoin()
    }

    /**
     * Events from viewEvent and panelViewEvent land in one list in arrival order; collection runs
     * in the view model's own scope.
     */
    private fun panel(events: MutableList<FindRouteTopPanelViewEvent>) = FindRouteTopPanelViewModel(
        searchEngine = SearchEngine(emptyList()),
        panelConfiguration = GalmeliaFindRoutePanelConfiguration(storage),
        locationProvider = object : UserLocationProvider {
            // With NoLocation the user's position fills no label, so only the points set by the
            // test are used.
            override suspend fun getUserLocation(): LocationState = LocationState.NoLocation
        },
    ).also { model -> model.viewModelScope.launch { merge(model.viewEvent, model.panelViewEvent).collect { events += it } } }

    private fun point(name: String, lat: Double, lng: Double) =
        SearchNavigationResult.CustomSearchResult(LatLng.create(lat, lng), name)

    @Test
    fun twoChosenPointsGiveARouteFoundThroughTheRoutingService() {
        val events = mutableListOf<FindRouteTopPanelViewEvent>()
        val model = panel(events)
        // Two labels: setting only the first yields CancelFindingRoute, since a route needs both;
        // setting the second yields StartFindingRoute.
        model.initialize(listOf(1, 2))
        model.setResultForLabel(1, point("A", 50.0, 19.0))
        idleUntil { events.any { it is FindRouteTopPanelViewEvent.CancelFindingRoute } }
        model.setResultForLabel(2, point("B", 50.01, 19.02))
        idleUntil { events.any { it is FindRouteTopPanelViewEvent.StartFindingRoute } }

        // single() requires exactly one StartFindingRoute; its points keep label order, A then B.
        val specification = events.filterIsInstance<FindRouteTopPanelViewEvent.StartFindingRoute>().single().specification
        assertEquals(listOf("A", "B"), specification.points.map { it.predefinedName })
        val sdk = RouteFinderSdk.http(
            HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } },
            "https://services.mapmaker.example/route-finder"
        )
        // Foot profile, no road descriptions; get() gives null for an error result, so the !!
        // fails the test if the service returns one.
        val routes = runBlocking {
            sdk.findRoute(
                RouteFinderSdk.Request.V3(points = specification.points, routingProfiles = listOf(RoutingProfile.FOOT), roadDescriptionTypes = emptyList(), token = "")
            )
        }.get()!!
        // Exactly one route is expected; its trace must start and end at the longitudes of A and
        // B, 19.0 and 19.02.
        val trace = routes.single().foundRoute.trace
        assertEquals(19.0, trace.first().longitude, 1e-9)
        assertEquals(19.02, trace.last().longitude, 1e-9)
    }

    @Test
    fun aFifthPointIsRefusedWithoutProAndTakenWithPro() {
        // The same steps run for a free and a PRO account, each with its own login and signed out
        // at the end of its pass, so the second sign-in starts clean.
        for (pro in listOf(false, true)) {
            signInThroughStandIn(if (pro) "routepro" else "routefree", pro)
            val events = mutableListOf<FindRouteTopPanelViewEvent>()
            val model = panel(events)
            model.initialize(listOf(1, 2, 3, 4))
            (1..4).forEach { model.setResultForLabel(it, point("P$it", 50.0 + it / 100.0, 19.0)) }
            idleUntil { events.any { it is FindRouteTopPanelViewEvent.StartFindingRoute } }

            // A fifth point past the four labels; the wait ends on whichever answer arrives.
            model.addLastLabel(point("P5", 50.05, 19.0))
            idleUntil {
                events.any { it is FindRouteTopPanelViewEvent.CannotAddNewLabel || it is FindRouteTopPanelViewEvent.AddLastLabel }
            }
            // For pro = false only CannotAddNewLabel is expected, and for pro = true only
            // AddLastLabel.
            assertTrue(events.any { it is FindRouteTopPanelViewEvent.CannotAddNewLabel } != pro)
            assertTrue(events.any { it is FindRouteTopPanelViewEvent.AddLastLabel } == pro)
            storage.signOut()
        }
    }
}
