/*
 * Declares the Room queries for routes and their way points and track points: single-row inserts,
 * Flow observers, one-shot reads, paged searches and deletes. addFullRoute is the only method with
 * a body. It builds a whole route from the three single inserts and uses the route's new row id to
 * link the children.
 */
package pl.norririo.galmelia.database.routes

import androidx.paging.DataSource
import androidx.room.Dao
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb

/** DAO over RouteDb and its children WayPointDb and TrackPointDb. */
@Dao
interface RoutesDao {
    /**
     * Returns the SQLite row id of the inserted route, which addFullRoute uses as the children's
     * tripId.
     */
    fun addRouteSync(route: RouteDb): Long

    fun addWayPointSync(place: WayPointDb): Long

    fun addTrackPointSync(recordedTrackPoint: TrackPointDb): Long

    /**
     * Inserts the route, then its way points and track points under the route's new id. Returns
     * that id. The implementation runs it in one transaction.
     */
    suspend fun addFullRoute(route: FullRouteDb): Int {
        // The Long row id is cut to Int before it is stored in the children.
        val routeId = addRouteSync(route.route).toInt()
        // Each child is copied with tripId set to the new id, whatever tripId it carried. A null
        // list is skipped, and an empty one adds nothing.
        route.wayPoints?.forEach { addWayPointSync(it.copy(tripId = routeId)) }
        route.trackPoints?.forEach { addTrackPointSync(it.copy(tripId = routeId)) }
        return routeId
    }

    fun observeFullRoutes(): Flow<List<FullRouteDb>>

    fun observeFullRoutes(ids: List<Long>): Flow<List<FullRouteDb>>

    fun observeRoutes(): Flow<List<RouteDb>>

    fun observeRecordedRoutes(recordedLocalIndex: Int, recordedSentIndex: Int): Flow<List<RouteDb>>

    fun observeSavedToPhoneRoutes(
        savedFromGalmeliaLocalIndex: Int,
        savedFromFileLocalIndex: Int,
        savedFromOfflineMapsLocalIndex: Int,
        savedFromRoutePlannerLocalIndex: Int,
    ): Flow<List<RouteDb>>

    fun observePlannedRoutes(savedFromRoutePlannerLocalIndex: Int): Flow<List<RouteDb>>

    suspend fun getFullRoutes(): List<FullRouteDb>

    suspend fun getRoutes(): List<RouteDb>

    /**
     * The Int indexes go into the query together with the search text. The data source comments
     * name RecordedRoutesLimitOffsetDataSource as the source of this search's pages.
     */
    fun getRecordedRoutesDataSource(
        query: String,
        recordedLocalIndex: Int,
        recordedSentIndex: Int,
    ): DataSource.Factory<Int, RouteDb>

    /**
     * The data source comments name SavedRoutesLimitOffsetDataSource as the source of this
     * search's pages.
     */
    fun getSavedRoutesDataSource(
        query: String,
        savedFromGalmeliaLocalIndex: Int,
        savedFromFileLocalIndex: Int,
        savedFromOfflineMapsLocalIndex: Int,
        savedFromRoutePlannerLocalIndex: Int,
    ): DataSource.Factory<Int, RouteDb>

    suspend fun getFullRoute(routeId: Int): FullRouteDb?

    suspend fun getFullRoute(slug: String): FullRouteDb?

    suspend fun getFullRouteByTrackId(routeId: Int): FullRouteDb?

    suspend fun getFullRouteByRecordedRouteId(recordedRouteId: Int): FullRouteDb?

    suspend fun removeRoute(routeId: Int)

    suspend fun removeRouteByTrackId(routeId: Int)

    fun removeWayPointSync(id: Int)
}
