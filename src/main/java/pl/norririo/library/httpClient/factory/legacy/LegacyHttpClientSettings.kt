/*
 * Groups the client identity, language and extra client configuration for building a client.
 */
package pl.norririo.library.httpClient.factory.legacy

import io.ktor.client.HttpClientConfig
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.kotlinUtils.languages.Language

/**
 * platformSpecific does nothing unless a block is passed.
 */
class LegacyHttpClientSettings(
    val clientInfo: ClientInfo,
    val language: Language,
    val platformSpecific: HttpClientConfig<*>.() -> Unit = {}
)
