/*
 * Pairs an engine factory with base configuration; each create builds a fresh client from them.
 */
package pl.norririo.library.httpClient.recipe

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory

/**
 * An engine and the configuration to build clients with.
 */
class HttpClientRecipe<T : HttpClientEngineConfig>(
    val engineFactory: HttpClientEngineFactory<T>,
    val configure: HttpClientConfig<T>.() -> Unit
) {
    fun create(additional: HttpClientConfig<T>.() -> Unit = {}): HttpClient =
        HttpClient(engineFactory) {
            // The base configuration runs before additional, so the per-call block can override
            // it.
            configure()
            additional()
        }
}
