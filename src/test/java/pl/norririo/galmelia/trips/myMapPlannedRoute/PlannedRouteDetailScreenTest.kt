/*
 * Tests the planned-route detail reached from the main activity, plus two pure calculations on the
 * route's detail data. openRidgeLoop signs in and opens my map through the app navigator. It waits
 * for the first load, adds the route through MyMapModule's service, then opens it and waits for
 * the nav destination and the detail name. The screen tests assert on texts found in the window.
 * The navigate test first sets up a granted, GPS-enabled shadow LocationManager as the location
 * library's source, then checks the far-route dialog and the Google Maps intent it starts.
 * ridgeLoop supplies one fixed route that every test builds on.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRoutePointDTO
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.R as TripsR
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.plannedRouteDetail.PlannedRouteDetailFragment
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.solletia.LocationManagerStrategy
import pl.solletia.MainActivity
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.texts
import stubs.server.StubServer
import kotlin.time.Duration.Companion.minutes

/**
 * A planned route's detail (job 4) from the program's start: my map lists a planned route, opening it shows
 * the detail sheet with the route's name and length. Choreographer frames run as the clock moves (runUntil),
 * as in MyMapScreenTest (my map's loading spinner animates until the refresh ends).
 */
@RunWith(RobolectricTestRunner::class)
class PlannedRouteDetailScreenTest {

    /** From the program's start: my map lists [route], a tap on its row opens its detail. */
    private fun openRidgeLoop(route: AddPlannedRouteProposal = ridgeLoop()): Pair<UserMapFeatureActivity, NavHostFragment> {
        StubServer.start()
        // Frames stay paused from here on, so a running animation cannot keep the main looper from
        // going idle.
        ShadowChoreographer.setPaused(true)
        signInThroughStandIn("planned${System.nanoTime()}", pro = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home activity is passed as the origin, and the intent it starts is then used to
        // build the feature screen with the app's own extras.
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The first NavHostFragment among the screen's fragments is taken as the host of the
        // detail destination.
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val myMap = screen.getViewModel<MyMapViewModel>()
        // The route is added only after the first load has succeeded, so it has to arrive through
        // a later refresh of the view state.
        runUntil { myMap.viewState.value.showSuccess }

        // The add runs on the IO dispatcher, away from the main looper that runUntil drives.
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addPlannedRoute(route) }
        runUntil { myMap.viewState.value.plannedRoutes.any { it.id == route.id } }

        // What a tap on the route's row in my map does.
        screen.openPlannedRoute(route.id.asUuid())
        // openPlannedRoute only asks for the navigation, so this waits until the controller has
        // actually reached the detail destination.
        runUntil { host.navController.currentDestination?.id == R.id.plannedRouteDetailScreen }
        val detail = screen.getViewModel<MyMapPlannedRouteViewModel>()
        runUntil { detail.viewState.value.detail?.name == "Ridge loop" }
        // The host goes back along with the screen so that tests can read the nav state and the
        // detail fragment.
        return screen to host
    }

    @Test
    fun aPlannedRouteInMyMapOpensItsDetail() {
        val (screen, host) = openRidgeLoop()
        // The expected length uses the same formatter as the screen, so the check does not depend
        // on how kilometres and metres are written out.
        val length = 2340.meters.toStringKmMetres()
        runUntil { texts(screen.window.decorView).containsAll(listOf("Ridge loop", length)) }
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Ridge loop", length)))
        assertEquals(R.id.plannedRouteDetailScreen, host.navController.currentDestination?.id)
    }

    /** A surface that covers the whole route is drawn up to the route's last point. */
    @Test
    fun aSurfaceOnTheWholeRouteReachesItsLastPoint() {
        // Indices 0 to 20 cover all 21 points of ridgeLoop's trace.
        val surface = RouteTraitDTO("asphalt", Color.fromHex("#000000"), (0..20).toList().toIntArray())
        val detail = ridgeLoop().copy(surfaces = listOf(surface)).asPlannedRouteDetailDTO(Clock.System.now())
        // The surfaces should produce exactly one drawn segment, and its trace must equal the
        // whole trace, ending at point 20.
        assertEquals(ridgeLoop().trace, detail.drawTraitSegmentsForSurfaces().single().trace)
    }

