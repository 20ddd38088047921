package pl.norririo.galmelia.trips.myMapPlannedRoute

import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIcon
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteSource
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRoutePointDTO
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.units.distance.meters
import pl.solletia.MainActivity
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.texts
import stubs.server.StubServer

/**
 * A planned route's detail (job 4) from the program's start: my map lists a planned route, opening it shows
 * the detail sheet with the route's name and length. Choreographer frames run as the clock moves (runUntil),
 * as in MyMapScreenTest (my map's loading spinner animates until the refresh ends).
 */
@RunWith(RobolectricTestRunner::class)
class PlannedRouteDetailScreenTest {

    @Test
    fun aPlannedRouteInMyMapOpensItsDetail() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        signInThroughStandIn("planned${System.nanoTime()}", pro = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val myMap = screen.getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.showSuccess }

        val route = ridgeLoop()
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addPlannedRoute(route) }
        runUntil { myMap.viewState.value.plannedRoutes.any { it.id == route.id } }

        // What a tap on the route's row in my map does.
        screen.openPlannedRoute(route.id.asUuid())
        runUntil { host.navController.currentDestination?.id == R.id.plannedRouteDetailScreen }
        val detail = screen.getViewModel<MyMapPlannedRouteViewModel>()
        runUntil { detail.viewState.value.detail?.name == "Ridge loop" }
        val length = 2340.meters.toStringKmMetres()
        runUntil { texts(screen.window.decorView).containsAll(listOf("Ridge loop", length)) }
        assertTrue(texts(screen.window.decorView).containsAll(listOf("Ridge loop", length)))
        assertEquals(R.id.plannedRouteDetailScreen, host.navController.currentDestination?.id)
    }
}

/** A bike route of 2.34 km planned on my map, "Ridge loop". */
internal fun ridgeLoop(): AddPlannedRouteProposal {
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
