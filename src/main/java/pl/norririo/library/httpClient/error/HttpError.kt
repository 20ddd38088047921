package pl.norririo.library.httpClient.error

import io.ktor.client.statement.HttpResponse

/**
 * What went wrong with an HTTP call: no connection, a timeout, a response with an error status
 * (Client 4xx, Server 5xx, Redirect 3xx, Other), or any other failure (Unknown).
 */
sealed class HttpError(message: String?, cause: Throwable? = null) : Exception(message, cause) {

    class NoInternet(val additionalMessage: String? = null) : HttpError(additionalMessage)

    class Timeout(val additionalMessage: String? = null) : HttpError(additionalMessage)

    class Server(val response: HttpResponse, message: String? = null) : HttpError(message)

    class Redirect(val response: HttpResponse, message: String? = null) : HttpError(message)

    class Other(val response: HttpResponse, message: String? = null) : HttpError(message)

    class Unknown(cause: Throwable) : HttpError(cause.message, cause)

    sealed class Client(val response: HttpResponse, message: String?) : HttpError(message) {
        class BadRequest(response: HttpResponse, message: String? = null) : Client(response, message)
        class Unauthorized(response: HttpResponse, message: String? = null) : Client(response, message)
        class Forbidden(response: HttpResponse, message: String? = null) : Client(response, message)
        class NotFound(response: HttpResponse, message: String? = null) : Client(response, message)
        class UnprocessableEntity(response: HttpResponse, message: String? = null) : Client(response, message)
        class Other(response: HttpResponse, message: String? = null) : Client(response, message)
    }

    /** The phone could not reach the network at all. */
    fun isConnectionIssue(): Boolean = this is NoInternet

    /** The network was there, but the server did not answer or failed to. */
    fun isConnectToServerIssue(): Boolean = this is Timeout || this is Server

    override fun toString(): String = "HttpError.${this::class.simpleName}: $message"
}
