/*
 * Contract for sending errors from messages, throwables or HTTP errors, plus tagged test logs.
 */
package pl.norririo.galmelia.coreAndroid.logs

import pl.norririo.library.httpClient.error.HttpError

interface GalmeliaLogger {
    fun sendError(message: String)
    fun sendError(t: Throwable)
    fun sendError(httpError: HttpError, tag: String = "")

    fun sendTestLog(tag: String, message: String)
}
