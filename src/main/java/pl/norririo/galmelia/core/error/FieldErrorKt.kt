/*
 * Reads the body of an unprocessable-entity HTTP error as a JSON array of field errors. It uses
 * the shared common Json configuration unless another one is passed in.
 */
@file:JvmName("FieldErrorKt")

package pl.norririo.galmelia.core.error

import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.userAccount.shared.ResponseFieldError as FieldError

suspend fun HttpError.Client.UnprocessableEntity.getFieldErrors(json: Json = Serialization.commonJson): List<FieldError> {
    return try {
        json.decodeFromString(
            ListSerializer(FieldError.serializer()),
            this.response.bodyAsText()
        )
    } catch (e: Throwable) {
        listOf()
    }
}
