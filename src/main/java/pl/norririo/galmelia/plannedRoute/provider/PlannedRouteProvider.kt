/*
 * Loads a planned route's details by id, giving either the details or an HttpError rather than an
 * exception.
 */
package pl.norririo.galmelia.plannedRoute.provider

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

interface PlannedRouteProvider {
    suspend fun getPlannedRoute(id: PlannedRouteId): Result<PlannedRouteDetailDTO, HttpError>
}
