/*
 * Hands out loggers built by a LoggerFactory and caches one per name in a lock-guarded map, so
 * repeated requests return the same instance. Setting loggerLevel pushes the new level to every
 * cached logger, and loggers created afterwards start at that level.
 */
package pl.norririo.library.logs

import pl.norririo.library.logs.logger.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ApplicationLoggers(
    private val factory: LoggerFactory,
    private val namePrefix: String = "",
    level: LoggerLevel = LoggerLevel.INFO
) {

    private val currentLoggers = HashMap<String, Logger>()
    private val lock = ReentrantLock()

    var loggerLevel: LoggerLevel = level
        set(value) {
            field = value
            lock.withLock {
                currentLoggers.forEach { (_, logger) ->
                    logger.level = loggerLevel
                }
            }
        }

    fun getLogger(name: String): Logger {
        return lock.withLock {
            currentLoggers.getOrPut(name) {
                factory.getLogger(namePrefix + name, loggerLevel)
            }
        }
    }

    /**
     * The cache key gets a monthly_ prefix so this logger stays apart from a plain logger with the
     * same base name. The factory still receives the unprefixed base name.
     */
    fun getMonthlyLogger(baseName: String): Logger {
        return lock.withLock {
            val loggerName = "monthly_$baseName"
            currentLoggers.getOrPut(loggerName) {
                factory.getMonthlyLogger(namePrefix + baseName, loggerLevel)
            }
        }
    }

    suspend fun close() {
        factory.close()
    }
}
