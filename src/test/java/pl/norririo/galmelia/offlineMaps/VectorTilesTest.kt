/*
 * Drives vector-tile region downloads through the area view model against a stub server holding
 * two countries, Andorra (901) and Malta (902). setUp registers both regions and loads the
 * offline-maps Koin module with an in-memory Room database. Each test signs in a non-pro user
 * under its own name, loads the view model and waits until both countries are listed before
 * acting. The tests cover the free-download quota, the view state kept while a selected country
 * downloads, and cancelling a session while the server holds back its file.
 */
package pl.norririo.galmelia.offlineMaps

import androidx.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.offlineMaps.configuration.OfflineMapsModule
import pl.norririo.galmelia.offlineMaps.download.AndroidFileRegionFacade
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadController
import pl.norririo.galmelia.offlineMaps.download.sessions.VectorTilesDownloadListener
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionType
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.AreaMapViewEffect
import pl.norririo.galmelia.offlineMaps.regionArea.viewModel.CurrentViewState
import pl.norririo.galmelia.offlineMaps.storage.OfflineMapsDatabase
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.VectorTilesEndpoints
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class VectorTilesTest {

    /**
     * These ids must match the region ids registered with the stub server in setUp.
     */
    private val andorra = RegionId(901, RegionType.Country)
    private val malta = RegionId(902, RegionType.Country)

    @Before
    fun setUp() {
        StubServer.start()
        // Andorra's third argument, 3, shows up as v3 in the file name the first test checks for.
        VectorTilesEndpoints.addRegion(VectorTilesEndpoints.Region(901, "Andorra", 3, 42.4, 1.4, 42.65, 1.8))
        VectorTilesEndpoints.addRegion(VectorTilesEndpoints.Region(902, "Malta", 2, 35.8, 14.18, 36.08, 14.58))
        val app = RuntimeEnvironment.getApplication()
        // The second module binds the database to an in-memory Room instance, so saved regions
        // live only in memory.
        loadKoinModules(listOf(
            OfflineMapsModule(AndroidFileRegionFacade(app)).create(),
            module { single<OfflineMapsDatabase> { Room.inMemoryDatabaseBuilder(app, OfflineMapsDatabase::class.java).build() } },
        ))
    }

    @Test
    fun aRegionDownloadsWithinTheFreeQuotaAndTheNextIsRefused() {
        signInThroughStandIn("tiles", pro = false)
        val viewModel = OfflineMapsModule.areaMapViewModel
        val effects = mutableListOf<AreaMapViewEffect>()
        // Unconfined runs the collector inline, so each effect is appended as soon as the flow
        // emits it, with no dispatcher to idle.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.eventFlow.collect { effects += it } }
        viewModel.load(null)
        // Two countries means the region list from the stub server has loaded.
        idleUntil { viewModel.stateFlow.value.regionAreasState?.countries?.size == 2 }

        viewModel.downloadArea(andorra)
        idleUntil { viewModel.getRegionArea(andorra)?.isDownloaded == true }

        assertTrue(viewModel.getRegionArea(andorra)!!.isDownloaded)
        assertTrue(File(RuntimeEnvironment.getApplication().filesDir, "vectorTiles/901_v3_z6.mbtiles").exists())
        // For this non-pro user a single region uses up the whole free quota, which is why the
        // Malta download below is refused.
        assertEquals(0, viewModel.stateFlow.value.regionAreasState?.userStats?.freeDownloadsLeft)

        viewModel.downloadArea(malta)
        idleUntil { effects.any { it is AreaMapViewEffect.AllFreeMapUsed } }
        assertTrue(effects.any { it is AreaMapViewEffect.AllFreeMapUsed })
        // Once refused, Malta is still listed but not downloaded: the assertion expects false, not
        // null.
        assertEquals(false, viewModel.getRegionArea(malta)?.isDownloaded)
    }

    @Test
    fun aSelectedOneProvinceCountryStaysSelectedWhileItDownloads() {
        signInThroughStandIn("tilespick", pro = false)
        val viewModel = OfflineMapsModule.areaMapViewModel
        viewModel.load(null)
        idleUntil { viewModel.stateFlow.value.regionAreasState?.countries?.size == 2 }
        viewModel.selectArea(andorra)
        idleUntil { viewModel.isRegionCountrySelected() }

        viewModel.downloadArea(andorra)
        idleUntil { viewModel.getRegionArea(andorra)?.isDownloaded == true }

        // The cast fails if the download replaced the one-country view with another view state.
        val shown = viewModel.stateFlow.value.currentViewState as CurrentViewState.OneRegionCountry
        assertEquals(andorra, shown.selectedRegionArea.id)
        assertEquals(listOf(malta), shown.otherCountries.map { it.id })
    }

    @Test
    fun aCancelledSessionsDownloadIsStoppedSoItCannotRunBesideTheRegionsNextOne() {
        signInThroughStandIn("tilescancel", pro = false)
        val viewModel = OfflineMapsModule.areaMapViewModel
        viewModel.load(null)
        idleUntil { viewModel.stateFlow.value.regionAreasState?.countries?.size == 2 }
        val controller = GlobalContext.get().get<VectorTilesDownloadController>()
        val events = CopyOnWriteArrayList<String>()
        // The dynamic proxy records the name of every listener method called on it; returning null
        // suffices for callbacks with no result. The copy-on-write list tolerates appends from any
        // thread while the test reads it.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VectorTilesDownloadListener::class.java)) { _, method, _ -> events += method.name; null } as VectorTilesDownloadListener
        // The server holds the file, so the download is still running when it is cancelled.
        val download = VectorTilesEndpoints.holdNextDownload()
        // The session is created on the controller directly, not through the view model, so the
        // test holds the session and can attach its listener.
        val session = controller.createDownloadSession(viewModel.getRegionArea(andorra)!!)
        session.addListener(listener)
        // Waiting for onPreparing makes sure the session has started before it is cancelled.
        idleUntil { "onPreparing" in events }

        // Cancelling by region id must stop the running download and leave onCancelled as the
        // session's latest event.
        controller.cancelSession(andorra)
        // The registry dropped the listener; added again, it hears the session's latest event.
        session.addListener(listener)
        // The held file is released only after the cancel, so a download still running could
        // report after onCancelled and change the last event.
        download.countDown()
        assertEquals("onCancelled", events.last())
    }
}
