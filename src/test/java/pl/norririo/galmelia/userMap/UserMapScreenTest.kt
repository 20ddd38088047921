package pl.norririo.galmelia.userMap

import pl.solletia.LocationManagerStrategy
import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.androidx.viewmodel.ext.android.getViewModel
import pl.norririo.galmelia.pro.buyProIntro.BuyProIntroActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import stubs.server.ElevationEndpoints
import stubs.server.StubServer
import pl.solletia.signInThroughStandIn
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.solletia.MainActivity
import pl.solletia.idleUntil

/** Jobs 2 and 21: the home's map button opens the main map, which follows the phone's position; its altitude panel is PRO's. */
@RunWith(RobolectricTestRunner::class)
class UserMapScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Positions given to Robolectric's LocationManager reach the app's location library. */
    /** Opens the main map from the home's map button, with the phone's position coming from Robolectric's shadow. */
    private fun openMapFromHome(): UserMapFeatureActivity {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(UserMapFeatureActivity::class.java, intent).setup().get()
    }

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
        map.mapboxView.postOnMap { engine = it }
        idleUntil { engine != null }

        simulatePosition()
        idleUntil { Math.abs(engine!!.cameraPosition.latitude - 50.0614) < 1e-4 }
        assertEquals(50.0614, engine!!.cameraPosition.latitude, 1e-4)
        assertEquals(19.9366, engine!!.cameraPosition.longitude, 1e-4)
    }

    @Test
    fun theAltitudeButtonShowsAUserWithoutProThePROScreen() {
        val screen = openMapFromHome()

        screen.findViewById<View>(R.id.elevation_button).performClick()

        assertEquals(BuyProIntroActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aProUserSeesTheAltitudeOfHisPositionFromTheStandInTiles() {
        StubServer.start()
        signInThroughStandIn("altitudemap${System.nanoTime()}", pro = true)
        val screen = openMapFromHome()
        val altitudes = screen.getViewModel<UserMapViewModel>().altitudeModel.viewState

        screen.findViewById<View>(R.id.elevation_button).performClick()
        simulatePosition()
        idleUntil { altitudes.value.userAltitude != null }

        assertEquals(ElevationEndpoints.terrainHeight(50.0614, 19.9366).toDouble(), altitudes.value.userAltitude!!.inMeters, 1.0)
        assertEquals(altitudes.value.userAltitude!!.toString(0), screen.findViewById<TextView>(R.id.elevation_panel_position_text).text.toString())
    }
}
