/*
 * Runs HttpOsmRepository with a real OkHttp Ktor client against StubServer. It checks which places
 * a text query returns for a given last position, for an empty text and for no position at all.
 */
package pl.norririo.galmelia.osmSearch

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import stubs.server.StubServer

/** Searching places (POIs) by text, near the user's last position. */
class HttpOsmRepositoryTest {

    companion object {
        /**
         * Starts StubServer once for the whole class rather than before each test.
         */
        @BeforeClass @JvmStatic
        fun startServer() = StubServer.start()
    }

    private val client = HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } }

    /**
     * The lambda hands the repository a fixed last position; null stands for no known position.
     */
    private fun repository(location: LatLng?) = HttpOsmRepository(client) { location }

    @Test
    fun aTextListsTheMatchingPlacesNearTheLastPositionAndAnEmptyOneListsNone() = runBlocking {
        val atTheLake = repository(LatLng.create(49.1987, 20.0711))

        val found = atTheLake.query("morskie oko")
        assertEquals(listOf("Morskie Oko", "Schronisko PTTK Morskie Oko"), found.map { it.name })
        assertEquals(49.1987, found.first().position.latitude, 1e-6)
        assertTrue(atTheLake.query("").isEmpty())
        // Kraków is farther than the 30 km the repository asks for.
        assertTrue(atTheLake.query("wawel").isEmpty())
        // Without a position the same place is found, so the distance limit applies only when a
        // position is known.
        assertEquals(listOf("Wawel"), repository(null).query("Wawel").map { it.name })
    }
}
