/*
 * Posts a map-owner refresh request to the service and returns either the decoded reply or an
 * HttpError. The provider builds the request body anew on each call. The body is sent and read as
 * CBOR. Any thrown failure, from connecting through decoding, is caught and mapped to an
 * HttpError.
 */
package pl.norririo.galmelia.refresh.owner.networking

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.refresh.owner.dto.MapOwnerRefreshResponseDTO

internal class HttpMapOwnerRefreshNetworking(
    private val client: HttpClient,
    private val provider: MapOwnerRefreshRequestProvider,
): MapOwnerRefreshNetworking {

    override suspend fun requestRefresh(): Result<MapOwnerRefreshResponseDTO, HttpError> {
        return runCatching {
            client.post(ConstantUrls.serviceUrl("mapOwner/refresh")) {
                // Makes non-success status codes throw, so they reach mapError instead of being
                // decoded as a response.
                expectSuccess = true
                contentType(ContentType.Application.Cbor)
                accept(ContentType.Application.Cbor)
                setBody(provider.getMapOwnerRefreshRequest())
                // The whole request may take up to one minute, while connecting and each socket
                // wait are capped at ten seconds.
                timeout {
                    requestTimeoutMillis = 1.minutes.inWholeMilliseconds
                    socketTimeoutMillis = 10.seconds.toMultiplatformDuration().inWholeMilliseconds
                    connectTimeoutMillis = 10.seconds.toMultiplatformDuration().inWholeMilliseconds
                }
            }.body<MapOwnerRefreshResponseDTO>()
        }.mapError { it.mapCallError() }
    }

}
