/*
 * Obtains a stamp over HTTP by sending a PUT with Ktor to the obtained-stamps path for the stamp
 * id, then decoding the reply as an ObtainedStampDTO. Exceptions thrown during the call are caught
 * by runCatching and mapped into a failed Result carrying an HttpError.
 */
package pl.norririo.galmelia.stamps.networking.obtainStamp

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import kotlinx.datetime.LocalDateTime
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.stamp.StampId

internal class KtorObtainStampService(
    val httpClient: HttpClient,
    val baseUrl: String
) : ObtainStampService {

    override suspend fun requestStamp(
        stampId: StampId,
        localDateTime: LocalDateTime
    ): Result<ObtainedStampDTO, HttpError> =
        runCatching {
            httpClient
                .put {
                    // The stamp id's string form becomes the last path segment.
                    url("$baseUrl/obtainedStamps/$stampId")
                    // This makes Ktor throw on non-2xx responses, so server errors reach mapError
                    // instead of being decoded.
                    expectSuccess = true
                    // The date-time is sent as its ISO-8601 text.
                    setBody(localDateTime.toString())
                }
                .body<ObtainedStampDTO>()
        }.mapError {
            it.mapCallError()
        }
}
