package pl.norririo.library.mvvm.architecture.error

import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException

/**
 * A failed request, carrying the throwable that ended it.
 */
open class RequestFailure(val throwable: Throwable) {

    val message: String?
        get() = throwable.message

    /** True when the request stopped because its coroutine was cancelled. */
    val coroutineCancellation: Boolean
        get() = throwable is CancellationException

    /** True when the request failed because the device could not reach the server. */
    val noInternetConnection: Boolean
        get() = throwable is UnknownHostException ||
                throwable is ConnectException ||
                throwable is SocketTimeoutException ||
                (throwable is IOException && throwable.cause is UnknownHostException)

    /** Text to show the user: the lost connection, else the failure's own message. */
    fun getUserFriendlyMessage(): String = when {
        noInternetConnection -> "No internet connection"
        else -> message ?: "Something went wrong"
    }

    override fun toString(): String = "RequestFailure($throwable)"
}
