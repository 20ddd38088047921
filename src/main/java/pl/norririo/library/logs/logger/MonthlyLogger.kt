package pl.norririo.library.logs.logger

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import pl.norririo.library.logs.LoggerLevel
import pl.norririo.library.logs.logService.LogService
import pl.norririo.library.logs.time.TimeProvider

/**
 * Writes under a name that carries the current month (UTC), e.g. "sync_2024_03", so each month's
 * logs stand apart.
 */
class MonthlyLogger(
    private val baseName: String,
    override var level: LoggerLevel,
    override val logService: LogService,
    private val timeProvider: TimeProvider
) : Logger() {
    override val name: String
        get() {
            val date = timeProvider.now().toLocalDateTime(TimeZone.UTC)
            return baseName + "_" + date.year + "_" + date.monthNumber.toString().padStart(2, '0')
        }
}
