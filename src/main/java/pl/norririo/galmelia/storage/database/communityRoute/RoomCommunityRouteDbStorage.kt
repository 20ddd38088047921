/*
 * Backs the route storage contract with the Room DAO. Each suspend call is wrapped in
 * withContext(Dispatchers.IO), so the DAO work starts on the IO dispatcher whatever the caller's
 * dispatcher is. observeAllRoutes returns the DAO's Flow directly, since collecting it is what
 * runs the query. saveRoute goes through addItem, so a route whose id is already stored is
 * replaced.
 */
package pl.norririo.galmelia.storage.database.communityRoute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class RoomCommunityRouteDbStorage(private val communityRouteDao: CommunityRouteDao) :
    CommunityRouteDbStorage {
    override suspend fun getRoutesInfo(): List<CommunityRouteInfoDb> {
        return withContext(Dispatchers.IO) { communityRouteDao.getRoutesInfo() }
    }

    override suspend fun removeRoute(id: Int) = withContext(Dispatchers.IO) {
        communityRouteDao.removeItem(id)
    }

    override suspend fun getRoute(id: Int): CommunityRouteDb? {
        return withContext(Dispatchers.IO)
        { communityRouteDao.getItem(id) }
    }

    override fun observeAllRoutes(): Flow<List<CommunityRouteDb>> = communityRouteDao.observeAllItems()

    override suspend fun saveRoute(detail: CommunityRouteDb) = withContext(Dispatchers.IO) { communityRouteDao.addItem(detail) }

    override suspend fun synchronize(toAdd: List<CommunityRouteDb>, toRemove: List<Int>) {
        withContext(Dispatchers.IO) {
            communityRouteDao.synchronize(toAdd, toRemove)
        }
    }
}
