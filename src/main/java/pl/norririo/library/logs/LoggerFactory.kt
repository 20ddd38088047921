/*
 * Builds plain and monthly loggers that all write through one shared LogService, and only monthly
 * loggers receive the time provider. Closing the factory closes that shared service for every
 * logger it made.
 */
package pl.norririo.library.logs

import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.logger.Logger
import pl.norririo.library.logs.logger.MonthlyLogger
import pl.norririo.library.logs.logger.SimpleLogger
import pl.norririo.library.logs.time.RealTimeProvider
import pl.norririo.library.logs.time.TimeProvider

class LoggerFactory(
    internal val timeProvider: TimeProvider = RealTimeProvider,
    internal val logService: LogService
) {

    internal fun getLogger(name: String, level: LoggerLevel): Logger {
        return SimpleLogger(name, level, logService)
    }

    internal fun getMonthlyLogger(baseName: String, level: LoggerLevel): Logger {
        return MonthlyLogger(baseName, level, logService, timeProvider)
    }

    suspend fun close() {
        logService.close()
    }

}
