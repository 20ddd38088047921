/*
 * Copies a planned route's detail DTO field by field into an add-route proposal, keeping its id
 * and creation time.
 */
package pl.norririo.galmelia.myMap.mapper

import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.plannedRoute.dto.AddPlannedRouteProposal

/**
 * Two fields change names on the way: specification becomes specificationDTO and traceType becomes
 * type.
 */
fun PlannedRouteDetailDTO.mapToProposal(): AddPlannedRouteProposal {
    return AddPlannedRouteProposal(
        id = id,
        name = name,
        trace = trace,
        createdAt = createdAt,
        specificationDTO = specification,
        attributes = attributes,
        description = description,
        color = color,
        type = traceType,
        surfaces = surfaces,
        carTraffic = carTraffic,
        wayTypes = wayTypes,
        predictions = predictions,
        icon = icon,
        source = source,
        instructions = instructions
    )
}
