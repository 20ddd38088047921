/*
 * Declares the local store of routes kept on the phone, which the planned and recorded header
 * repositories observe and filter. A route can be looked up by its local RouteId, its server
 * GalmeliaRouteId, its RecordedRouteId or its slug. Routes can also be observed as flows and paged
 * by a search query through DataSource factories. Routes can be saved, retyped, updated or
 * removed, and way points can be added or removed.
 */
package pl.norririo.galmelia.tripsStructure.routes

import androidx.paging.DataSource
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute

/** The routes kept on the phone (recorded, saved from the server or a file, planned). */
interface SavedRoutesRepository {
    suspend fun contains(routeId: RouteId): Boolean
    suspend fun contains(galmeliaRouteId: GalmeliaRouteId): Boolean
    fun observeFullRoutes(): Flow<List<FullGalmeliaRoute>>
    fun observeFullRoutes(ids: List<Long>): Flow<List<FullGalmeliaRoute>>
    fun observeRoutes(): Flow<List<Route>>
    fun observeRecordedRoutes(): Flow<List<Route>>
    fun observeSavedToPhoneRoutes(): Flow<List<Route>>
    fun observePlannedRoutes(): Flow<List<Route>>
    suspend fun getFullRoutes(): List<FullGalmeliaRoute>
    /**
     * The planned and recorded header repositories call this and filter the whole result by type
     * on each call.
     */
    suspend fun getHeaders(): List<Route>
    fun getRecordedRoutesDataSource(query: String): DataSource.Factory<Int, RouteHeader>
    fun getSavedRoutesDataSource(query: String): DataSource.Factory<Int, RouteHeader>
    suspend fun updateFullRoute(route: FullGalmeliaRoute): RouteId
    suspend fun changeTypeAndSaveFullRoute(route: FullGalmeliaRoute): RouteId
    suspend fun changeTypeAndUpdateFullRoute(route: FullGalmeliaRoute): RouteId
    suspend fun addWaypoint(point: WayPoint): Long
    suspend fun removeWaypoint(id: Int)
    /**
     * A null result means no stored route matches the given id.
     */
    suspend fun getFullRoute(routeId: RouteId): FullGalmeliaRoute?
    suspend fun getFullRoute(galmeliaRouteId: GalmeliaRouteId): FullGalmeliaRoute?
    suspend fun getFullRoute(recordedRouteId: RecordedRouteId): FullGalmeliaRoute?
    suspend fun getFullRoute(slug: String): FullGalmeliaRoute?
    suspend fun removeRoute(routeId: RouteId)
    suspend fun removeRoute(galmeliaRouteId: GalmeliaRouteId)
}
