package pl.norririo.galmelia.database.routes

import androidx.paging.DataSource
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb

/** The routes stored on the phone, with their way points and track points. */
interface RoutesDbRepository {
    fun observeFullRoutes(): Flow<List<FullRouteDb>>
    fun observeFullRoutes(ids: List<Long>): Flow<List<FullRouteDb>>
    fun observeRoutes(): Flow<List<RouteDb>>
    fun observeRecordedRoutes(): Flow<List<RouteDb>>
    fun observeSavedToPhoneRoutes(): Flow<List<RouteDb>>
    fun observePlannedRoutes(): Flow<List<RouteDb>>
    suspend fun getFullRoutes(): List<FullRouteDb>
    suspend fun getRoutes(): List<RouteDb>
    fun getRecordedRoutesDataSource(query: String): DataSource.Factory<Int, RouteDb>
    fun getSavedRoutesDataSource(query: String): DataSource.Factory<Int, RouteDb>
    suspend fun getFullRoute(routeId: Int): FullRouteDb?
    suspend fun getFullRoute(slug: String): FullRouteDb?
    suspend fun getFullRouteByGalmeliaRouteId(galmeliaRouteId: Int): FullRouteDb?
    suspend fun getFullRouteByRecordedRouteId(recordedRouteId: Int): FullRouteDb?

    /** Stores the route with its children and returns its id. */
    suspend fun addFullRoute(route: FullRouteDb): Int

    /** Stores a route and its track points as a new row (id 0) and returns the new id. */
    suspend fun saveFullRoute(route: RouteDb, trackPoints: List<TrackPointDb>): Long

    /** Writes the route over the row with its id, with its track points, and returns the id. */
    suspend fun updateFullRoute(route: RouteDb, trackPoints: List<TrackPointDb>): Long
    fun addWaypoint(point: WayPointDb): Long
    fun removeWaypoint(id: Int)
    suspend fun removeRoute(routeId: Int)

    /** Removes the route saved from the server under this server id. */
    suspend fun removeRouteByRouteId(galmeliaRouteId: Int)
}
