package pl.norririo.library.logs.externalClient

import pl.norririo.library.logs.log.Log

/**
 * Sends logs outside the app; true when they were delivered.
 */
interface ExternalLogClient {
    suspend fun sendLog(log: Log): Boolean

    suspend fun sendLogs(logs: List<Log>): Boolean
}
