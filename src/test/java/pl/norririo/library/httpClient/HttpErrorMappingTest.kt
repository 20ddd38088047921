/*
 * Sends real HTTP requests to an in-process server to check how tryToGet turns status codes into a
 * Result, and how mapCallError classifies exceptions that happen before any response arrives. The
 * server answers each request with the status named by its path, so one handler covers every case.
 * JUnit builds a new instance for each test method, so each test gets its own server and client,
 * and tearDown releases both.
 */
package pl.norririo.library.httpClient

import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.httpClient.methods.tryToGet

class HttpErrorMappingTest {

    /**
     * Binding to port 0 makes the system pick a free port, which base reads back after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val status = exchange.requestURI.path.removePrefix("/").toInt()
            // The body names the status, so a successful call can be checked by its content.
            val body = "status $status".toByteArray()
            // The content length is set in advance, so the exact body size must be passed before
            // writing.
            exchange.sendResponseHeaders(status, body.size.toLong())
            // Closing the response stream ends the exchange. Without use, the client would wait
            // for more bytes.
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val client = HttpClient(CIO)
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun tearDown() {
        client.close()
        server.stop(0)
    }

    /**
     * Blocks on the suspending call so each assertion can inspect a plain Result.
     */
    private fun get(status: Int) = runBlocking { client.tryToGet<String>("$base/$status") }

    @Test
    fun statusCodesMapToErrors() {
        assertEquals("status 200", get(200).get())
        // 404 and 422 have their own client error types.
        assertTrue(get(404).getError() is HttpError.Client.NotFound)
        assertTrue(get(422).getError() is HttpError.Client.UnprocessableEntity)
        // A 4xx code without its own type, such as 409, falls into Client.Other.
        assertTrue(get(409).getError() is HttpError.Client.Other)
        // Any 5xx status maps to Server.
        assertTrue(get(503).getError() is HttpError.Server)
    }

    @Test
    fun failuresWithoutResponse() {
        assertTrue(UnknownHostException("no.such.host").mapCallError() is HttpError.NoInternet)
        assertTrue(SocketTimeoutException().mapCallError() is HttpError.Timeout)
        val other = IllegalStateException("boom")
        // Exceptions that are not recognized are wrapped in Unknown, and the original exception is
        // kept as the cause.
        assertEquals(other, (other.mapCallError() as HttpError.Unknown).cause)
    }
}
