package pl.norririo.galmelia.myMap

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.util.UUID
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
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.myPointDetail.MyPointDetailFragment
import pl.norririo.galmelia.userMap.myPointDetail.moveTo.MoveMyMapPointToFragment
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.solletia.MainActivity
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.clickableWith
import stubs.server.MyMapEndpoints
import stubs.server.StubServer

/** My map (job 4): a PRO owner's place, from its detail's move, is copied to a second map and stays in the first. */
@RunWith(RobolectricTestRunner::class)
class MyMapCopyTest {

    @Test
    fun aPlaceIsCopiedToASecondMapAndStaysInTheFirst() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        val login = "copier${System.nanoTime()}"
        signInThroughStandIn(login, pro = true)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val place = AddMyMapPointProposalWithPhoto(
            name = "Old mill", description = "By the weir", photo = null, position = LatLng.create(49.1, 20.1),
            tags = emptyList(), icon = MyMapPointIcon.values().first(),
        )
        // Two maps of the owner's, the first one active with the place in it, made before my map first opens (as on an
        // earlier day). Made after, they raced my map's own start: its new map's first commands go out 10 s later, and
        // the answer to them makes the map the stand-in holds active the active one again, taking the place into it.
        val first = MyMapId(UUID.randomUUID())
        val second = MyMapId(UUID.randomUUID())
        runBlocking(Dispatchers.IO) {
            MyMapModule.mapOwnerService.createNewMap(first, "First map", "")
            MyMapModule.mapOwnerService.createNewMap(second, "Second map", "")
            MyMapModule.mapOwnerService.changeActiveMap(first)
            MyMapModule.myMapService.addMyPoint(place)
            getKoin().get<CommandBatchFactory>().close()
        }
        // They reach the stand-in before my map opens and asks it for the active map; it shows the first with its place.
        val commands = getKoin().get<MyMapCommandStorage>()
        runUntil { runCatching { runBlocking { commands.getAll().isEmpty() } }.getOrDefault(false) }
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val myMap = screen.getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.let { it.showSuccess && it.activeMapId == first && it.places.any { p -> p.id == place.id } } }

        // The place's detail, its move, the second map's row, then "copy" in the dialog that asks.
        screen.openMyPoint(place.id)
        val host = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        val detail = shown<MyPointDetailFragment>(host)
        runUntil { detail.viewModel.viewState.value.myMapPoint != null }
        detail.viewModel.moveRoute()
        val moveTo = shown<MoveMyMapPointToFragment>(host)
        runUntil { clickableWith(moveTo.requireView(), "Second map") != null }
        clickableWith(moveTo.requireView(), "Second map")!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { moveTo.childFragmentManager.findFragmentByTag("move_or_copy")?.view != null }
        moveTo.childFragmentManager.findFragmentByTag("move_or_copy")!!.requireView().findViewById<View>(R.id.copy_text).performClick()
        // The screen closes once the copy is made.
        runUntil { host.navController.currentDestination?.id != R.id.moveMyMapPointMoveToFragment }

        val copy = runBlocking(Dispatchers.IO) { MyMapModule.myMapRepository.findById(second) }!!.connectedPoints.single()
        assertTrue(place.id in runBlocking(Dispatchers.IO) { MyMapModule.myMapRepository.findById(first) }!!.connectedPoints)
        assertEquals(first, runBlocking(Dispatchers.IO) { MyMapModule.myMapRepository.getCurrent() }.id)
        assertEquals(place.name to place.description, runBlocking(Dispatchers.IO) { MyMapModule.pointStorage.find(copy) }!!.let { it.name to it.description })
        // The copy reaches the stand-in in the second map.
        runBlocking(Dispatchers.IO) { getKoin().get<CommandBatchFactory>().close() }
        val owner = MyMapEndpoints.owner(StubServer.accounts.byLogin(login)!!.id)
        val storedInSecond = { synchronized(owner) { owner.maps[second.asString()]?.get("connectedPoints").toString() } }
        runUntil { copy.asString() in storedInSecond() }
        assertTrue(storedInSecond(), copy.asString() in storedInSecond())
    }

    /** The nav host's fragment of type [F] once the navigation to it is committed. */
    private inline fun <reified F : Fragment> shown(host: NavHostFragment): F {
        runUntil { host.childFragmentManager.fragments.any { it is F && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<F>().single()
    }
}