    /** A half-hour route burns half of the 300 kcal an hour, not none. */
    @Test
    fun aHalfHourRouteShowsTheKcalOfItsHalfHour() {
        // Only the duration changes here, to 30 minutes: 300 kcal an hour times 30 over 60 gives
        // the 150 expected below.
        val (screen, _) = openRidgeLoop(ridgeLoop().copy(attributes = RouteAttributes(2340.meters, 30.minutes.toMultiplatformDuration())))
        // Building the text from the same string resource means only the number is under test, not
        // the wording.
        val burn = screen.getString(CoreR.string.you_will_burn_x_kcal, "150")
        runUntil { burn in texts(screen.window.decorView) }
        assertTrue(burn in texts(screen.window.decorView))
    }

    /** Far from the route, Navigate asks first: its dialog shows the message and three labelled buttons; Google Maps starts its navigation to the route's closest point. */
    @Test
    fun farFromTheRouteNavigateOffersGoogleMapsWhichStartsItsNavigation() {
        val app = RuntimeEnvironment.getApplication()
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The location library reads fixes from this shadow manager, which needs permission
        // granted and GPS enabled before the screen opens.
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locations)
        val (screen, host) = openRidgeLoop()
        // The phone in Cracow, some 80 km north of the route.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0614; longitude = 19.9366; accuracy = 5f; time = System.currentTimeMillis()
        })
        // Waits until the library has stored the simulated fix, so the distance check behind
        // Navigate sees it.
        runUntil { getLastSavedLocation() is LocationState.Success }

        val detail = host.childFragmentManager.fragments.filterIsInstance<PlannedRouteDetailFragment>().single()
        detail.requireView().findViewById<View>(R.id.navigate_button).performClick()
        // The dialog is looked up by the tag "ROUTE_TOO_FAR" in the detail fragment's child
        // manager, and the wait lasts until it is showing.
        runUntil { (detail.childFragmentManager.findFragmentByTag("ROUTE_TOO_FAR") as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (detail.childFragmentManager.findFragmentByTag("ROUTE_TOO_FAR") as DialogFragment).requireDialog()
        val message = dialog.findViewById<TextView>(TripsR.id.title_text)
        val buttons = listOf(TripsR.id.navigate_by_google_maps, TripsR.id.navigate_by_galmelia, TripsR.id.navigate).map { dialog.findViewById<Button>(it) }
        // getGlobalVisibleRect returns true only when the view has some area visible on screen.
        assertTrue((listOf(message) + buttons).all { it.text.isNotBlank() && it.getGlobalVisibleRect(Rect()) })
        // The message must sit fully above the first button, with no overlap.
        assertTrue(message.bottom <= buttons[0].top)

        buttons[0].performClick()
        val maps = shadowOf(screen).nextStartedActivity
        // The trace runs north from latitude 49.3 to 49.32 at fixed longitude, and the phone is at
        // 50.06, so the last point is the closest one.
        val end = ridgeLoop().trace.last()
        assertEquals(Intent.ACTION_VIEW, maps.action)
        // The destination is written as daddr with the point's raw latitude and longitude.
        assertEquals("http://maps.google.com/maps?daddr=${end.latitude},${end.longitude}", maps.dataString)
    }
}

/** A bike route of 2.34 km planned on my map, "Ridge loop". */
internal fun ridgeLoop(): AddPlannedRouteProposal {
    // There are 21 points, 0.001 degrees of latitude apart, with altitude rising from 800 to 820.
    // The 2340 metres is set in the attributes and is not measured from these points.
    val trace = (0..20).map { LatLngAlt.create(49.3 + it * 0.001, 19.95, 800.0 + it) }
    return AddPlannedRouteProposal(
        name = "Ridge loop",
        trace = trace,
        specificationDTO = PlannedRouteSpecificationDTO("bike", listOf(PlannedRoutePointDTO(trace.first(), "Start"), PlannedRoutePointDTO(trace.last(), "End"))),
        attributes = RouteAttributes(distance = 2340.meters),
        description = "",
        color = Color.fromHex("#2C579B"),
        type = RouteOnMapTraceType.Solid,
        surfaces = emptyList(),
        carTraffic = emptyList(),
        predictions = null,
        icon = PlannedRouteIcon.values().first(),
        source = PlannedRouteSource.InternalService,
        instructions = emptyList(),
    )
}
