/*
 * Takes the app's own HttpClient from the Koin context started with the application and posts a
 * new account to the StubServer backend. It expects status 201 and the login echoed back in the
 * response body.
 */
package pl.solletia

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.core.ConstantUrls
import io.ktor.client.HttpClient
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {

    @Test
    fun theAppsOwnClientReachesTheBackendOverHttps() = runBlocking {
        StubServer.start()
        // The application is obtained before GlobalContext.get(), which throws when no Koin
        // context has been started.
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val client = koin.get<HttpClient>()

        val response = client.post(ConstantUrls.galmeliaV3Url("accounts")) {
            contentType(ContentType.Application.Json)
            setBody("""{"login":"walker","email":"walker@mail.example","password":"secret12"}""")
        }

        // 201 means Created, and the body should carry the login that was sent.
        assertEquals(201, response.status.value)
        assertTrue(response.bodyAsText().contains("\"login\":\"walker\""))
    }
}
