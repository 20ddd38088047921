/*
 * Storage contract for community routes. Callers can save, fetch, delete, observe or
 * bulk-synchronize routes, or list only ids and timestamps without content.
 */
package pl.norririo.galmelia.storage.database.communityRoute

import kotlinx.coroutines.flow.Flow

interface CommunityRouteDbStorage {
    suspend fun getRoutesInfo(): List<CommunityRouteInfoDb>
    suspend fun removeRoute(id: Int)
    suspend fun getRoute(id: Int): CommunityRouteDb?
    fun observeAllRoutes(): Flow<List<CommunityRouteDb>>
    suspend fun saveRoute(detail: CommunityRouteDb)
    suspend fun synchronize(toAdd: List<CommunityRouteDb>, toRemove: List<Int>)
}
