/*
 * Declares planned-route persistence keyed by PlannedRouteId: suspend reads and writes, Flow
 * observation of one route or all routes, updates that replace only the user preferences, and a
 * synchronize call that takes a set to add and a set of ids to remove.
 */
package pl.norririo.galmelia.plannedRoute

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

interface PlannedRouteStorage {

    suspend fun getSavedRouteInfo(): Map<PlannedRouteId, Instant>

    suspend fun get(id: PlannedRouteId): PlannedRouteDetailDTO?
    fun observe(id: PlannedRouteId): Flow<PlannedRouteDetailDTO>
    fun observeAll(): Flow<List<PlannedRouteDetailDTO>>
    suspend fun save(detail: PlannedRouteDetailDTO)
    suspend fun update(id: PlannedRouteId, preferencesDTO: PlannedRouteUserPreferencesDTO)
    suspend fun remove(id: PlannedRouteId)

    suspend fun synchronize(
        toAdd: Set<PlannedRouteDetailDTO>,
        toRemove: Set<PlannedRouteId>
    )
}
