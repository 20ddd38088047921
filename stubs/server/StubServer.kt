// Backend stand-in (not the real backend): a small server on this machine that answers the app's
// backend hosts (stubs/server/hosts) over http (127.0.0.1:80) and https (127.0.0.1:443), with a
// certificate made at start and trusted by this JVM only. Each part registers its endpoints in its
// own stubs/server/<Part>Endpoints.kt, listed in `parts` below.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.File
import java.math.BigInteger
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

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
    )

    /** Accounts and sessions, shared by all parts. */
    val accounts = Accounts()

    private val routes = Routes()
    private var started = false

    const val HTTP_PORT = 80
    const val HTTPS_PORT = 443
    private const val STARTED_PROPERTY = "stubs.server.started"
    private const val TRUST_STORE_PASSWORD = "stand-in"

    /**
     * Starts the server once per JVM and makes this JVM trust its certificate. Call it before any
     * HTTP client is built (the clients take the trust store when they are made). The JVM must
     * run with -Djdk.net.hosts.file=stubs/server/hosts so the app's host names reach 127.0.0.1.
     */
    @Synchronized
    fun start() {
        // A system property, not only a field: a second class loader (a new Robolectric sandbox)
        // would otherwise try to bind the same ports again.
        if (started || System.getProperty(STARTED_PROPERTY) != null) return
        val hosts = hostNames()
        val (serverContext, trustStore) = makeCertificate(hosts)
        trust(trustStore)

        parts.forEach { it.register(routes) }
        val loopback = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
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

    /** A self-signed certificate for every host; returns the server's TLS context and a trust store holding the certificate. */
    private fun makeCertificate(hosts: List<String>): Pair<SSLContext, KeyStore> {
        val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=Backend stand-in")
        val now = System.currentTimeMillis()
        val names = hosts.map { GeneralName(GeneralName.dNSName, it) } + GeneralName(GeneralName.iPAddress, "127.0.0.1")
        val holder = JcaX509v3CertificateBuilder(
            name, BigInteger.valueOf(now), Date(now - 86_400_000L), Date(now + 30 * 86_400_000L), name, keyPair.public
        )
            .addExtension(Extension.basicConstraints, true, BasicConstraints(false))
            .addExtension(Extension.subjectAlternativeName, false, GeneralNames(names.toTypedArray()))
            .build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
        val certificate: X509Certificate = JcaX509CertificateConverter().getCertificate(holder)

        val password = TRUST_STORE_PASSWORD.toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("stand-in", keyPair.private, password, arrayOf(certificate))
        }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        val serverContext = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }

        val trustStore = KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("stand-in", certificate)
        }
        return serverContext to trustStore
    }

    /**
     * This JVM trusts the stand-in's certificate: the default SSLContext, HttpsURLConnection, and
     * the javax.net.ssl.trustStore properties (written to target/) that OkHttp and Ktor read when a
     * client is built.
     */
    private fun trust(trustStore: KeyStore) {
        val file = File("target/stub-server-truststore.p12").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { trustStore.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")

        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(trustStore) }.trustManagers
        val clientContext = SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }
        SSLContext.setDefault(clientContext)
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.socketFactory)
    }
}
