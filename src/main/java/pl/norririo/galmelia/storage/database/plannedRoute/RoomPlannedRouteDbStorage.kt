/*
 * Adapts a PlannedRouteDao to PlannedRouteDbStorage, turning each UUID id into its string form
 * before the DAO call. The one-shot suspend methods run the DAO on Dispatchers.IO via withContext,
 * so callers need not leave the main thread. The observe methods return the DAO's Flow as is, with
 * no dispatcher switch.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.UUID

class RoomPlannedRouteDbStorage(private val plannedRouteDao: PlannedRouteDao) :
    PlannedRouteDbStorage {

    override suspend fun getRoutesInfo(): List<PlannedRouteInfoDb> {
        return withContext(Dispatchers.IO) {
            plannedRouteDao.getRoutesInfo()
        }
    }

    override suspend fun removeRoute(id: UUID) {
        withContext(Dispatchers.IO) {
            plannedRouteDao.removeItem(id.toString())
        }
    }

    override suspend fun getRoute(id: UUID): PlannedRouteDb? {
        return withContext(Dispatchers.IO) {
            plannedRouteDao.getItem(id.toString())
        }
    }

    override fun observeRoute(id: UUID): Flow<PlannedRouteDb> {
        return plannedRouteDao.observeItem(id.toString())
    }

    override fun observeAllRoutes(): Flow<List<PlannedRouteDb>> {
        return plannedRouteDao.observeAllItems()
    }

    override suspend fun saveRoute(detail: PlannedRouteDb) {
        return withContext(Dispatchers.IO) {
            plannedRouteDao.addItem(detail)
        }
    }

    /**
     * Both lists go to the DAO in one call after the ids are turned into strings. The DAO decides
     * how adds and removes are ordered or grouped.
     */
    override suspend fun synchronize(toAdd: List<PlannedRouteDb>, toRemove: List<UUID>) {
        withContext(Dispatchers.IO) {
            plannedRouteDao.synchronize(toAdd, toRemove.map { it.toString() })
        }
    }
}
