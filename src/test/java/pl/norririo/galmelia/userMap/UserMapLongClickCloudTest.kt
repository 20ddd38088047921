/*
 * Puts a bare MapboxView in a plain AppCompatActivity and wires it to a UserMapViewModel taken
 * from Koin through UserMapRenderWidget, to check the long-click cloud end to end. The view model
 * is told to show the cloud at a position, and the widget draws it into the map view's cloud
 * container. There the test reads the coordinate text and the PRO badge. A click on the weather
 * row must reach the CloudClickListener as joinProToCheckWeather; the listener records each call
 * by name, so the test can assert that no other callback ran.
 */
package pl.norririo.galmelia.userMap

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.map.R
import pl.norririo.galmelia.map.longClick.cloud.CloudClickListener
import pl.norririo.galmelia.map.longClick.cloud.LongClickCloud
import pl.norririo.galmelia.recordTrack.RecordTrackComponent
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.mapRenderer.UserMapRenderWidget
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapboxEngine.MapboxView
import pl.solletia.idleUntil

/** Job 2: a long press on the main map opens the point's cloud; its PRO action refuses a user without PRO. */
@RunWith(RobolectricTestRunner::class)
class UserMapLongClickCloudTest {

    /**
     * Names of the listener callbacks in the order they fire.
     */
    private val calls = mutableListOf<String>()

    private val listener = object : CloudClickListener {
        override fun addMyPoint(position: LatLng, name: String?) { calls += "addMyPoint" }
        override fun cannotAddMyPoint(isLoggedIn: Boolean) { calls += "cannotAddMyPoint" }
        override fun navigateFrom(position: LatLng, name: String?) { calls += "navigateFrom" }
        override fun navigateBetween(position: LatLng, name: String?) { calls += "navigateBetween" }
        override fun navigateTo(position: LatLng, name: String?) { calls += "navigateTo" }
        override fun checkWeather(position: LatLng) { calls += "checkWeather" }
        override fun joinProToCheckWeather() { calls += "joinProToCheckWeather" }
        override fun searchNearby(position: LatLng, name: String?, radius: Distance) { calls += "searchNearby" }
        override fun openProScreen() { calls += "openProScreen" }
    }

    @Test
    fun aLongPressOpensTheCloudAndTheWeatherAsksAUserWithoutProToJoin() {
        // A plain activity, so the map view and its engine are set up by hand rather than by the
        // app's map screen.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val mapboxView = MapboxView(activity)
        activity.setContentView(mapboxView)
        // runBlocking waits for the suspend engine setup to finish before the widget is attached.
        runBlocking { mapboxView.setupMapEngine(MapTile.Standard.Normal()) }
        // GeocodingRepository has no definition in the app's modules yet (see hrender's report)
        loadKoinModules(RecordTrackComponent.gatherModules() + UserMapModule() + module { single { GeocodingRepository(activity) } })
        // The view model and the widget's other dependency come from the modules just loaded, so
        // the load must come before these get calls.
        val viewModel = getKoin().get<UserMapViewModel>()
        UserMapRenderWidget(activity, mapboxView, viewModel, getKoin().get(), activity.lifecycleScope, listener) {}
            .startListening(activity)

        // No name is given, so the cloud shows the coordinates, asserted below as "latitude,
        // longitude".
        viewModel.showLongClickCloud(LatLng.create(49.2325, 19.9817), null)
        // The cloud is found by its group's tag in the map view's cloud container; idleUntil then
        // waits until it is shown.
        val cloud = mapboxView.cloudContainer.groups.first { it.tag == LongClickCloud.TAG }.containerView
        idleUntil { cloud.isShown }
        assertEquals("49.2325, 19.9817", cloud.findViewById<TextView>(R.id.point_location).text.toString())
        // The visible badge marks weather as a PRO action for the current user.
        assertEquals(View.VISIBLE, cloud.findViewById<View>(R.id.weather_pro_badge).visibility)

        cloud.findViewById<View>(R.id.weather_layout).performClick()
        // Exactly one callback, and not checkWeather: the click goes to the join-PRO path.
        assertEquals(listOf("joinProToCheckWeather"), calls)
    }
}
