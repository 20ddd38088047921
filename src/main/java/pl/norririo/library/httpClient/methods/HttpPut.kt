package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Makes a safe HTTP PUT request and returns a [Result] containing either the parsed response body of type [T]
 * or an [HttpError] if the request fails.
 *
 * @param urlString The URL to which the PUT request is made.
 * @param block A lambda function to configure additional options on the [HttpRequestBuilder].
 * @return [Result] containing the parsed response body of type [T] on success, or an [HttpError] on failure.
 */
suspend inline fun <reified T : Any> HttpClient.tryToPut(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> = runCatching {
    // With expectSuccess on, a non-2xx status throws, and mapCallError turns it into an HttpError.
    // It precedes block so a caller may switch it off. The method follows block, so the request
    // always stays PUT.
    HttpRequestBuilder().apply {
        url(urlString)
        expectSuccess = true
        block()
        method = HttpMethod.Put
    }.let { request ->
        HttpStatement(builder = request, client = this).execute()
    }.call.body<T>()
}.onFailure { cause ->
    if (cause is CancellationException) throw cause
}.mapError { cause ->
    cause.mapCallError()
}
