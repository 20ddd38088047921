package pl.norririo.galmelia.core.logs

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.location.locations.Locations
import pl.solletia.MainActivity
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import stubs.server.ExternalLogEndpoints
import stubs.server.StubServer
import stubs.server.string

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {

    @Before
    fun setUp() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anErrorTheAppLogsReachesTheExternalLogAndAPlainLogStaysOnThePhone() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val logger = getKoin().get<GalmeliaLogger>()

        logger.sendLog("RemoteLogTest", "only on the phone")
        logger.sendError("RemoteLogTest", IllegalStateException("the map file is broken"))
        idleUntil { ExternalLogEndpoints.logs().any { it.string("key") == "RemoteLogTest" } }
        Thread.sleep(200)

        val sent = ExternalLogEndpoints.logs().filter { it.string("key") == "RemoteLogTest" }
        assertEquals(listOf("error"), sent.map { it.string("type") })
        assertTrue(sent.single().toString().contains("the map file is broken"))
    }
}
