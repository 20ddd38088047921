/*
 * The three public builders differ only in two switches passed to one private build: whether JSON
 * content-type and accept headers are set, and whether the cache plugins are installed. Each call
 * builds a new OkHttp-backed client with the same timeouts and a JSON parser that skips unknown
 * keys.
 */
package pl.norririo.galmelia.core.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import pl.norririo.galmelia.core.application.ApplicationOptions

/**
 * Builds the Ktor clients of the app. Every request carries the device headers and, for a signed-in
 * user, the bearer token; responses are cached in [CacheStorageFacade] unless asked otherwise.
 */
class HttpClientFactory(
    private val deviceInterceptor: DeviceInterceptor,
    private val authenticationInterceptor: AuthenticationInterceptor,
) {
    fun create(applicationOptions: ApplicationOptions): HttpClient =
        build(applicationOptions, jsonContentType = true, cache = true)

    fun createWithoutContentType(applicationOptions: ApplicationOptions): HttpClient =
        build(applicationOptions, jsonContentType = false, cache = true)

    fun createWithoutCache(applicationOptions: ApplicationOptions): HttpClient =
        build(applicationOptions, jsonContentType = true, cache = false)

    private fun build(applicationOptions: ApplicationOptions, jsonContentType: Boolean, cache: Boolean) =
        HttpClient(OkHttp) {
            install(HttpTimeout) {
                // All three timeouts are 60 seconds; a request that takes longer fails with a
                // timeout error.
                requestTimeoutMillis = TIMEOUT_MILLIS
                connectTimeoutMillis = TIMEOUT_MILLIS
                socketTimeoutMillis = TIMEOUT_MILLIS
            }
            install(ContentNegotiation) {
                // Pretty printing is on only when applicationOptions.isDevelop is set.
                json(Json { ignoreUnknownKeys = true; prettyPrint = applicationOptions.isDevelop })
            }
            if (cache) {
                install(CacheHeaderFix)
                install(HttpCache) { publicStorage(CacheStorageFacade) }
            }
            defaultRequest {
                if (jsonContentType) {
                    // Only JSON clients get these two headers; createWithoutContentType leaves
                    // both unset.
                    header(HttpHeaders.ContentType, ContentType.Application.Json)
                    header(HttpHeaders.Accept, ContentType.Application.Json)
                }
                // The interceptors run while the default request is built, so their headers are
                // applied to every request of this client.
                deviceInterceptor.intercept(this)
                authenticationInterceptor.intercept(this)
            }
        }

    private companion object {
        const val TIMEOUT_MILLIS = 60_000L
    }
}
