/*
 * Builds Ktor HttpClient instances through HttpClientProvider with a timeout plugin, JSON content
 * negotiation and default headers taken from the settings supplier. getClient applies the caller's
 * modify lambda on top of these defaults. When cache is true, the first client built is kept and
 * returned by later calls.
 */
package pl.norririo.library.httpClient.factory.legacy

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import pl.norririo.library.httpClient.clientInfo.clientInfo
import pl.norririo.library.httpClient.factory.provider.HttpClientProvider
import pl.norririo.library.httpClient.factory.provider.HttpPlatformSpecificSettings

class LegacyHttpClientFactory(
    private val settingsProvider: () -> LegacyHttpClientSettings,
    private val applyJsonContentType: Boolean = true,
    private val cache: Boolean = false
) {

    /**
     * Set only when cache is true. Once set, getClient returns it directly and ignores any later
     * modify lambda.
     */
    private var cached: HttpClient? = null

    /**
     * settingsProvider is read once here, so later changes to platformSpecific never reach this
     * provider.
     */
    private val provider = HttpClientProvider(
        httpPlatformSpecificSettings = HttpPlatformSpecificSettings(
            platformSpecificSettings = settingsProvider().platformSpecific
        )
    )

    fun getClient(modify: (HttpClientConfig<*>) -> Unit = {}): HttpClient =
        cached ?: provider.get {
            it.install(HttpTimeout)
            val json = Json {
                useArrayPolymorphism = false
                encodeDefaults = false
                prettyPrint = true
                ignoreUnknownKeys = true
            }
            it.install(ContentNegotiation) { json(json) }
            setupDefaultRequest(it)
            // Runs after the defaults, so the caller's changes go on top of them.
            modify(it)
        }.also {
            if (cache)
                cached = it
        }

    private fun setupDefaultRequest(config: HttpClientConfig<*>) {
        config.defaultRequest {
            // The defaultRequest block runs for each request, so client info and language are read
            // fresh every time.
            val settings = settingsProvider()
            if (applyJsonContentType) {
                header(HttpHeaders.ContentType, ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json)
            }
            header("Device-Id", settings.clientInfo.device.name)
            header("Version", settings.clientInfo.application.version)
            header(HttpHeaders.clientInfo, settings.clientInfo.toFormatString())
            header(HttpHeaders.AcceptLanguage, settings.language.languageCode)
        }
    }
}
