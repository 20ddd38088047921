package pl.norririo.galmelia.myMap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.solletia.MainActivity
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.server.MyMapEndpoints
import stubs.server.StubServer

/**
 * My map (job 4) from the program's start: the home's navigator opens the main map on my map.
 * The loading row's spinner animates for ever (nothing emits the refresh's success or error), so
 * Choreographer frames run only as the test moves the clock on (runUntil) instead of inside every idle().
 */
@RunWith(RobolectricTestRunner::class)
class MyMapScreenTest {

    private lateinit var login: String

    @Before
    fun setUp() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        login = "screen${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
    }

    private fun openMyMap(): UserMapFeatureActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, intent).setup().get()
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        runUntil { host.navController.currentDestination?.id == R.id.myMapFragment }
        assertEquals(R.id.myMapFragment, host.navController.currentDestination?.id)
        return screen
    }

    @Test
    fun aPlaceWithATagShowsOnMyMapAndGoesOutAsACommand() {
        val screen = openMyMap()
        val tag = MapElementTagDTO(MapElementTagId.random(), "Springs", Color.fromHex("#3388FF"), Clock.System.now())
        val place = AddMyMapPointProposalWithPhoto(
            name = "Cold spring",
            description = "",
            photo = null,
            position = LatLng.create(49.3, 19.95),
            tags = listOf(tag.id),
            icon = MyMapPointIcon.values().first(),
        )
        runBlocking(Dispatchers.IO) {
            MyMapModule.mapOwnerService.upsertTag(tag)
            MyMapModule.myMapService.addMyPoint(place)
        }
        // The command goes out first: a place saved while the screen's own first load merges the map
        // can drop locally until the answer to the commands brings it back.
        runBlocking(Dispatchers.IO) { getKoin().get<CommandBatchFactory>().close() }
        val owner = MyMapEndpoints.owner(StubServer.accounts.byLogin(login)!!.id)
        runUntil { synchronized(owner) { owner.points.containsKey(place.id.toString()) } }
        // The screen's view model lists the place.
        val myMap = screen.getViewModel<MyMapViewModel>()
        myMap.selectMyPoints()
        runUntil { myMap.viewState.value.places.any { it.name == "Cold spring" } }
        assertEquals(listOf("Cold spring"), myMap.viewState.value.places.map { it.name })
        assertTrue(synchronized(owner) { owner.points.containsKey(place.id.toString()) })
    }

    @Test
    fun aSecondMapIsRefusedWithoutPro() {
        val screen = openMyMap()
        screen.getViewModel<MyMapViewModel>().addNewMyMap()
        val refusal = screen.getString(pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_buy_premium_to_get_access_to_functionality)
        runUntil { refusal in viewTexts(screen.window.decorView) }
        assertTrue(refusal in viewTexts(screen.window.decorView))
    }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
