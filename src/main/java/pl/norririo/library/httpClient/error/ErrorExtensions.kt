/*
 * Turns a thrown exception into an HttpError category. toHttpError checks for no-internet first,
 * then Ktor response exceptions, then socket timeouts, and returns null for anything else.
 * mapCallError wraps that null case in HttpError.Unknown, so callers always receive an HttpError.
 * Client (4xx) errors are split further by status code in toClientError.
 */
package pl.norririo.library.httpClient.error

import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.RedirectResponseException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.http.HttpStatusCode
import pl.norririo.library.httpClient.noInternetDetection.NoInternetDetector
import java.net.SocketTimeoutException

fun Throwable.toHttpError(): HttpError? {
    return when {
        // Checked first, so any throwable the detector flags becomes NoInternet, whatever its
        // type.
        NoInternetDetector.isNoInternet(throwable = this) -> HttpError.NoInternet(additionalMessage = message)
        this is ClientRequestException -> toClientError()
        this is ServerResponseException -> HttpError.Server(response, message = message)
        this is RedirectResponseException -> HttpError.Redirect(response, message = message)
        // Must stay after its subclasses: when takes the first match, so moving it up would send
        // all three subclasses to Other.
        this is ResponseException -> HttpError.Other(response, message = message)
        this is SocketTimeoutException -> HttpError.Timeout(additionalMessage = message)
        else -> null
    }
}

private fun ClientRequestException.toClientError(): HttpError.Client {
    // Only these five statuses get their own type; for example, 409 Conflict falls to
    // Client.Other.
    return when (response.status.value) {
        HttpStatusCode.BadRequest.value -> HttpError.Client.BadRequest(response, message = message)
        HttpStatusCode.Forbidden.value -> HttpError.Client.Forbidden(response, message = message)
        HttpStatusCode.NotFound.value -> HttpError.Client.NotFound(response, message = message)
        HttpStatusCode.UnprocessableEntity.value -> HttpError.Client.UnprocessableEntity(response, message = message)
        HttpStatusCode.Unauthorized.value -> HttpError.Client.Unauthorized(response, message = message)
        else -> HttpError.Client.Other(response, message = message)
    }
}

/**
 * Never returns null: unrecognised throwables keep the original throwable inside Unknown.
 */
fun Throwable.mapCallError() = this.toHttpError() ?: HttpError.Unknown(this)
