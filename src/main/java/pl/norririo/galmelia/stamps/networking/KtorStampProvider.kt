/*
 * Fetches stamp data over HTTP with Ktor and returns failures as HttpError results instead of
 * throwing. Both calls append a fixed path to the base URL, decode the JSON body into a list of
 * DTOs, and convert any caught exception through mapCallError.
 */
package pl.norririo.galmelia.stamps.networking

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampGroupDTO

internal class KtorStampProvider(
    private val httpClient: HttpClient,
    private val baseAchievementsUrl: String,
) : StampsProvider {

    override suspend fun fetchAll(): Result<List<StampGroupDTO>, HttpError> = runCatching {
        httpClient.get("$baseAchievementsUrl/stamps") {
            // Non-2xx responses throw here, so runCatching catches them and mapCallError reports
            // them; without this, an error response would go on to body decoding.
            expectSuccess = true
        }.body<List<StampGroupDTO>>()
    }.mapError { it.mapCallError() }

    override suspend fun fetchObtained(): Result<List<ObtainedStampDTO>, HttpError> = runCatching {
        httpClient.get("$baseAchievementsUrl/obtainedStamps") {
            expectSuccess = true
        }.body<List<ObtainedStampDTO>>()
    }.mapError { it.mapCallError() }
}
