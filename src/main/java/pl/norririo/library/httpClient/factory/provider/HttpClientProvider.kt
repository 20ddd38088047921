/*
 * Builds a new CIO-engine client on each get call, applying the platform's shared configuration
 * and then the caller's.
 */
package pl.norririo.library.httpClient.factory.provider

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.cio.CIO

/**
 * Configuration the platform adds to every client (applied before the caller's own).
 */
class HttpPlatformSpecificSettings(
    val platformSpecificSettings: HttpClientConfig<*>.() -> Unit = {}
)

class HttpClientProvider(private val httpPlatformSpecificSettings: HttpPlatformSpecificSettings) {
    fun get(configure: (HttpClientConfig<*>) -> Unit): HttpClient =
        HttpClient(CIO) {
            // Runs first, so anything the caller's configure sets afterwards overrides the
            // platform setting.
            httpPlatformSpecificSettings.platformSpecificSettings(this)
            configure(this)
        }
}
