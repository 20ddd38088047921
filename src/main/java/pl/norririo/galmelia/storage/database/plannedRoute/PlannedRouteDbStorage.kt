/*
 * Storage contract for planned routes keyed by UUID, mirroring the DAO: single saves and removals,
 * batch synchronization, an id/updatedAt listing, and one-shot or observed reads.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

import java.util.UUID
import kotlinx.coroutines.flow.Flow

interface PlannedRouteDbStorage {
    suspend fun saveRoute(detail: PlannedRouteDb)
    suspend fun synchronize(toAdd: List<PlannedRouteDb>, toRemove: List<UUID>)
    suspend fun removeRoute(id: UUID)
    suspend fun getRoutesInfo(): List<PlannedRouteInfoDb>
    fun observeRoute(id: UUID): Flow<PlannedRouteDb>
    suspend fun getRoute(id: UUID): PlannedRouteDb?
    fun observeAllRoutes(): Flow<List<PlannedRouteDb>>
}
