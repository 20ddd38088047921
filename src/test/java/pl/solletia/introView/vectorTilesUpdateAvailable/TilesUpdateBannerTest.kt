/*
 * The test goes through three home screens in a row. They share the signed-in account, the
 * application configuration and the files in tilesDir. Before each one, newProcess clears the
 * model's static flag and the region cache, so each MainActivity checks for new tiles as on a
 * fresh start. downloadRegion must run first, because the banner is only expected once a region is
 * on disk.
 */
package pl.solletia.introView.vectorTilesUpdateAvailable

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasRepository
import pl.norririo.galmelia.vectorTiles.R as TilesR
import pl.norririo.galmelia.vectorTiles.firstRow
import pl.norririo.galmelia.vectorTiles.runStartedDownloadService
import pl.norririo.galmelia.vectorTiles.map.VectorTilesMapActivity
import pl.norririo.galmelia.vectorTiles.offlineMapScreen.OfflineMapWelcomeScreenActivity
import pl.solletia.MainActivity
import pl.solletia.R
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.VectorTilesEndpoints
import java.io.File

/**
 * The home's new-tiles banner from the program's start: a downloaded region whose version the
 * server raises shows it while the setting allows; close turns the setting off, download fetches
 * the new tiles.
 */
@RunWith(RobolectricTestRunner::class)
class TilesUpdateBannerTest {

    /**
     * The region has id 931 at version 3, the two numbers that appear in the file name awaited
     * after the download.
     */
    private val region = VectorTilesEndpoints.Region(931, "Liechtenstein", 3, 47.05, 9.47, 47.27, 9.64)
    /**
     * The folder where the downloaded tile files are looked for.
     */
    private val tilesDir = File(RuntimeEnvironment.getApplication().filesDir, "vectorTiles")

    /** What a new process starts with: the model's once-a-process check not done, no cached region list. */
    private fun newProcess() {
        // setBoolean(null, …) works only because wasLoaded is a static field. Without this reset
        // the model would skip its check on every home after the first in this JVM.
        VectorTilesUpdateAvailableModel::class.java.getDeclaredField("wasLoaded").apply { isAccessible = true }.setBoolean(null, false)
        // Without this, the repository could keep the region list fetched before the version was
        // raised.
        runBlocking { getKoin().get<RegionAreasRepository>().invalidateCache() }
    }

    /**
     * Each call builds a new MainActivity and returns it with its banner view.
     */
    private fun homeBanner(): Pair<MainActivity, View> {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return home to home.findViewById(R.id.new_vector_tiles_available)
    }

    /** Downloads [region] the way the user does: home → offline maps welcome → region map → download. */
    private fun downloadRegion(home: MainActivity) {
        // The navigator only records the started intent. The test builds each next screen itself
        // from nextStartedActivity.
        getKoin().get<InAppNavigator>().openOfflineMapsWelcomeScreen(AppNavigationRequest(home))
        val welcome = Robolectric.buildActivity(OfflineMapWelcomeScreenActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        welcome.findViewById<View>(TilesR.id.vector_tiles_card).performClick()
        val screen = Robolectric.buildActivity(VectorTilesMapActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(TilesR.id.osm_area_list)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.firstRow().findViewById<View>(TilesR.id.download_map_area_button).performClick()
        // Robolectric only records a started service, so the download is driven here before the
        // file can appear.
        runStartedDownloadService()
    }

    @Test
    fun aRaisedVersionOfADownloadedRegionShowsTheBannerWhileTheSettingAllows() {
        StubServer.start()
        VectorTilesEndpoints.addRegion(region)
        signInThroughStandIn("tilesbanner", pro = false)
        val configuration = getKoin().get<ApplicationConfiguration>()
        configuration.showNewVectorTilesInfo = false
        downloadRegion(homeBanner().first)
        // The version 3 file must exist before the server's version is raised.
        idleUntil { File(tilesDir, "931_v3_z6.mbtiles").exists() }

        // The same id with version 4 is what makes the downloaded region outdated.
        VectorTilesEndpoints.addRegion(VectorTilesEndpoints.Region(931, "Liechtenstein", 4, 47.05, 9.47, 47.27, 9.64))
        newProcess()
        val (_, off) = homeBanner()
        // The looper is idled once rather than waited on, because the check is that the banner
        // stays hidden.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(off.isShown)

        configuration.showNewVectorTilesInfo = true
        newProcess()
        val (_, banner) = homeBanner()
        idleUntil { banner.isShown }
        // The banner's text names the size of the download in MB.
        assertTrue(banner.findViewById<TextView>(R.id.new_tiles_text).text.contains("MB"))
        banner.findViewById<View>(R.id.new_tiles_close_ic).performClick()
        idleUntil { !banner.isShown }
        assertFalse(banner.isShown)
        // Closing the banner also writes the setting off, and a toast explains how to turn it on
        // again.
        assertFalse(configuration.showNewVectorTilesInfo)
        assertEquals("You can turn it on again in the settings", ShadowToast.getTextOfLatestToast())

        // The setting is turned back on so that the third home shows the banner again.
        configuration.showNewVectorTilesInfo = true
        newProcess()
        val (_, again) = homeBanner()
        idleUntil { again.isShown }
        again.findViewById<View>(R.id.download_tiles).performClick()
        runStartedDownloadService()
        // The banner's download fetches the version 4 file, after which the banner is hidden.
        idleUntil { File(tilesDir, "931_v4_z6.mbtiles").exists() }
        assertTrue(File(tilesDir, "931_v4_z6.mbtiles").exists())
        assertFalse(again.isShown)
    }
}
