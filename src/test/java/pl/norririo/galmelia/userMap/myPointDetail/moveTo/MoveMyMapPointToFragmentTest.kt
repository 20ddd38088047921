package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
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
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.library.latLngAlt.LatLng
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.texts
import stubs.server.StubServer

/** Moving a place to another map: the screen offers the maps other than the place's own. */
@RunWith(RobolectricTestRunner::class)
class MoveMyMapPointToFragmentTest {

    /** Restored in a new process (no view models kept), the screen loads its place again from its arguments. */
    @Test
    fun aScreenRestoredAfterItsProcessWasKilledStillOffersOnlyTheOtherMaps() {
        StubServer.start()
        signInThroughStandIn("mover${System.nanoTime()}", pro = true)
        val place = AddMyMapPointProposalWithPhoto(
            name = "Old mill", description = "", photo = null, position = LatLng.create(49.1, 20.1),
            tags = emptyList(), icon = MyMapPointIcon.values().first(),
        )
        val first = MyMapId(UUID.randomUUID())
        runBlocking(Dispatchers.IO) {
            MyMapModule.mapOwnerService.createNewMap(first, "First map", "")
            MyMapModule.mapOwnerService.createNewMap(MyMapId(UUID.randomUUID()), "Second map", "")
            MyMapModule.mapOwnerService.changeActiveMap(first)
            MyMapModule.myMapService.addMyPoint(place)
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MoveMyMapPointToFragment().apply { arguments = Bundle().putUuid(place.id.asUuid()) })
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
}
