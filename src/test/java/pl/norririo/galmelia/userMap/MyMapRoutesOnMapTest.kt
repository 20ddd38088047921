package pl.norririo.galmelia.userMap

import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.navigation.fragment.NavHostFragment
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.trips.myMapPlannedRoute.ridgeLoop
import pl.norririo.galmelia.userMap.myPointDetail.MyPointDetailFragment
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapboxEngine.MapboxView
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.lines
import pl.solletia.tap
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.server.TripsEndpoints
import pl.norririo.galmelia.tripsCommon.R as TripsCommonR

/** My map's routes and places on the main map; a tapped route's name cloud opens it, a tapped place's marker its cloud. */
@RunWith(RobolectricTestRunner::class)
class MyMapRoutesOnMapTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    /** The route's name cloud once it shows [name], standing with its bottom at [pixel]. */
    private fun UserMapFeatureActivity.cloudAt(pixel: com.mapbox.maps.ScreenCoordinate, name: String): View {
        fun cloud() = window.decorView.allViews.filter { it.id == TripsCommonR.id.cloud_trip_root && it.isShown }
            .firstOrNull { it.findViewById<TextView>(TripsCommonR.id.cloud_trip_name).text == name }
        runUntil { cloud()?.let { it.height > 0 && Math.abs(it.y + it.height - pixel.y) < 2 } == true }
        val cloud = cloud()!!
        assertEquals(pixel.y, (cloud.y + cloud.height).toDouble(), 2.0)
        return cloud
    }

    /** The home's map button's main map and its map view. */
    private fun openMainMap(): Pair<UserMapFeatureActivity, MapboxView> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        return map to (map.supportFragmentManager.findFragmentById(R.id.user_map_fragment_container) as UserMapFragment).mapboxView
    }

    private fun MapboxView.markers() = annotations.managers.filterIsInstance<PointAnnotationManager>().sumOf { it.annotations.size }

    /** A place [name] added to my map, once its pin is drawn on this (empty) map. */
    private fun MapboxView.addPlace(name: String): AddMyMapPointProposalWithPhoto {
        val place = AddMyMapPointProposalWithPhoto(name = name, description = "", photo = null,
            position = LatLng.create(49.3, 19.95), tags = emptyList(), icon = MyMapPointIcon.values().first())
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addMyPoint(place) }
        runUntil { markers() == 1 }
        return place
    }

    @Test
    fun myMapsRoutesAreDrawnOnTheMainMapAndTheirCloudsOpenThem() {
        signInThroughStandIn("pins${System.nanoTime()}", pro = false)
        val track = (0..10).map { listOf(49.2 + it * 0.001, 20.0, 900.0 + it) }
        val community = TripsEndpoints.publish(ownerId = 1, name = "Saddle walk", activityId = 1, latitude = 49.2, longitude = 20.0, distanceKm = 1.1, durationSeconds = 1200, track = track)
        val (map, mapView) = openMainMap()

        // A planned route saved to my map, a community route added to it (its command's answer brings it to the phone).
        runBlocking(Dispatchers.IO) {
            MyMapModule.myMapService.addPlannedRoute(ridgeLoop())
            MyMapModule.myMapService.connectToMap(community.id.toLong(), Color.fromHex("#C62828"), RouteOnMapTraceType.Solid)
            getKoin().get<CommandBatchFactory>().close()
        }
        runUntil { mapView.lines(0xFF2C579B) == 1 && mapView.lines(0xFFC62828) == 1 }
        assertEquals(1, mapView.lines(0xFF2C579B))
        assertEquals(1, mapView.lines(0xFFC62828))

        // The community route's cloud opens its trip detail; the planned route's, its detail on the map.
        map.cloudAt(mapView.tap(20.0, 49.205), "Saddle walk").performClick()
        assertEquals(TripDetailActivity::class.java.name, shadowOf(map).nextStartedActivity?.component?.className)
        map.cloudAt(mapView.tap(19.95, 49.31), "Ridge loop").performClick()
        val host = map.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        runUntil { host.navController.currentDestination?.id == R.id.plannedRouteDetailScreen }
        assertEquals(R.id.plannedRouteDetailScreen, host.navController.currentDestination?.id)
    }

    /** A place added shows on the main map before my map is opened; hidden in my map it is left out until "Show all". */
    @Test
    fun myMapsPlacesAreDrawnOnTheMainMapWithoutThoseHiddenInMyMap() {
        signInThroughStandIn("places${System.nanoTime()}", pro = false)
        val (map, mapView) = openMainMap()
        val place = mapView.addPlace("Spring")
        assertEquals(1, mapView.markers())

        // Hidden in my map's places, the place is left out; "Show all" brings it back.
        val myMap = map.getViewModel<MyMapViewModel>()
        myMap.selectMyPoints()
        runUntil { myMap.viewState.value.showSuccess && myMap.viewState.value.places.isNotEmpty() }
        myMap.hidePlace(place.id)
        runUntil { mapView.markers() == 0 }
        assertEquals(0, mapView.markers())
        myMap.showAllItems()
        runUntil { mapView.markers() == 1 }
        assertEquals(1, mapView.markers())
    }

    /** A tapped place's marker shows the place's cloud above its pin with its actions; the name opens the place and closes the cloud. */
    @Test
    fun aTappedPlacesMarkerShowsItsCloudAboveThePinWhoseNameOpensThePlace() {
        signInThroughStandIn("cloud${System.nanoTime()}", pro = false)
        val (map, mapView) = openMainMap()
        val place = mapView.addPlace("Old shepherd hut")

        // The pin is drawn above its point; the cloud stands above the pin, lifted by the policy's two thirds of its icon.
        val pixel = mapView.tap(19.95, 49.3)
        val pin = mapView.annotations.managers.filterIsInstance<PointAnnotationManager>().flatMap { it.annotations }.single()
        val bottom = pixel.y - 2 * mapView.mapboxMap.getStyle()!!.getStyleImage(pin.iconImage!!)!!.height / 3
        val actions = listOf(R.id.show_detail_layout, R.id.navigate_from_layout, R.id.navigate_between_layout,
            R.id.navigate_to_layout, R.id.search_nearby_layout, R.id.weather_layout)
        fun cloud() = map.window.decorView.allViews.firstOrNull { it.id == R.id.cloud_trip_root && it.isShown && it.findViewById<View>(R.id.weather_layout) != null }
        runUntil { cloud()?.let { it.height > 0 && it.findViewById<View>(R.id.action_view).isShown && Math.abs(it.y + it.height - bottom) < 2 } == true }
        val cloud = cloud()!!
        assertEquals("Old shepherd hut", cloud.findViewById<TextView>(R.id.cloud_trip_name).text.toString())
        assertTrue(actions.all { cloud.findViewById<View>(it).isShown })
        assertEquals(bottom, (cloud.y + cloud.height).toDouble(), 2.0)

        cloud.findViewById<View>(R.id.cloud_trip_name).performClick()
        val host = map.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        fun detail() = host.childFragmentManager.fragments.filterIsInstance<MyPointDetailFragment>().firstOrNull()?.viewModel?.viewState?.value?.myMapPoint
        runUntil { detail() != null && cloud.visibility != View.VISIBLE }
        assertEquals(place.id, detail()?.id)
        assertEquals(View.GONE, cloud.visibility)
    }
}
