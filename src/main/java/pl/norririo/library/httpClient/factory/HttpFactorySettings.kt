package pl.norririo.library.httpClient.factory

import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.kotlinUtils.languages.Language

data class HttpFactorySettings(
    val clientInfo: ClientInfo,
    val language: Language
)

/**
 * Called for each request, so changed settings (e.g. the language) reach later requests.
 */
fun interface HttpFactorySettingsProvider {
    fun get(): HttpFactorySettings
}
