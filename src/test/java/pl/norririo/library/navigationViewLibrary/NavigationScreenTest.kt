package pl.norririo.library.navigationViewLibrary

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.github.michaelbull.result.get
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.mapEngine.engine.MapEngine
import pl.solletia.LocationManagerStrategy
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.state.LocationState
import pl.solletia.LocationManagerPositions
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.runUntil
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import routing.sdk.RouteFinderSdk
import stubs.server.StubServer

/**
 * Job 7 from the program's start: home → main map → a found route's navigation, whose top panel follows the position to
 * the next turn, whose camera follows the position (and comes back with the centre button after a drag), and which finds
 * the way back from off the route.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class NavigationScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** [meters] south of the turn at (50.01, 19.0), on the route ([east] degrees east of it: off the route). */
    private fun moveBeforeTurn(meters: Double, east: Double = 0.0) =
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.01 - meters / 111_195.0
            longitude = 19.0 + east
            accuracy = 5f
            speed = 1.4f
            time = System.currentTimeMillis()
        })

    private fun View.touch(action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    /** The app from its start to a found route's navigation: the screen and its navigation fragment. */
    private fun openNavigation(): Pair<UserMapFeatureActivity, NavigationFragment> {
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)
        LocationFacade.initialize(LocationManagerPositions(locationManager), SharedPreferencesSettings(app.getSharedPreferences("navigation-screen", Context.MODE_PRIVATE)))
        // North 0.01° (~1112 m), then east: a right turn at (50.01, 19.0), found by the routing service.
        val sdk = RouteFinderSdk.http(
            HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } },
            "https://services.mapmaker.example/route-finder"
        )
        val points = listOf(LatLng.create(50.0, 19.0), LatLng.create(50.01, 19.0), LatLng.create(50.01, 19.02))
            .map { RoutingPoint(it, RoutingPointOrigin.MAP) }
        val route = runBlocking {
            sdk.findRoute(RouteFinderSdk.Request.V3(points = points, routingProfiles = listOf(RoutingProfile.FOOT), roadDescriptionTypes = emptyList(), token = ""))
        }.get()!!.first().foundRoute

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(pl.norririo.galmelia.userMap.R.id.user_feature_nav) as NavHostFragment
        screen.showNavigation(route, RoutingProfile.FOOT)
        idleUntil { host.navController.currentDestination?.id == pl.norririo.galmelia.userMap.R.id.navigationFragment }

        idleUntil { host.childFragmentManager.fragments.any { it is NavigationFragment && it.view != null } }
        return screen to host.childFragmentManager.fragments.filterIsInstance<NavigationFragment>().first()
    }

    @Test
    fun navigationFollowsThePositionToTheNextTurnWithTheCameraAndFindsTheWayBack() {
        val (screen, navigation) = openNavigation()
        val panel = navigation.binding.navigationTopPanel
        val turn = panel.findViewById<TextView>(R.id.turns_item_text)
        val distance = panel.findViewById<TextView>(R.id.turns_info_distance)
        moveBeforeTurn(1000.0)
        idleUntil { turn.isShown && distance.text.isNotEmpty() }
        val farFromTurn = distance.text.toString()
        assertEquals("Turn right", turn.text.toString().trim())

        moveBeforeTurn(250.0)
        idleUntil { distance.text.toString() != farFromTurn }
        assertNotEquals(farFromTurn, distance.text.toString())
        assertEquals("Turn right", turn.text.toString().trim())

        // The map's camera follows the positions given; after a drag, the centre button brings it back.
        val map = screen.supportFragmentManager.findFragmentById(pl.norririo.galmelia.userMap.R.id.user_map_fragment_container) as UserMapFragment
        var engine: MapEngine<*>? = null
        map.mapboxView.postOnMap { engine = it }
        val cameraAt = { meters: Double ->
            engine?.cameraPosition?.let { abs(it.latitude - (50.01 - meters / 111_195.0)) < 1e-6 && abs(it.longitude - 19.0) < 1e-6 } == true
        }
        idleUntil { moveBeforeTurn(200.0); cameraAt(200.0) }
        assertTrue(cameraAt(200.0))
        val root = screen.window.decorView
        root.touch(MotionEvent.ACTION_DOWN, root.width / 2f, root.height / 2f)
        root.touch(MotionEvent.ACTION_MOVE, root.width / 2f + 150f, root.height / 2f)
        root.touch(MotionEvent.ACTION_UP, root.width / 2f + 150f, root.height / 2f)
        idleUntil { !cameraAt(200.0) }
        moveBeforeTurn(150.0)
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertFalse(cameraAt(150.0))
        screen.findViewById<View>(pl.norririo.galmelia.userMap.R.id.navigation_state_item_map_center).performClick()
        idleUntil { moveBeforeTurn(100.0); cameraAt(100.0) }
        assertTrue(cameraAt(100.0))

        // Off the route, the way back (the top panel's "find a new route") is found through the router and joins the route.
        val model = screen.getViewModel<AndroidNavigationViewModel>().model
        val offRoute = { model.stateFlow.value.state is NavigationState.OutOfRoute }
        idleUntil { moveBeforeTurn(100.0, east = 0.003); offRoute() }
        model.findNewRouteToTheEnd()
        val trace = { model.currentNavigation?.routeForNavigation?.trace.orEmpty() }
        idleUntil { abs(trace().firstOrNull()?.longitude?.minus(19.003) ?: 1.0) < 1e-6 }
        assertEquals(19.003, trace().first().longitude, 1e-6)
        assertEquals(50.01 - 100 / 111_195.0, trace().first().latitude, 1e-6)
        assertEquals(19.02, trace().last().longitude, 1e-6)
    }

    // Runs after the test above (names in order): the location library keeps its providers for the JVM, the first
    // test's GPS among them, so here the positions go to the model as the library's stream hands them over.
    @Test
    fun navigationShowsTheFinishedInfoAgainWhenThePositionComesBack() {
        val (screen, navigation) = openNavigation()
        val model = screen.getViewModel<AndroidNavigationViewModel>().model
        val panel = navigation.binding.navigationTopPanel
        val finished = panel.findViewById<View>(R.id.navigation_finished_info)
        val noLocation = panel.findViewById<View>(R.id.no_location_info)
        val atTheEnd = {
            model.newLocation(LocationState.Success(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 50.01
                longitude = 19.02
                accuracy = 5f
                time = System.currentTimeMillis()
            }.toMultiplatformLocation()))
        }
        runUntil { atTheEnd(); finished.isShown }
        assertTrue(finished.isShown)

        // The position is lost, then found again at the end of the route.
        model.newLocation(LocationState.NoLocation)
        idleUntil { noLocation.isShown }
        assertFalse(finished.isShown)
        runUntil { atTheEnd(); !noLocation.isShown }
        assertFalse(noLocation.isShown)
        assertTrue(finished.isShown)
    }
}
