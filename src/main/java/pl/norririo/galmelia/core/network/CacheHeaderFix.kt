/*
 * Installs a Ktor client plugin that rewrites the Cache-Control header of every response before
 * the rest of the receive pipeline sees it. install hooks the receive pipeline. There, all headers
 * except Cache-Control are copied into a new set, and Cache-Control is rebuilt from the response's
 * max-age directive alone. The new headers are attached through withNewHeaders, a wrapper that
 * forwards the call, body, status, timing and protocol version to the original response.
 * proceedWith then passes that wrapper on in place of the original.
 */
package pl.norririo.galmelia.core.network

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.buildHeaders
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.cacheControl
import io.ktor.util.AttributeKey
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext

class CacheHeaderFix {
    class Config

    companion object : HttpClientPlugin<Config, CacheHeaderFix> {
        override val key: AttributeKey<CacheHeaderFix> = AttributeKey<CacheHeaderFix>("CacheHeaderFix")

        /**
         * Config carries no options, so the configuration block is ignored and each call returns a
         * fresh instance.
         */
        override fun prepare(block: Config.() -> Unit): CacheHeaderFix {
            return CacheHeaderFix()
        }

        override fun install(feature: CacheHeaderFix, scope: HttpClient) {
            // Before is the first receive phase, so interceptors in later phases see only the
            // rewritten headers.
            scope.receivePipeline.intercept(HttpReceivePipeline.Phases.Before) {
                val response = subject.withNewHeaders(
                    buildHeaders {
                        addCurrentHeadersButCacheControl(subject)
                        // Rebuild Cache-Control from the original max-age directive, if present
                        subject.cacheControl().firstOrNull {
                            it.value.startsWith("max-age")
                        }?.value?.let {
                            // Takes the number after "=", e.g. "max-age=600" gives 600, emitted as
                            // "max-age=600" and "s-maxage=600".
                            val maxAge = it.split("=")[1].toInt()
                            // These four values are appended only when a max-age directive is
                            // found. Without one, the response ends up with no Cache-Control
                            // header, because the original values were skipped during the copy.
                            append(HttpHeaders.CacheControl, "public")
                            append(HttpHeaders.CacheControl, "private")
                            append(HttpHeaders.CacheControl, "max-age=$maxAge")
                            append(HttpHeaders.CacheControl, "s-maxage=$maxAge")
                        }
                    }
                )
                proceedWith(response)
            }
        }

        private fun HeadersBuilder.addCurrentHeadersButCacheControl(response: HttpResponse) {
            response.headers.forEach { key, list ->
                if (!key.equals(HttpHeaders.CacheControl, ignoreCase = true)) {
                    appendAll(key, list)
                }
            }
        }
    }
}

// Wraps the response, delegating everything except the headers
internal fun HttpResponse.withNewHeaders(newHeaders: Headers): HttpResponse = object : HttpResponse() {
    override val call: HttpClientCall
        get() = this@withNewHeaders.call
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    override val rawContent: ByteReadChannel
        get() = this@withNewHeaders.rawContent
    override val coroutineContext: CoroutineContext
        get() = this@withNewHeaders.coroutineContext
    override val headers: Headers
        get() = newHeaders
    override val requestTime: GMTDate
        get() = this@withNewHeaders.requestTime
    override val responseTime: GMTDate
        get() = this@withNewHeaders.responseTime
    override val status: HttpStatusCode
        get() = this@withNewHeaders.status
    override val version: HttpProtocolVersion
        get() = this@withNewHeaders.version
}
