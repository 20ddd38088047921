/*
 * Walks the offline maps flow from the home to the vector tile map's region list, served by the
 * stub server with two regions set up before each test. One test downloads the first region. It
 * runs the download service that the screen starts by hand, and holds the server's reply until the
 * service's notification appears. The other test claims a second region for the account first and
 * expects the PRO message. The shared helpers below lay out list rows and start the service.
 */
package pl.norririo.galmelia.vectorTiles

import android.app.NotificationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.vectorTiles.download.VectorTilesDownloadService
import pl.norririo.galmelia.vectorTiles.map.VectorTilesMapActivity
import pl.norririo.galmelia.vectorTiles.offlineMapScreen.OfflineMapWelcomeScreenActivity
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.VectorTilesEndpoints
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VectorTilesJobTest {

    @Before
    fun setUp() {
        StubServer.start()
        // Andorra (921) is added before Malta (922). The download test expects the first row to be
        // Andorra, with its file and notification named after it.
        VectorTilesEndpoints.addRegion(VectorTilesEndpoints.Region(921, "Andorra", 3, 42.4, 1.4, 42.65, 1.8))
        VectorTilesEndpoints.addRegion(VectorTilesEndpoints.Region(922, "Malta", 2, 35.8, 14.18, 36.08, 14.58))
    }

    /** The region map from the home's offline maps, its list opened by the bottom bar's list button. */
    private fun openRegionList(): Pair<VectorTilesMapActivity, RecyclerView> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The welcome screen is opened through the navigator, then built from the intent it left
        // as the next started activity.
        GlobalContext.get().get<InAppNavigator>().openOfflineMapsWelcomeScreen(AppNavigationRequest(home))
        val welcome = Robolectric.buildActivity(OfflineMapWelcomeScreenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Map regions", welcome.findViewById<TextView>(R.id.vector_tiles_text).text.toString())
        assertTrue(welcome.findViewById<View>(R.id.vector_tiles_card).height > 0)
        welcome.findViewById<View>(R.id.vector_tiles_card).performClick()
        val screen = Robolectric.buildActivity(VectorTilesMapActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.osm_area_list)
        val listButton = screen.findViewById<View>(R.id.menu_list)
        assertTrue(listButton.isShown && listButton.width > 0)
        listButton.performClick()
        // A tap on the list button shows the list. The wait needs the list shown and holding at
        // least two rows, so both regions have arrived.
        idleUntil { list.isShown && (list.adapter?.itemCount ?: 0) > 1 }
        assertTrue(list.isShown)
        return screen to list
    }

    @Test
    fun aRegionIsDownloadedFromTheHomesOfflineMapsThroughTheVectorTileMap() {
        signInThroughStandIn("tilesjob", pro = false)
        val (_, list) = openRegionList()
        // The next download's reply is held until countDown is called on the returned object.
        val download = VectorTilesEndpoints.holdNextDownload()
        list.firstRow().findViewById<View>(R.id.download_map_area_button).performClick()

        runStartedDownloadService()
        // The stand-in sends the file only once the service watches the download (its notification
        // has a text), so however slow the machine, the download cannot end before the service looks.
        runUntil { notificationText("Andorra") != null }
        download.countDown()
        // The downloaded region is expected in the vectorTiles folder under the app's files
        // directory, in a file whose name starts with its id 921.
        val tiles = File(RuntimeEnvironment.getApplication().filesDir, "vectorTiles/921_v3_z6.mbtiles")
        idleUntil { tiles.exists() }
        assertTrue(tiles.exists())
        // The row leaves "cancel" for "remove" once the region is downloaded.
        runUntil { list.firstRow().findViewById<View>(R.id.remove_map_area_button).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, list.firstRow().findViewById<View>(R.id.remove_map_area_button).visibility)
        assertEquals(View.GONE, list.firstRow().findViewById<View>(R.id.cancel_osm_area_button).visibility)
        // The download's notification ends "Finished", not "Downloading failed".
        runUntil { notificationText("Andorra") == "Finished" }
        assertEquals("Finished", notificationText("Andorra"))
    }

    @Test
    fun aSecondRegionBeyondTheFreeOneShowsThePROMessageWithItsButton() {
        signInThroughStandIn("tilesquota", pro = false)
        // The account already holds Malta (922), so downloading the first row's region goes past
        // what a free user may take.
        VectorTilesEndpoints.claim(StubServer.accounts.byLogin("tilesquota")!!.id, 922)
        val (screen, list) = openRegionList()
        list.firstRow().findViewById<View>(R.id.download_map_area_button).performClick()
        val overlay = screen.findViewById<View>(R.id.osm_data_pro_layout)
        idleUntil { overlay.isShown }
        assertEquals("Your free region is used. Join PRO to download more regions.", screen.findViewById<TextView>(R.id.pro_my_points_sign_in_text).text.toString())
        assertEquals("See PRO", screen.findViewById<TextView>(R.id.pro_my_points_join_button).text.toString())
    }

    /**
     * Looks through all notifications the shadow manager recorded, takes the latest whose title
     * extra equals title, and returns its text extra, or null when none matches. The keys are the
     * values of Notification.EXTRA_TITLE and EXTRA_TEXT.
     */
    private fun notificationText(title: String) = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        .allNotifications.lastOrNull { it.extras.getCharSequence("android.title")?.toString() == title }?.extras?.getCharSequence("android.text")?.toString()
}

/** The region list's first row, laid out first (Robolectric lays out no list by itself). */
internal fun RecyclerView.firstRow(): View =
    apply { measure(0, 0); layout(0, 0, 1000, 2000) }.findViewHolderForAdapterPosition(0)!!.itemView

/** Runs the vector tiles' download service that a screen started, as the system would. */
internal fun runStartedDownloadService() {
    // Waits until a service start has been recorded, takes it and checks that it names the
    // download service. It then builds that service from the intent and calls onCreate, then
    // onStartCommand with flags 0 and start id 1.
    val app = RuntimeEnvironment.getApplication()
    runUntil { shadowOf(app).peekNextStartedService() != null }
    val service = shadowOf(app).nextStartedService
    assertEquals(VectorTilesDownloadService::class.java.name, service.component?.className)
    Robolectric.buildService(VectorTilesDownloadService::class.java, service).create().startCommand(0, 1)
}
