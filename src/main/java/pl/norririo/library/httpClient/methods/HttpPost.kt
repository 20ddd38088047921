package pl.norririo.library.httpClient.methods

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.content.PartData
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Makes a safe HTTP POST request and returns a [Result] containing either the parsed response body of type [T]
 * or an [HttpError] if the request fails.
 *
 * @param urlString The URL to which the POST request is made.
 * @param block A lambda function to configure additional options on the [HttpRequestBuilder].
 * @return [Result] containing the parsed response body of type [T] on success, or an [HttpError] on failure.
 */
suspend inline fun <reified T : Any> HttpClient.tryToPost(
    urlString: String,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> = runCatching {
    // With expectSuccess on, a non-2xx status throws, and mapCallError turns it into an HttpError.
    // It is set before block so a caller may switch it off. The method is set after block, so the
    // request always stays POST.
    HttpRequestBuilder().apply {
        url(urlString)
        expectSuccess = true
        block()
        method = HttpMethod.Post
    }.let { request ->
        HttpStatement(builder = request, client = this).execute()
    }.call.body<T>()
}.onFailure { cause ->
    if (cause is CancellationException) throw cause
}.mapError { cause ->
    cause.mapCallError()
}

/**
 * Makes a safe HTTP POST request to send form data and returns a [Result] containing either the parsed response body of type [T]
 * or an [HttpError] if the request fails.
 *
 * @param urlString The URL to which the POST request is made.
 * @param formParameters The form parameters to be sent in the request.
 * @param encodeInQuery Optional flag to encode parameters in the query. Defaults to false.
 * @param block A lambda function to configure additional options on the [HttpRequestBuilder].
 * @return [Result] containing the parsed response body of type [T] on success, or an [HttpError] on failure.
 */
suspend inline fun <reified T : Any> HttpClient.tryToPostForm(
    urlString: String,
    formParameters: Parameters,
    encodeInQuery: Boolean = false,
    noinline block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> = runCatching {
    // If encodeInQuery is true, Ktor's submitForm sends a GET with the parameters in the URL query
    // instead of a POST form body. expectSuccess is set ahead of the caller's block, which may
    // still override it.
    submitForm(
        url = urlString,
        formParameters = formParameters,
        encodeInQuery = encodeInQuery,
        block = {
            expectSuccess = true
            block()
        },
    ).call.body<T>()
}.onFailure { cause ->
    if (cause is CancellationException) throw cause
}.mapError { cause ->
    cause.mapCallError()
}

/**
 * Makes a safe HTTP POST request with a multipart form body built from [partData].
 */
suspend inline fun <reified T : Any> HttpClient.tryToPostMultipartForm(
    urlString: String,
    partData: List<PartData>,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> =
    runCatching {
        HttpRequestBuilder()
            .apply {
                url(urlString)
                expectSuccess = true
                // The multipart body is set before block, so block may replace it. The method is
                // assigned last, so block cannot override it.
                val multipartContent = MultiPartFormDataContent(parts = partData)
                setBody(multipartContent)
                block()
                method = HttpMethod.Post
            }
            .run {
                // Inside run, this is the builder, so the client needs the labelled receiver.
                HttpStatement(builder = this, client = this@tryToPostMultipartForm).execute()
            }
            .call.body<T>()
    }.onFailure { cause ->
        if (cause is CancellationException) throw cause
    }.mapError {
        it.mapCallError()
    }

/**
 * Makes a safe HTTP POST request with a multipart form body; the method is set before [block] runs.
 */
suspend inline fun <reified T : Any> HttpClient.tryToPostFormWithBinaryData(
    urlString: String,
    partData: List<PartData>,
    block: HttpRequestBuilder.() -> Unit = {},
): Result<T, HttpError> =
    runCatching {
        HttpRequestBuilder().apply {
            // Unlike in tryToPostMultipartForm, the method is set before block, so block may
            // change it.
            method = HttpMethod.Post
            val multipartContent = MultiPartFormDataContent(parts = partData)
            setBody(multipartContent)
            url(urlString)
            expectSuccess = true
            block()
        }
            .run { HttpStatement(builder = this, client = this@tryToPostFormWithBinaryData).execute() }
            .call.body<T>()
    }.onFailure { cause ->
        if (cause is CancellationException) throw cause
    }.mapError { it.mapCallError() }
