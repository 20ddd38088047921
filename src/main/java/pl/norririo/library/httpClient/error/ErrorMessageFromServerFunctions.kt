/*
 * Extracts the server's error body from Client and Server HttpErrors only; every other kind yields
 * null. getMessageError picks the decoder by a substring of Content-Type. "form-error" decodes a
 * JSON object of string lists into FormErrors, and "message" decodes a Text. Reading the body
 * suspends, which is why both functions are suspend.
 */
@file:JvmName("ErrorMessageFromServerKt")

package pl.norririo.library.httpClient.error

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import pl.norririo.library.kotlinUtils.serialization.Serialization

suspend fun HttpError.getErrorMessageFromServer(json: Json = Serialization.commonJson): ErrorMessageFromServer? {
    return when (this) {
        is HttpError.Client -> getMessageError(response, json)
        is HttpError.Server -> getMessageError(response, json)
        else -> null
    }
}

// The body format is chosen by the Content-Type header sent by the server.
private suspend fun getMessageError(
    response: HttpResponse,
    json: Json
): ErrorMessageFromServer? {
    // A missing header becomes "", which matches neither branch, so the result is null.
    val contentType = response.headers[HttpHeaders.ContentType].orEmpty()
    return when {
        // Tested before "message", so a content type containing both is treated as form errors.
        contentType.contains("form-error") -> {
            val data = response.bodyAsText()
            // decodeFromString throws on malformed or mismatched JSON. It is not caught here, so
            // the exception reaches the caller.
            val errorMap = json.decodeFromString(
                MapSerializer(
                    keySerializer = String.serializer(),
                    valueSerializer = ListSerializer(String.serializer())
                ),
                data
            )
            ErrorMessageFromServer.FormErrors(errorMap)
        }
        contentType.contains("message") -> {
            val data = response.bodyAsText()
            json.decodeFromString(ErrorMessageFromServer.Text.serializer(), data)
        }
        else -> null
    }
}
