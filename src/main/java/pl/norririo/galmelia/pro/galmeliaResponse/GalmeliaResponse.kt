/*
 * Turns a backend body into a typed outcome. from first tries to decode the expected type. On any
 * failure it reads a top-level message field to choose the error, and asResult maps the outcome
 * onto Ok or Err.
 */
package pl.norririo.galmelia.pro.galmeliaResponse

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * A backend answer read from its body: the expected object, or the error the body names
 * ({"message": "..."}; "Unauthorized" when the session is not accepted).
 */
sealed class GalmeliaResponse<out T> {
    class Success<T>(val data: T) : GalmeliaResponse<T>()
    class Failure(val error: GalmeliaResponseError) : GalmeliaResponse<Nothing>()

    fun asResult(): Result<T, GalmeliaResponseError> = when (this) {
        is Success -> Ok(data)
        is Failure -> Err(error)
    }

    companion object {
        /**
         * Unknown keys are skipped, so extra fields in a body do not make decoding fail.
         */
        private val json = Json { ignoreUnknownKeys = true }

        fun <T> from(body: String, serializer: KSerializer<T>): GalmeliaResponse<T> = try {
            Success(json.decodeFromString(serializer, body))
        } catch (e: Exception) {
            // For example, {"message":"Unauthorized"} gives Unauthorized and {"message":"Bad id"}
            // gives Unknown("Bad id"). A non-JSON body, or one with no string message, gives
            // Unknown with the decode exception's message, or "" when that has none.
            val message = runCatching {
                ((json.parseToJsonElement(body) as? JsonObject)?.get("message") as? JsonPrimitive)?.contentOrNull
            }.getOrNull()
            Failure(
                if (message == "Unauthorized") GalmeliaResponseError.Unauthorized
                else GalmeliaResponseError.Unknown(message ?: e.message.orEmpty())
            )
        }
    }
}

sealed class GalmeliaResponseError {
    object Unauthorized : GalmeliaResponseError()
    data class Unknown(val message: String) : GalmeliaResponseError()
}
