/*
 * Forwards each log call to the local logger at once, then launches a coroutine that sends the
 * same text to the external logger for that tag. The external send runs in a supervisor scope on
 * the IO dispatcher, so one failed send does not cancel the others, and the caller never waits for
 * it.
 */
package pl.norririo.galmelia.core.logs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.logs.ApplicationLoggers
import pl.norririo.library.logs.LoggerFactory
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService

/**
 * The app's log sent to [local] and, from warnings up, to the external log through [logService]
 * (one logger a tag).
 */
class ExternalGalmeliaLogger(
    private val local: GalmeliaLogger,
    logService: LogService,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
) : GalmeliaLogger {

    /**
     * Loggers are fetched per tag from this one collection, so every tag shares the same service
     * and level.
     */
    private val loggers = ApplicationLoggers(LoggerFactory(logService = logService), level = LoggerLevel.WARN)

    override fun sendError(tag: String, message: String) {
        local.sendError(tag, message)
        // Launched coroutines can run concurrently, so external entries may arrive in a different
        // order from the calls.
        scope.launch { loggers.getLogger(tag).error(message, key = tag) }
    }

    override fun sendError(tag: String, t: Throwable) {
        local.sendError(tag, t)
        scope.launch { loggers.getLogger(tag).error(t, key = tag) }
    }

    /**
     * HTTP errors reach the external log only as their toString text.
     */
    override fun sendError(tag: String, httpError: HttpError) {
        local.sendError(tag, httpError)
        scope.launch { loggers.getLogger(tag).error(httpError.toString(), key = tag) }
    }

    override fun sendLog(tag: String, message: String) {
        local.sendLog(tag, message)
        scope.launch { loggers.getLogger(tag).info(message, key = tag) }
    }

    override fun sendWarning(tag: String, message: String) {
        local.sendWarning(tag, message)
        scope.launch { loggers.getLogger(tag).warning(message, key = tag) }
    }

    override fun sendWarning(tag: String, httpError: HttpError) {
        local.sendWarning(tag, httpError)
        scope.launch { loggers.getLogger(tag).warning(httpError.toString(), key = tag) }
    }

    companion object {
        const val URL = "https://services.logs.example/logs"
    }
}
