/*
 * Serializable record that maps saved community route ids and saved planned route ids each to an
 * Instant.
 */
package pl.norririo.galmelia.map.metadata

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteIdSerializer

/**
 * Planned route ids are encoded as map keys through PlannedRouteIdSerializer.
 */
@Serializable
data class MyMapSavedRoutesMetadata(
    val savedCommunityRoutes: Map<CommunityRouteId, Instant>,
    val savedPlannedRoutes: Map<@Serializable(PlannedRouteIdSerializer::class) PlannedRouteId, Instant>,
)
