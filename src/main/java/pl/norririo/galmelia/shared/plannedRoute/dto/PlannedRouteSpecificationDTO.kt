/*
 * Route specification payload: a free-text type plus a list of points.
 */
package pl.norririo.galmelia.shared.plannedRoute.dto

import kotlinx.serialization.Serializable

@Serializable
data class PlannedRouteSpecificationDTO(
    val type: String,
    val points: List<PlannedRoutePointDTO>
)
