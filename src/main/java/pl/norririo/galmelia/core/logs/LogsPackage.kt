/*
 * Serializable wrapper that places the log list under a logs field.
 */
package pl.norririo.galmelia.core.logs

import kotlinx.serialization.Serializable

import pl.norririo.library.logs.log.Log

@Serializable
class LogsPackage(
    val logs: List<Log>,
)
