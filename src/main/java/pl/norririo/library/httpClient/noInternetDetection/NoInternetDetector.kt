package pl.norririo.library.httpClient.noInternetDetection

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException

/**
 * Tells a failure caused by a missing connection (host not resolved, no route, connection refused)
 * from other failures; the whole cause chain is looked at.
 */
object NoInternetDetector {
    fun isNoInternet(throwable: Throwable): Boolean =
        generateSequence(throwable) { it.cause.takeIf { cause -> cause !== it } }
            .take(10)
            .any { it is UnknownHostException || it is NoRouteToHostException || it is ConnectException }
}
