package pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.trips.myMapPlannedRoute.ridgeLoop
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.texts
import stubs.server.StubServer

/** Moving a planned route to another map: the screen offers the maps other than the route's own. */
@RunWith(RobolectricTestRunner::class)
class MovePlannedRouteToFragmentTest {

    /** Restored in a new process (no view models kept), the screen loads its route again from its arguments. */
    @Test
    fun aScreenRestoredAfterItsProcessWasKilledStillOffersOnlyTheOtherMaps() {
        val route = ridgeLoop()
        offersOnlyTheOtherMapOnceRestored(MovePlannedRouteToFragment(), route.id.asUuid()) { MyMapModule.myMapService.addPlannedRoute(route) }
    }
}

/**
 * Signs a PRO user in, puts an item into the first of two maps with [addToFirstMap], shows [screen] for the item
 * [itemId], and checks that it offers only the second map, before and after a restore in a new process.
 */
internal fun offersOnlyTheOtherMapOnceRestored(screen: Fragment, itemId: UUID, addToFirstMap: suspend () -> Unit) {
    StubServer.start()
    signInThroughStandIn("mover${System.nanoTime()}", pro = true)
    val first = MyMapId(UUID.randomUUID())
    runBlocking(Dispatchers.IO) {
        MyMapModule.mapOwnerService.createNewMap(first, "First map", "")
        MyMapModule.mapOwnerService.createNewMap(MyMapId(UUID.randomUUID()), "Second map", "")
        MyMapModule.mapOwnerService.changeActiveMap(first)
        addToFirstMap()
    }
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    controller.get().supportFragmentManager.beginTransaction()
        .add(android.R.id.content, screen.apply { arguments = Bundle().putUuid(itemId) })
        .commitNow()
    val offersOnlyTheSecond = { activity: AppCompatActivity ->
        texts(activity.window.decorView).let { "Second map" in it && "First map" !in it }
    }
    runUntil { offersOnlyTheSecond(controller.get()) }
    assertTrue(offersOnlyTheSecond(controller.get()))

    val saved = Bundle().also { controller.saveInstanceState(it) }
    val restored = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved).get()
    runUntil { offersOnlyTheSecond(restored) }
    assertTrue(texts(restored.window.decorView).toString(), offersOnlyTheSecond(restored))
}
