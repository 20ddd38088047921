package pl.norririo.galmelia.database.routes

import androidx.paging.DataSource
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.RouteTypeIndex
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb

/**
 * [RoutesDbRepository] over the Room [RoutesDao]. The route type groups (recorded, saved to the
 * phone, planned) are the [RouteTypeIndex] values the DAO queries filter on.
 */
class RoomRouteDbRepository(private val routesDao: RoutesDao) : RoutesDbRepository {
    override fun observeFullRoutes(): Flow<List<FullRouteDb>> = routesDao.observeFullRoutes()

    override fun observeFullRoutes(ids: List<Long>): Flow<List<FullRouteDb>> = routesDao.observeFullRoutes(ids)

    override fun observeRoutes(): Flow<List<RouteDb>> = routesDao.observeRoutes()

    override fun observeRecordedRoutes(): Flow<List<RouteDb>> =
        routesDao.observeRecordedRoutes(RouteTypeIndex.RecordedLocal, RouteTypeIndex.RecordedSent)

    override fun observeSavedToPhoneRoutes(): Flow<List<RouteDb>> = routesDao.observeSavedToPhoneRoutes(
        RouteTypeIndex.SavedFromGalmelia,
        RouteTypeIndex.SavedFromFile,
        RouteTypeIndex.SavedFromOfflineMap,
        RouteTypeIndex.SavedFromRoutePlanner
    )

    override fun observePlannedRoutes(): Flow<List<RouteDb>> =
        routesDao.observePlannedRoutes(RouteTypeIndex.SavedFromRoutePlanner)

    override suspend fun getFullRoutes(): List<FullRouteDb> = routesDao.getFullRoutes()

    override suspend fun getRoutes(): List<RouteDb> = routesDao.getRoutes()

    override fun getRecordedRoutesDataSource(query: String): DataSource.Factory<Int, RouteDb> =
        routesDao.getRecordedRoutesDataSource(query, RouteTypeIndex.RecordedLocal, RouteTypeIndex.RecordedSent)

    override fun getSavedRoutesDataSource(query: String): DataSource.Factory<Int, RouteDb> =
        routesDao.getSavedRoutesDataSource(
            query,
            RouteTypeIndex.SavedFromGalmelia,
            RouteTypeIndex.SavedFromFile,
            RouteTypeIndex.SavedFromOfflineMap,
            RouteTypeIndex.SavedFromRoutePlanner
        )

    override suspend fun getFullRoute(routeId: Int): FullRouteDb? = routesDao.getFullRoute(routeId)

    override suspend fun getFullRoute(slug: String): FullRouteDb? = routesDao.getFullRoute(slug)

    override suspend fun getFullRouteByGalmeliaRouteId(galmeliaRouteId: Int): FullRouteDb? =
        routesDao.getFullRouteByTrackId(galmeliaRouteId)

    override suspend fun getFullRouteByRecordedRouteId(recordedRouteId: Int): FullRouteDb? =
        routesDao.getFullRouteByRecordedRouteId(recordedRouteId)

    override suspend fun addFullRoute(route: FullRouteDb): Int = routesDao.addFullRoute(route)

    override suspend fun saveFullRoute(route: RouteDb, trackPoints: List<TrackPointDb>): Long =
        updateFullRoute(route.copy(id = 0), trackPoints)

    override suspend fun updateFullRoute(route: RouteDb, trackPoints: List<TrackPointDb>): Long =
        routesDao.addFullRoute(FullRouteDb(route).apply { this.trackPoints = trackPoints }).toLong()

    override fun addWaypoint(point: WayPointDb): Long = routesDao.addWayPointSync(point)

    override fun removeWaypoint(id: Int) = routesDao.removeWayPointSync(id)

    override suspend fun removeRoute(routeId: Int) = routesDao.removeRoute(routeId)

    override suspend fun removeRouteByRouteId(galmeliaRouteId: Int) = routesDao.removeRouteByTrackId(galmeliaRouteId)
}
