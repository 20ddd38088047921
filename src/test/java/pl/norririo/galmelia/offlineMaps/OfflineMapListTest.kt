package pl.norririo.galmelia.offlineMaps

import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.database.GalmeliaDatabase
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.ApiDownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadState
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapStates
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMaps
import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListController
import pl.norririo.galmelia.offlineMapsPresentation.view.list.OfflineMapListViewModel
import pl.norririo.galmelia.offlineMapsRepository.color.DefaultColorParser
import pl.norririo.galmelia.offlineMapsRepository.color.PublisherColorCreator
import pl.norririo.galmelia.offlineMapsRepository.map.RoomMapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.RoomMapStateRepository
import pl.norririo.galmelia.offlineMapsRepository.shape.OfflineMapsShapeConverter
import pl.norririo.galmelia.offlineMapsRepository.testResources.jsonProvider.AppMapJsonProvider
import pl.norririo.galmelia.offlineMapsRepository.update.OfflineMapsUpdateController
import pl.norririo.galmelia.offlineMapsRepository.update.OfflineMapsUpdateMemory
import pl.norririo.galmelia.offlineMapsRepository.viewedMaps.PreferencesViewedMapsRepository
import pl.norririo.galmelia.offlineMapsRepository.voucher.LocalVoucherMemory
import pl.norririo.galmelia.offlineMapsRepository.voucher.VoucherCombinedRepository
import retrofit2.Retrofit
import stubs.billing.PlayBillingStandIn
import stubs.server.OfflineMapsEndpoints
import stubs.server.StubServer

/**
 * The two tests add maps with different ids (501–502 and 601–602) to the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineMapListTest {

    @Before
    fun setUp() {
        // Started before each test so the maps added next can be served.
        StubServer.start()
    }

    @After
    fun tearDown() {
        // Stops Koin after each test so the next one does not find it running.
        stopKoin()
    }

    @Test
    fun listShowsTheServersMapsFreeOnesFreeAndUnpricedPaidOnesNotAvailable() = runBlocking {
        // Gorce is added with true and Tatry with false as the fourth argument, matching the Free
        // and NotAvailable results asserted below.
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(501, "GORCE", "Gorce", true, "49.5,20.1 49.6,20.3", 3, "Compass", "pl"))
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(502, "TATRY", "Tatry", false, "49.2,19.8 49.3,20.1", 3, "Compass", "pl"))

        // The app's Room database and Retrofit client, from the program's start.
        val koin = GlobalContext.get()
        val context = RuntimeEnvironment.getApplication()
        // A test-only preferences file shared by the viewed-maps repository and the update memory.
        val prefs = context.getSharedPreferences("offline_map_list_test", Context.MODE_PRIVATE)
        val maps = RoomMapRepository(
            koin.get<GalmeliaDatabase>().mapDao,
            PreferencesViewedMapsRepository(prefs),
            OfflineMapsShapeConverter(),
            PublisherColorCreator(DefaultColorParser()),
        )
        val states = RoomMapStateRepository(koin.get<GalmeliaDatabase>().getMapStateDao(), koin.get<EventsLogger>())
        val api = koin.get<Retrofit>().create(MapDownloadApi::class.java)

        var updated = false
        // The update controller stores the server's maps in the Room map table through the maps
        // repository.
        OfflineMapsUpdateController(maps, AppMapJsonProvider(context), OfflineMapsUpdateMemory(prefs), api)
            .updateFromApi { updated = true }
        // The callback must have run by the time updateFromApi returns, or updated stays false.
        assertEquals(true, updated)
        // The states the restore step makes: nothing bought, the billing stand-in has no prices.
        states.save(OfflineMapStates(OfflineMaps(maps.getOfflineMaps(), PlayBillingStandIn(), VoucherBoughtMaps(emptyList()))).createStates(emptyList()))

        // The controller reads from the same two repositories the test has just filled.
        val viewModel = OfflineMapListViewModel(OfflineMapListController(maps, states))
        viewModel.load()
        // The view model works on the main looper, which this test thread runs by hand.
        val end = System.currentTimeMillis() + 10_000
        // Polls for at least two rows for up to 10 seconds. If they never arrive, the getValue
        // lookups below throw NoSuchElementException.
        while (viewModel.viewState.value.rows.size < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val rows = viewModel.viewState.value.rows

        val byName = rows.associateBy { it.name }
        // Only the class is compared here, so any data Free carries goes unchecked; NotAvailable
        // below is compared by equality.
        assertEquals(OfflineMapPurchaseDetail.Free::class, byName.getValue("Gorce").purchaseDetail::class)
        assertEquals(OfflineMapPurchaseDetail.NotAvailable, byName.getValue("Tatry").purchaseDetail)
    }

    @Test
    fun downloadIsRefusedUnlessFreeOnTheServerOrBoughtThroughBilling() = runBlocking {
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(601, "PIENINY", "Pieniny", true, "49.4,20.3 49.5,20.5", 4, "Express", "pl"))
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(602, "BIESZCZADY", "Bieszczady", false, "49.0,22.4 49.2,22.7", 4, "Express", "pl"))
        val context = RuntimeEnvironment.getApplication()
        val api = GlobalContext.get().get<Retrofit>().create(MapDownloadApi::class.java)
        val billing = PlayBillingStandIn()
        // A separate preferences file holds the vouchers remembered locally in this test.
        val vouchers = VoucherCombinedRepository(api, LocalVoucherMemory(context.getSharedPreferences("vouchers_test", Context.MODE_PRIVATE)))
        val inspector = ApiDownloadInspector(api, billing, vouchers)
        val free = MapId(601, "PIENINY")
        val paid = MapId(602, "BIESZCZADY")

        // A map the server lists as free is allowed when asked for as free with no token.
        assertEquals(DownloadState.ALLOWED, inspector.isDownloadAllowed(free, isFree = true, token = null))
        // The server refuses a paid map asked for as free; unbought and without a voucher it is refused.
        assertEquals(DownloadState.NOT_ALLOWED, inspector.isDownloadAllowed(paid, isFree = true, token = null))
        assertEquals(DownloadState.NOT_ALLOWED, inspector.isDownloadAllowed(paid, isFree = false, token = null))

        // Records a purchase under the map's code in lower case. After it the same paid request is
        // allowed, so the answer for a paid map depends on the billing purchases.
        billing.recordPurchaseForTest("bieszczady")
        assertEquals(DownloadState.ALLOWED, inspector.isDownloadAllowed(paid, isFree = false, token = null))
    }
}
