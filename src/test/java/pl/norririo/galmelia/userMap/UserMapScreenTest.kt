/*
 * Drives the real home screen and main map screen under Robolectric. openMapFromHome grants
 * location permissions, enables GPS on the shadow LocationManager and installs
 * LocationManagerStrategy as the location library's strategy before any activity is built. It then
 * clicks the home's map button and starts UserMapFeatureActivity from the captured intent.
 * simulatePosition feeds one GPS fix through the shadow, and the tests wait with idleUntil or
 * runUntil for the camera, the altitude state or a cloud to react. PRO tests start StubServer,
 * sign in with signInThroughStandIn and read nextStartedActivity to see which screen a click
 * opened.
 */
package pl.norririo.galmelia.userMap

import pl.solletia.LocationManagerStrategy
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroActivity
import pl.norririo.galmelia.userMap.userFeature.map.PointsMapCloud
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import stubs.server.ElevationEndpoints
import stubs.server.StubServer
import pl.solletia.signInThroughStandIn
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.galmelia.weather.weatherDetail.WeatherDetailActivity
import pl.norririo.library.latLngAlt.LatLng
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.runUntil
import pl.solletia.tap

/** Jobs 2 and 21: the home's map button opens the main map, which follows the phone's position; its altitude panel and a place's weather are PRO's. */
@RunWith(RobolectricTestRunner::class)
class UserMapScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The shadow of this manager is where provider state and simulated positions are set.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Positions given to Robolectric's LocationManager reach the app's location library. */
    /** Opens the main map from the home's map button, with the phone's position coming from Robolectric's shadow. */
    private fun openMapFromHome(): UserMapFeatureActivity {
        // Permissions, provider and strategy are set before any activity is built, so the map
        // screen starts with location granted and the GPS provider on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Points the location library's strategy at the shadowed LocationManager, so simulated
        // fixes reach the app.
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        // Under Robolectric the click only records the intent; the map activity is then built from
        // it by hand.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(UserMapFeatureActivity::class.java, intent).setup().get()
    }

    /**
     * Each call delivers one GPS fix at 50.0614, 19.9366; the camera and altitude checks use these
     * same numbers.
     */
    private fun simulatePosition() = shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = 50.0614
        longitude = 19.9366
        accuracy = 5f
        time = System.currentTimeMillis()
    })

    @Test
    fun homeMapButtonOpensTheMapThatFollowsThePosition() {
        val screen = openMapFromHome()
        val map = screen.supportFragmentManager.findFragmentById(R.id.user_map_fragment_container) as UserMapFragment
        var engine: MapEngine<*>? = null
        // postOnMap hands over the engine once the map is ready; idleUntil runs the main looper
        // until that callback has set it.
        map.mapboxView.postOnMap { engine = it }
        idleUntil { engine != null }

        simulatePosition()
        // Waits until the camera latitude is within 1e-4 degrees of the fix, then checks both axes
        // with that tolerance.
        idleUntil { Math.abs(engine!!.cameraPosition.latitude - 50.0614) < 1e-4 }
        assertEquals(50.0614, engine!!.cameraPosition.latitude, 1e-4)
        assertEquals(19.9366, engine!!.cameraPosition.longitude, 1e-4)
    }

    @Test
    fun theAltitudeButtonShowsAUserWithoutProThePROScreen() {
        val screen = openMapFromHome()

        // With no PRO user signed in by this test, the altitude button leads to the PRO offer
        // instead of the panel.
        screen.findViewById<View>(R.id.elevation_button).performClick()

        assertEquals(BuyProIntroActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aProUserSeesTheAltitudeOfHisPositionFromTheStandInTiles() {
        // The login carries a nanosecond time, so each run signs in a fresh account.
        StubServer.start()
        signInThroughStandIn("altitudemap${System.nanoTime()}", pro = true)
        val screen = openMapFromHome()
        val altitudes = screen.getViewModel<UserMapViewModel>().altitudeModel.viewState

        // The panel is opened before the fix arrives; the user altitude is filled in once the
        // simulated position reaches the model.
        screen.findViewById<View>(R.id.elevation_button).performClick()
        simulatePosition()
        idleUntil { altitudes.value.userAltitude != null }

        // The expected height comes from ElevationEndpoints for the same coordinates, within 1 m,
        // and the panel text must equal the altitude formatted by toString(0).
        assertEquals(ElevationEndpoints.terrainHeight(50.0614, 19.9366).toDouble(), altitudes.value.userAltitude!!.inMeters, 1.0)
        assertEquals(altitudes.value.userAltitude!!.toString(0), screen.findViewById<TextView>(R.id.elevation_panel_position_text).text.toString())
    }

    /** The weather of a tapped place's cloud offers PRO to a user without it, and opens the place's forecast with it. */
    @Test
    fun aTappedPlacesWeatherOffersProWithoutItAndOpensThePlacesForecastWithIt() {
        StubServer.start()
        val login = "placeweather${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        val screen = openMapFromHome()
        val mapView = (screen.supportFragmentManager.findFragmentById(R.id.user_map_fragment_container) as UserMapFragment).mapboxView
        val place = AddMyMapPointProposalWithPhoto(name = "Old shepherd hut", description = "", photo = null,
            position = LatLng.create(49.3, 19.95), tags = emptyList(), icon = MyMapPointIcon.values().first())
        // The place is added through the service directly; the wait below lasts until its marker
        // is drawn, because the tap must hit it.
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addMyPoint(place) }
        runUntil { mapView.annotations.managers.filterIsInstance<PointAnnotationManager>().any { it.annotations.isNotEmpty() } }
        // One cloud view, tagged PointsMapCloud.TAG, serves both taps, so the helper waits for its
        // badge to match the user rather than just for the cloud to appear.
        val cloud = mapView.cloudContainer.groups.first { it.tag == PointsMapCloud.TAG }.containerView
        /** A tap on the place's marker, then, once its cloud is bound for the user (the PRO badge shown without PRO), on its weather: the screen that opens. */
        fun weatherOfTappedPlace(pro: Boolean): Intent? {
            mapView.tap(19.95, 49.3)
            // The badge shows exactly when pro is false, so this waits until the cloud is bound
            // for the current account before the click.
            runUntil { cloud.isShown && cloud.findViewById<View>(R.id.weather_pro_badge).isShown != pro }
            cloud.findViewById<View>(R.id.weather_layout).performClick()
            return shadowOf(screen).nextStartedActivity
        }

        // Without PRO the weather row opens BuyProIntroActivity.
        assertEquals(BuyProIntroActivity::class.java.name, weatherOfTappedPlace(pro = false)?.component?.className)

        // PRO set on the stand-in's account and the user signed in again: the place's cloud opens its forecast.
        signInThroughStandIn(login, pro = true)
        // Same login, now with PRO: the new tap rebinds the cloud, and the weather row opens the
        // forecast.
        val forecast = weatherOfTappedPlace(pro = true)
        assertEquals(WeatherDetailActivity::class.java.name, forecast?.component?.className)
        // The forecast intent carries the place's own coordinates as "latitude" and "longitude"
        // extras; 0.0 is only the fallback if an extra is absent.
        assertEquals(49.3, forecast!!.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(19.95, forecast.getDoubleExtra("longitude", 0.0), 1e-9)
    }
}
