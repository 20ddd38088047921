/*
 * Declares persistence for community route details. It covers single saves, lookups and removals
 * by id, an observable list of all stored details, and a bulk synchronize that both adds DTOs and
 * removes ids in one call.
 */
package pl.norririo.galmelia.communityRoute

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.shared.model.CommunityRouteDetail

interface CommunityRouteStorage {
    suspend fun save(detail: CommunityRouteDetail)
    fun observeAll(): Flow<List<CommunityRouteDetail>>
    suspend fun synchronize(toAdd: Set<CommunityRouteDetailDTO>, toRemove: Set<CommunityRouteId>)
    suspend fun getSavedRouteInfo(): Map<CommunityRouteId, Instant>
    suspend fun get(id: CommunityRouteId): CommunityRouteDetail?
    suspend fun remove(id: CommunityRouteId)
}
