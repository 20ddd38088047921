/*
 * Starts MainActivity so the app's Koin graph exists, then sends one plain log and one error under
 * the same key through GalmeliaLogger and waits for the stub external log endpoint. Only the error
 * must arrive there, carrying its exception message.
 */
package pl.norririo.galmelia.core.logs

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import stubs.server.ExternalLogEndpoints
import stubs.server.string

@RunWith(RobolectricTestRunner::class)
class RemoteLogTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun anErrorTheAppLogsReachesTheExternalLogAndAPlainLogStaysOnThePhone() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val logger = getKoin().get<GalmeliaLogger>()

        logger.sendLog("RemoteLogTest", "only on the phone")
        logger.sendError("RemoteLogTest", IllegalStateException("the map file is broken"))
        idleUntil { ExternalLogEndpoints.logs().any { it.string("key") == "RemoteLogTest" } }
        // idleUntil returns on the first entry for the key, so this short wait leaves room for a
        // second entry to arrive before the list is checked.
        Thread.sleep(200)

        val sent = ExternalLogEndpoints.logs().filter { it.string("key") == "RemoteLogTest" }
        assertEquals(listOf("error"), sent.map { it.string("type") })
        assertTrue(sent.single().toString().contains("the map file is broken"))
    }
}
