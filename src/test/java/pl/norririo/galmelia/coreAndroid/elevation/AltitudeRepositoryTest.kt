/*
 * Builds CachedAltitudeRepository by hand against the stub elevation endpoint and checks that a
 * point gets the stub's terrain height within 1 m, with its 1-degree tile saved under its corner
 * name. The user storage from Koin is shared by the repository and the authentication interceptor,
 * so the PRO flag set at sign-in decides whether a tile is fetched. setUp empties the altitude
 * directory and tearDown signs out and stops Koin, so every test starts without tiles or a
 * session.
 */
package pl.norririo.galmelia.coreAndroid.elevation

import io.ktor.client.plugins.DefaultRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.norririo.galmelia.core.file.download.FileDownloader
import pl.norririo.galmelia.core.network.AuthenticationInterceptor
import pl.norririo.galmelia.core.network.DeviceInterceptor
import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.coreAndroid.elevation.hgtCalculator.AndroidHgtCalculator
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.library.latLngAlt.LatLng
import stubs.server.ElevationEndpoints
import java.io.File

/** Job 21: altitudes come from HGT tiles that the backend serves to PRO users. */
import pl.solletia.signInThroughStandIn
import pl.solletia.startAccountsWithStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AltitudeRepositoryTest {

    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the lookup runs after setUp has started Koin rather than when the test instance
     * is built.
     */
    private val storage get() = getKoin().get<CurrentUserStorage>()

    @Before
    fun setUp() {
        startAccountsWithStandIn(context)
        // A tile left by an earlier test would skip the download and break the download count and
        // the file checks.
        File(ApplicationConstants.getAltitudeDataDirectory(context)).deleteRecursively()
    }

    @After
    fun tearDown() {
        storage.signOut()
        stopKoin()
    }

    private fun repository() = CachedAltitudeRepository(
        altitudeApiEndpoint = "https://services.maker.example/elevation/hgt/",
        hgtCalculator = AndroidHgtCalculator(ApplicationConstants.getAltitudeDataDirectory(context)),
        altitudeFileDownloader = FileDownloader(
            deviceInterceptor = object : DeviceInterceptor, Interceptor by Interceptor({ it.proceed(it.request()) }) {
                override fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder) = Unit
            },
            authenticationInterceptor = AuthenticationInterceptor(storage),
        ),
        altitudeFileCreator = ElevationFileCreator(context),
        currentUserStorage = storage,
    )

    @Test
    fun aProUserGetsTheAltitudeSampledFromTheDownloadedTileOnce() {
        signInThroughStandIn("altitudepro", pro = true)
        val repository = repository()
        var downloads = 0
        val point = LatLng.create(50.123456, 19.654321)

        val altitude = runBlocking { repository.getAltitude(point) { downloads++ } }
        // 50.9, 19.1 lies in the same tile as the first point (latitude 50, longitude 19 rounded
        // down), so the download callback may fire only for the first call.
        val again = runBlocking { repository.getAltitude(LatLng.create(50.9, 19.1)) { downloads++ } }

        assertEquals(ElevationEndpoints.terrainHeight(50.123456, 19.654321).toDouble(), altitude!!.inMeters, 1.0)
        assertEquals(ElevationEndpoints.terrainHeight(50.9, 19.1).toDouble(), again!!.inMeters, 1.0)
        assertEquals("the tile N50E019 is fetched once and then read from the phone", 1, downloads)
        assertTrue(File(ApplicationConstants.getAltitudeDataDirectory(context), "N50E019.hgt").exists())
    }

    @Test
    fun aPointSouthAndWestOfZeroIsSampledFromItsSouthWestCornerTile() {
        signInThroughStandIn("altitudesouth", pro = true)

        // Tiles are named by their south-west corner: -33.45 rounds down to -34 and -70.66 to -71,
        // giving S34W071.
        val altitude = runBlocking { repository().getAltitude(LatLng.create(-33.45, -70.66)) {} }

        assertEquals(ElevationEndpoints.terrainHeight(-33.45, -70.66).toDouble(), altitude!!.inMeters, 1.0)
        assertTrue(File(ApplicationConstants.getAltitudeDataDirectory(context), "S34W071.hgt").exists())
    }

    @Test
    fun aUserWithoutProGetsNoTile() {
        signInThroughStandIn("altitudefree", pro = false)

        val altitude = runBlocking { repository().getAltitude(LatLng.create(49.5, 20.5)) {} }

        assertNull(altitude)
        // list() gives null when the directory was never created; orEmpty counts that as no tile.
        assertTrue(File(ApplicationConstants.getAltitudeDataDirectory(context)).list().orEmpty().isEmpty())
    }
}
