/*
 * Declares tagged logging at error, warning and plain log levels, taking messages, throwables or
 * HTTP errors depending on level.
 */
package pl.norririo.galmelia.core.logs

import pl.norririo.library.httpClient.error.HttpError

interface GalmeliaLogger {
    fun sendError(tag: String, message: String)

    fun sendError(tag: String, t: Throwable)

    fun sendError(tag: String, httpError: HttpError)

    fun sendLog(tag: String, message: String)

    fun sendWarning(tag: String, message: String)

    fun sendWarning(tag: String, httpError: HttpError)
}
