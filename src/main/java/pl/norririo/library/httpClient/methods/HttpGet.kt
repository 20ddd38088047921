/*
 * Sends a GET and wraps the decoded T body in Ok. Errors other than cancellation are caught and
 * mapped to an HttpError through mapCallError.
 */
package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <reified T> HttpClient.tryToGet(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> =
    try {
        Ok(
            get(urlString) {
                // Comes before block, so the caller may override it. With it on, a response of 300
                // or higher throws and ends in the Throwable branch.
                expectSuccess = true
                block()
            }.body<T>()
        )
    } catch (e: CancellationException) {
        // Cancellation passes straight through, so structured concurrency still stops the caller.
        throw e
    } catch (t: Throwable) {
        Err(t)
    }.mapError { throwable -> throwable.mapCallError() }
