package pl.norririo.library.logs.logService

import pl.norririo.library.logs.log.Log

/**
 * Where loggers hand their logs.
 */
interface LogService {
    suspend fun log(log: Log)

    suspend fun log(logs: List<Log>)

    suspend fun close()
}
