/*
 * Implements route storage on top of the database storage, running each one-shot database call on
 * the IO dispatcher. On the way in, domain models become DTOs and are then encoded. On the way
 * out, decoded DTOs become domain models. A route that fails to encode or decode is logged and
 * skipped, so callers get no error for it.
 */
package pl.norririo.galmelia.storage.mappers.communityRoute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant

import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.dto.CommunityRouteDetailDTO
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.storage.database.communityRoute.CommunityRouteDbStorage

class CommunityRouteStorageImpl(
    val communityRouteDbStorage: CommunityRouteDbStorage,
    val logger: GalmeliaLogger
) : CommunityRouteStorage {
    override suspend fun getSavedRouteInfo(): Map<CommunityRouteId, Instant> {
        return withContext(Dispatchers.IO) {
            // If two rows share an id, associate keeps the last one. A row with id 7 and updatedAt
            // 1000 becomes CommunityRouteId(7) mapped to the instant 1000 ms after the epoch.
            communityRouteDbStorage.getRoutesInfo().associate {
                CommunityRouteId(it.id.toLong()) to Instant.fromEpochMilliseconds(it.updatedAt)
            }
        }
    }

    override suspend fun remove(id: CommunityRouteId) {
        withContext(Dispatchers.IO) {
            communityRouteDbStorage.removeRoute(id = id.asInt())
        }
    }

    override suspend fun save(detail: CommunityRouteDetail) {
        withContext(Dispatchers.IO) {
            // When encoding fails, nothing is saved and the call still returns normally.
            CommunityRouteDetailDTO.from(detail).mapToDbCommunityRoute(logger = logger)?.also {
                communityRouteDbStorage.saveRoute(detail = it)
            }
        }
    }

    /**
     * Routes that fail to encode are dropped from toAdd, but every removal is still passed on.
     */
    override suspend fun synchronize(toAdd: Set<CommunityRouteDetailDTO>, toRemove: Set<CommunityRouteId>) {
        withContext(Dispatchers.IO) {
            communityRouteDbStorage.synchronize(
                toAdd = toAdd.mapNotNull { it.mapToDbCommunityRoute(logger = logger) },
                toRemove = toRemove.map { it.asInt() }
            )
        }
    }

    override suspend fun get(id: CommunityRouteId): CommunityRouteDetail? {
        return withContext(Dispatchers.IO) {
            communityRouteDbStorage.getRoute(id = id.asInt())
                ?.mapToApiCommand(logger = logger)
                ?.asDomainModel()
        }
    }

    /**
     * No withContext is applied here, so decoding in map runs on whichever dispatcher collects the
     * flow.
     */
    override fun observeAll(): Flow<List<CommunityRouteDetail>> {
        return communityRouteDbStorage.observeAllRoutes().map { routes->
            routes.mapNotNull { it.mapToApiCommand(logger = logger)?.asDomainModel() }
        }
    }
}
