/*
 * Sends a list of map owner commands to the service's myMap/commands endpoint as a JSON POST and
 * turns the reply into a MapSynchronizeResult. A successful reply is decoded straight into
 * Success. A thrown error is mapped and wrapped in Failure, so synchronizeMap returns a result
 * rather than throwing.
 */
package pl.norririo.galmelia.synchronize.networking

import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.recover
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.units.duration.toMultiplatformDuration
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.synchronize.SynchronizeRequestFactory

class DefaultSynchronizeNetworking(
    private val client: HttpClient,
    private val factory: SynchronizeRequestFactory,
) : SynchronizeNetworking {

    override suspend fun synchronizeMap(
        commands: List<MapOwnerCommand>
    ): MapSynchronizeResult {
        val url = ConstantUrls.serviceUrl("myMap/commands")
        // Any failure of the call is mapped to an HttpError and reported as a Failure result
        return runCatching {
            client.request {
                url(url)
                // Makes non-2xx responses throw, so a server error takes the Failure path instead
                // of being decoded as Success.
                expectSuccess = true
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                setBody(factory.from(commands))
                // The whole request may take up to one minute. Connecting and each pause in socket
                // traffic are each limited to 10 seconds, and going over either limit throws and
                // ends in Failure.
                timeout {
                    requestTimeoutMillis = 1.minutes.inWholeMilliseconds
                    socketTimeoutMillis = 10.seconds.toMultiplatformDuration().inWholeMilliseconds
                    connectTimeoutMillis = 10.seconds.toMultiplatformDuration().inWholeMilliseconds
                }
                method = HttpMethod.Post
            }.body<MapSynchronizeResult.Success>()
        }
            .mapError { it.mapCallError() }
            .recover { MapSynchronizeResult.Failure(it) }
            .value
    }

}
