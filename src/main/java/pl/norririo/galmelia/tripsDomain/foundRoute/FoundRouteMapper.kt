/*
 * Maps routing road-description values to shared RouteTraitDTO objects, one trait per value,
 * keeping list order.
 */
package pl.norririo.galmelia.tripsDomain.foundRoute

import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import routing.response.details.RoadDescriptionValueDTO

fun List<RoadDescriptionValueDTO>.mapToRouteTraitDTO(): List<RouteTraitDTO> = map { it.mapToRouteTraitDTO() }

/**
 * The source's indexes are passed as onIndexes, while name and color are copied as they are.
 */
fun RoadDescriptionValueDTO.mapToRouteTraitDTO(): RouteTraitDTO = RouteTraitDTO(
    name = name,
    color = color,
    onIndexes = indexes
)
