/*
 * Builds one shared Ktor client for the app's server calls from the given recipe. It adds
 * timeouts, JSON decoding and default headers. The headers are computed inside defaultRequest, so
 * each request gets the current settings and token, not values captured at construction.
 */
package pl.norririo.galmelia.initialization.commonModules.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import pl.norririo.galmelia.core.authorizationToken.AuthorizationTokenProvider
import pl.norririo.galmelia.core.device.DeviceId
import pl.norririo.library.httpClient.clientInfo.clientInfo
import pl.norririo.library.httpClient.factory.HttpFactorySettingsProvider
import pl.norririo.library.httpClient.recipe.HttpClientRecipe

/**
 * The app's Ktor client built on [httpClientRecipe]: JSON, and on every request the client info,
 * language, device and, for a signed-in user, the bearer token, all read when the request is made.
 */
class DefaultGalmeliaHttpCFactory<T : HttpClientEngineConfig>(
    httpClientRecipe: HttpClientRecipe<T>,
    private val httpFactorySettingsProvider: HttpFactorySettingsProvider,
    private val authorizationTokenProvider: AuthorizationTokenProvider,
    private val deviceId: DeviceId,
) {
    /**
     * The client is built once, when the factory is made, and every caller shares it.
     */
    val client: HttpClient = httpClientRecipe.create {
        install(HttpTimeout)
        // Fields the models do not declare are ignored instead of failing the decoding.
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        defaultRequest {
            // Read again for every request, so a language change applies to the next call.
            val settings = httpFactorySettingsProvider.get()
            header("Device-Id", deviceId.value)
            header(HttpHeaders.clientInfo, settings.clientInfo.toFormatString())
            header(HttpHeaders.AcceptLanguage, settings.language.languageCode)
            // An empty token adds no Authorization header; a token abc is sent as Bearer abc.
            authorizationTokenProvider.get().rawValue.takeIf { it.isNotEmpty() }
                ?.let { header(HttpHeaders.Authorization, "Bearer $it") }
        }
    }
}
