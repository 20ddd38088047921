/*
 * Checks four offline-map rules without any screen. A paid map's purchase state comes from the
 * store price. Buying through PlayBillingStandIn with no completed purchase leaves the map
 * unbought. Extracting a map zip flips its tile rows. The download URL embeds a salted hash of the
 * map code. Each test builds its own objects, and only the paid-map tests share the mapId field.
 */
package pl.norririo.galmelia.offlineMaps

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.galmelia.core.hasher.ShaStringHasher
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.file.GalmeliaFileExtractorPolicy
import pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt.MapSalt
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase.ConcretePurchaseMapFactory
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.HashedMapUrlCreator
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.SaltProvider
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import stubs.billing.PlayBillingStandIn
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineMapsRulesTest {

    /**
     * The code's lower-cased form, tatry, is the product id offered to PlayBillingStandIn and the
     * file name expected in the download URL.
     */
    private val mapId = MapId(7, "TATRY")

    @Test
    fun paidMapAsksBillingAndStaysUnbought() = runBlocking {
        val billing = PlayBillingStandIn().apply { offerForTest("tatry", "19,99 zł") }
        val map = OfflineMap(mapId, version = 1, isFree = false, hasAttachments = false)
        // A store price turns a non-free map into TO_BUY; the next test shows that a missing price
        // gives NOT_AVAILABLE instead.
        val toBuy = map.toPaidState(billing.getPriceFor("tatry"))
        assertEquals(MapPurchaseType.TO_BUY, toBuy.mapPurchaseType)

        val purchase = ConcretePurchaseMapFactory(billing).create(mapId, toBuy)
        // purchase needs an Activity, so Robolectric builds an empty one and drives it through
        // setup to the resumed state.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertFalse(purchase.purchase(activity))
        assertFalse(purchase.wasPurchased)
        assertEquals(MapPurchaseType.TO_BUY, purchase.state.mapPurchaseType)
        assertFalse(billing.isBought("tatry"))
    }

    @Test
    fun paidMapWithoutStorePriceIsNotAvailable() = runBlocking {
        val map = OfflineMap(mapId, version = 1, isFree = false, hasAttachments = false)
        // A fresh PlayBillingStandIn has no offer for tatry, so the state gets no price to sell
        // at.
        val state = map.toPaidState(PlayBillingStandIn().getPriceFor("tatry"))
        assertEquals(MapPurchaseType.NOT_AVAILABLE, state.mapPurchaseType)
    }

    /**
     * At zoom 1 a column holds rows 0 and 1, so flipping the rows swaps the two tiles: the north
     * text written at 1/0/0.png must be read back from 1/0/1.png, and the south text from
     * 1/0/0.png.
     */
    @Test
    fun anExtractedMapKeepsBothTilesOfAColumnWithTheirRowsFlipped() {
        val zip = File(Files.createTempDirectory("map").toFile(), "gorce.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            listOf("1/0/0.png" to "north", "1/0/1.png" to "south").forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        // extract returns the directory the tiles were unpacked into, and the paths below are
        // resolved against it.
        val map = GalmeliaFileExtractorPolicy.extract(zip)

        assertEquals("south", File(map, "1/0/0.png").readText())
        assertEquals("north", File(map, "1/0/1.png").readText())
    }

    @Test
    fun downloadUrlHashesLowerCasedCodeWithSalt() = runBlocking {
        // Builds a creator whose salt provider always returns the given salt, so only the salt
        // differs between the two URLs compared below.
        fun creator(salt: String) = HashedMapUrlCreator(
            saltProvider = object : SaltProvider {
                override suspend fun getSalt() = MapSalt(salt)
            },
            stringHasher = ShaStringHasher(),
        )
        val url = creator("s1").createMapUrl(mapId)
        // The expected hash is built from the lower-cased code joined to the salt's string form,
        // the same input the creator must hash.
        val hash = ShaStringHasher().hashString("tatry" + MapSalt("s1"))

        assertEquals("https://www.offline-maps.example/resources/$hash/tatry.bundle.zip", url)
        // Changing the salt from s1 to s2 must change the URL.
        assertNotEquals(url, creator("s2").createMapUrl(mapId))
    }
}
