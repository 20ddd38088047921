/*
 * Fetches one planned route's details from the service over HTTP and returns the outcome as a
 * Result instead of throwing.
 */
package pl.norririo.galmelia.plannedRoute.provider

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

internal class DefaultPlannedRouteProvider(
    private val httpClient: HttpClient
) : PlannedRouteProvider {
    override suspend fun getPlannedRoute(id: PlannedRouteId): Result<PlannedRouteDetailDTO, HttpError> {
        val url = ConstantUrls.serviceUrl("plannedRoutes/$id")
        return try {
            val response = httpClient.get(url) {
                // Makes Ktor throw on non-2xx responses, so error statuses reach the catch and
                // become Err rather than being parsed as a body.
                expectSuccess = true
            }
            Ok(response.body<PlannedRouteDetailDTO>())
        } catch (e: Throwable) {
            // Network, status and body-parsing failures all end up here and become an HttpError
            // via mapCallError.
            Err(e.mapCallError())
        }
    }
}
