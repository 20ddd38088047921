// Backend stand-in (not the real backend): a small server on this machine that answers the app's
// backend hosts (stubs/server/hosts) over http (port 80) and https (port 443), with a certificate
// made at build time (build/stub-certificate.sh) and trusted by the test JVMs only. Each part registers its endpoints in its
// own stubs/server/<Part>Endpoints.kt, listed in `parts` below.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object StubServer {

    /** Every part's endpoints: a part adds its own object here, one line each. */
    private val parts: List<Endpoints> = listOf(
        AccountEndpoints,
        FeatureFlagsEndpoints,
        TripsEndpoints,
        StampsEndpoints,
        AdsEndpoints,
        ElevationEndpoints,
        RoutingEndpoints,
        RouteSearchEndpoints,
        SearchEndpoints,
        WeatherEndpoints,
        OfflineMapsEndpoints,
        MyMapEndpoints,
        ProfileEndpoints,
        NotificationsEndpoints,
        AppReviewEndpoints,
        RecordTrackEndpoints,
        ProEndpoints,
        VectorTilesEndpoints,
        EditRouteEndpoints,
        PushEndpoints,
        ExternalLogEndpoints,
        CommentsEndpoints,
    )

    /** Accounts and sessions, shared by all parts. */
    val accounts = Accounts()

    private val routes = Routes()
    private var started = false

    const val HTTP_PORT = 80
    const val HTTPS_PORT = 443
    private const val STARTED_PROPERTY = "stubs.server.started"
    private const val KEY_STORE_PASSWORD = "stand-in"

    /**
     * Starts the server once per JVM. The JVM runs with -Djdk.net.hosts.file=stubs/server/hosts, so
     * the app's host names reach this machine, and with the trust store that the build made
     * (javax.net.ssl.trustStore, see pom.xml), so its clients trust the certificate from the start.
     */
    @Synchronized
    fun start() {
        // A system property, not only a field: a second class loader (a new Robolectric sandbox)
        // would otherwise try to bind the same ports again.
        if (started || System.getProperty(STARTED_PROPERTY) != null) return
        val serverContext = serverContext()
        parts.forEach { it.register(routes) }
        // the address the hosts file gives (127.0.0.1, or another loopback address per test run)
        val loopback = InetAddress.getByName(hostNames().first())
        val executor = Executors.newFixedThreadPool(8) { runnable -> Thread(runnable, "stub-server").apply { isDaemon = true } }
        HttpServer.create(InetSocketAddress(loopback, HTTP_PORT), 0).apply {
            createContext("/", ::handle)
            this.executor = executor
            start()
        }
        HttpsServer.create(InetSocketAddress(loopback, HTTPS_PORT), 0).apply {
            httpsConfigurator = HttpsConfigurator(serverContext)
            createContext("/", ::handle)
            this.executor = executor
            start()
        }
        started = true
        System.setProperty(STARTED_PROPERTY, "true")
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val reply = try {
                routes.dispatch(exchange)
            } catch (e: Exception) {
                e.printStackTrace()
                message(500, "Stand-in error: $e")
            }
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
            val noBody = reply.body.isEmpty() || reply.status == 204 || reply.status == 304 || exchange.requestMethod == "HEAD"
            exchange.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong())
            if (!noBody) exchange.responseBody.write(reply.body)
        }
    }

    /** The host names of the hosts file this JVM resolves with (jdk.net.hosts.file), or of stubs/server/hosts. */
    private fun hostNames(): List<String> {
        val file = File(System.getProperty("jdk.net.hosts.file") ?: "stubs/server/hosts")
        check(file.isFile) { "Hosts file not found: $file (run with -Djdk.net.hosts.file=stubs/server/hosts)" }
        return file.readLines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
            .flatMap { it.split(Regex("\\s+")).drop(1) }.distinct()
    }

    /** The server's TLS context, from the key store that build/stub-certificate.sh made at build time. */
    private fun serverContext(): SSLContext {
        val file = File(System.getProperty("stubs.server.keystore") ?: "target/stub-server.p12")
        check(file.isFile) { "Stand-in key store not found: $file (made by build/stub-certificate.sh)" }
        val password = KEY_STORE_PASSWORD.toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, password) } }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        return SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
    }
}
