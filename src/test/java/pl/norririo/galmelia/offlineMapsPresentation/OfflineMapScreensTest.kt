/*
 * Checks the offline-maps screens against maps registered on StubServer. setUp puts two maps on
 * the server and restarts OfflineMapsComponent so it reads them. One test then counts the rows of
 * the full map list, and the other downloads one map through DownloadMapController and waits for
 * its stored state to turn downloaded. Both tests reach the component's objects through the global
 * Koin context, so the restart in setUp must run before they ask for them.
 */
package pl.norririo.galmelia.offlineMapsPresentation

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.OfflineMapsComponent
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.solletia.idleUntil
import stubs.server.OfflineMapsEndpoints
import stubs.server.OfflineMapsEndpoints.TouristMap
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class OfflineMapScreensTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Maps 701 and 702 are the two rows the list test expects; the download test uses 701 with
        // code GORCE.
        OfflineMapsEndpoints.addMap(TouristMap(701, "GORCE", "Gorce", true, "49.5,20.1 49.6,20.3", 7, "Compass", "pl"))
        OfflineMapsEndpoints.addMap(TouristMap(702, "TATRY", "Tatry", false, "49.2,19.8 49.3,20.1", 7, "Compass", "pl"))
        // The Application started the component before the stand-in held the maps: start it again.
        OfflineMapsComponent.startComponent(RuntimeEnvironment.getApplication(), MainScope())
    }

    @Test
    fun theMapListShowsTheStandInsMaps() {
        val activity = Robolectric.buildActivity(OfflineMapListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.offline_map_list)
        // This waits for at least two rows, and the assertion then demands exactly two, so any
        // extra map would fail it.
        idleUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, list.adapter?.itemCount)
    }

    @Test
    fun aFreeMapDownloadsFromTheStandInAndIsThenDownloaded() = runBlocking {
        val koin = GlobalContext.get()
        val states = koin.get<MapStateRepository>()
        val gorce = MapId(701, "GORCE")
        // Each poll opens its own runBlocking to read the state, because the idleUntil condition
        // is a plain lambda. The download starts only once the map has a stored state.
        idleUntil { runBlocking { states.find(gorce) } != null }
        val map = koin.get<MapRepository>().findOfflineMap(gorce)!!

        koin.get<DownloadMapController>().createDownloadSession(map)

        idleUntil { runBlocking { states.find(gorce)?.isDownloaded } == true }
        assertEquals(true, states.find(gorce)?.isDownloaded)
    }
}
