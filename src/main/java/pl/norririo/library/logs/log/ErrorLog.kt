/*
 * Serializable error record holding message and stack text; its nullable correlation id is written
 * under the key callId.
 */
package pl.norririo.library.logs.log

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorLog(
    val errorMessage: String,
    val errorStack: String,
    @SerialName("callId") val correlationId: String?
)
