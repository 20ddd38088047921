/*
 * Adapts a database route store to the SavedRoutesRepository interface: routes read from the
 * database become domain routes, and domain routes are turned back into database rows when
 * written. Reads come in three forms: suspend lookups run on Dispatchers.IO and return null when
 * no row matches, Flows remap every list the database emits, and paging DataSource factories
 * convert row by row. Route rows are converted with the current user storage, while way points and
 * track points are converted without it. Writes build rows through RouteConverter, and the two
 * changeType methods also overwrite the stored type code through convertRoute.
 */
package pl.norririo.galmelia.tripsStructure.routes

import androidx.paging.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.database.routes.RoutesDbRepository
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Keeps no state apart from its two dependencies, and every call goes straight to
 * routesDbRepository, so it holds no cache that could drift from the database.
 */
class RoutesRepositoryController(
    internal val routesDbRepository: RoutesDbRepository,
    private val userStorage: CurrentUserStorage,
) : SavedRoutesRepository {
    /**
     * Checks for a route by loading the full route with its point lists and testing that result
     * for null, so the cost grows with the size of the route.
     */
    override suspend fun contains(routeId: RouteId): Boolean {
        return withContext(Dispatchers.IO) {
            routesDbRepository.getFullRoute(routeId.rawValue) != null
        }
    }

    /**
     * Works like the RouteId overload but matches on the Galmelia id column, so an unknown id
     * gives false rather than an error.
     */
    override suspend fun contains(galmeliaRouteId: GalmeliaRouteId): Boolean {
        return withContext(Dispatchers.IO) {
            routesDbRepository.getFullRouteByGalmeliaRouteId(galmeliaRouteId.rawValue) != null
        }
    }

    /**
     * Null waypoint or track point lists from the database become empty lists, so FullGalmeliaRoute
     * never holds null point lists.
     */
    override fun observeFullRoutes(): Flow<List<FullGalmeliaRoute>> {
        return routesDbRepository.observeFullRoutes().map {
            it.map { fullRouteDb ->
                FullGalmeliaRoute(
                    route = fullRouteDb.route.convert(userStorage),
                    wayPoints = fullRouteDb.wayPoints?.map { point -> point.convert() } ?: emptyList(),
                    trackPoints = fullRouteDb.trackPoints?.map { point -> point.convert() } ?: emptyList(),
                )
            }
        }
    }

    /**
     * Maps rows the same way as the overload without parameters but limits them to the given row
     * ids. The database query decides which ids match and in what order results arrive.
     */
    override fun observeFullRoutes(ids: List<Long>): Flow<List<FullGalmeliaRoute>> {
        return routesDbRepository.observeFullRoutes(ids).map {
            it.map { fullRouteDb ->
                FullGalmeliaRoute(
                    route = fullRouteDb.route.convert(userStorage),
                    wayPoints = fullRouteDb.wayPoints?.map { point -> point.convert() } ?: emptyList(),
                    trackPoints = fullRouteDb.trackPoints?.map { point -> point.convert() } ?: emptyList(),
                )
            }
        }
    }

    /**
     * Emits routes without their point lists. Each database emission is converted again in full,
     * so a change to one row converts the whole list again.
     */
    override fun observeRoutes(): Flow<List<Route>> {
        return routesDbRepository.observeRoutes().map {
            it.map { routeDb ->
                routeDb.convert(userStorage)
            }
        }
    }

    /**
     * The recorded, saved-to-phone and planned variants differ from observeRoutes only in the
     * database query that feeds them. Any filtering happens in that query, not here.
     */
    override fun observeRecordedRoutes(): Flow<List<Route>> {
        return routesDbRepository.observeRecordedRoutes().map {
            it.map { routeDb ->
                routeDb.convert(userStorage)
            }
        }
    }

    override fun observeSavedToPhoneRoutes(): Flow<List<Route>> {
        return routesDbRepository.observeSavedToPhoneRoutes().map {
            it.map { routeDb ->
                routeDb.convert(userStorage)
            }
        }
    }

    override fun observePlannedRoutes(): Flow<List<Route>> {
        return routesDbRepository.observePlannedRoutes().map {
            it.map { routeDb ->
                routeDb.convert(userStorage)
            }
        }
    }

    /**
     * Returns a one-time list of full routes, with the same null-to-empty rule for point lists as
     * observeFullRoutes.
     */
    override suspend fun getFullRoutes(): List<FullGalmeliaRoute> {
        return withContext(Dispatchers.IO) {
            routesDbRepository.getFullRoutes().map { fullDb ->
                FullGalmeliaRoute(
                    route = fullDb.route.convert(userStorage),
                    wayPoints = fullDb.wayPoints?.map { it.convert() } ?: emptyList(),
                    trackPoints = fullDb.trackPoints?.map { it.convert() } ?: emptyList(),
                )
            }
        }
    }

    /**
     * Loads routes without point lists and converts each one the same way observeRoutes does.
     */
    override suspend fun getHeaders(): List<Route> {
        return withContext(Dispatchers.IO) {
            routesDbRepository.getRoutes().map {
                it.convert(userStorage)
            }
        }
    }

    /**
     * The factory's map converts each row as its page loads, so userStorage is read when pages are
     * loaded, not when this factory is created.
     */
    override fun getRecordedRoutesDataSource(query: String): DataSource.Factory<Int, RouteHeader> {
        return routesDbRepository.getRecordedRoutesDataSource(query).map {
            it.convert(userStorage)
        }
    }

    override fun getSavedRoutesDataSource(query: String): DataSource.Factory<Int, RouteHeader> {
        return routesDbRepository.getSavedRoutesDataSource(query).map {
            it.convert(userStorage)
        }
    }

    /**
     * Overwrites an existing row and keeps the route's own id. Way points go into the route row
     * through RouteConverter, track points are handed over as a separate list, and the converter's
     * type code is kept unchanged.
     */
    override suspend fun updateFullRoute(route: FullGalmeliaRoute): RouteId {
        return withContext(Dispatchers.IO) {
            val wayPoints = route.wayPoints.map { it.convertToDbType() }
            val routeDb = RouteConverter().convertToDbType(route.route, wayPoints)
            val trackPoints = route.trackPoints.map { it.convertToDbType() }
            RouteId(routesDbRepository.updateFullRoute(routeDb, trackPoints).toInt())
        }
    }

    /**
     * Stores the route as a new row, as saveFullRoute does, with its way points too. The type code is
     * recomputed in convertRoute.
     */
    override suspend fun changeTypeAndSaveFullRoute(route: FullGalmeliaRoute): RouteId {
        return withContext(Dispatchers.IO) {
            // The id is reset to 0 before the insert, so the source route's id is not carried into
            // the new row. The RouteId returned is whatever addFullRoute reports.
            RouteId(routesDbRepository.addFullRoute(FullRouteDb(route.convertRoute().copy(id = 0)).apply {
                // The point lists are set on the FullRouteDb after it is built, because its
                // constructor here receives only the route row.
                wayPoints = route.wayPoints.map { it.convertToDbType() }
                trackPoints = route.trackPoints.map { it.convertToDbType() }
            }))
        }
    }

    /**
     * Unlike the save variant, this keeps the route's id, so the existing row is written again
     * with the recomputed type code. Way points reach the database only inside the converted route
     * row.
     */
    override suspend fun changeTypeAndUpdateFullRoute(route: FullGalmeliaRoute): RouteId {
        return withContext(Dispatchers.IO) {
            val trackPoints = route.trackPoints.map { it.convertToDbType() }
            RouteId(routesDbRepository.updateFullRoute(route.convertRoute(), trackPoints).toInt())
        }
    }

    /**
     * Returns the id the database reports for the inserted way point.
     */
    override suspend fun addWaypoint(point: WayPoint): Long {
        return withContext(Dispatchers.IO) {
            routesDbRepository.addWaypoint(point.convertToDbType());
        }
    }

    /**
     * Passes the id through unchanged and does not check here whether such a way point exists.
     */
    override suspend fun removeWaypoint(id: Int) {
        return withContext(Dispatchers.IO) {
            routesDbRepository.removeWaypoint(id)
        }
    }

    /**
     * Converts the whole route, way points included, and then replaces the type code. Both
     * changeType methods rely on it, while updateFullRoute keeps the converter's own code. The
     * when below has no else branch, so it compiles only while every RouteType case is listed.
     */
    internal fun FullGalmeliaRoute.convertRoute(): RouteDb {
        val waypoints = this.wayPoints.map { it.convertToDbType() }

        val db = RouteConverter().convertToDbType(route, waypoints)
        // Source type code stored in the database for each route type
        val routeSourceType = when (route.routeType) {
            is RouteType.RecordedLocal -> 0
            is RouteType.RecordedSent -> 1
            is RouteType.SavedFromGalmelia, is RouteType.Online -> 2
            is RouteType.SavedFromOfflineMap, is RouteType.MapAttachment -> 5
            is RouteType.SavedFromFile, is RouteType.LoadedFromFile -> 4
            is RouteType.SavedFromRoutePlanner, is RouteType.LoadedFromRoutePlanner -> 8
        }
        // The converter's type is replaced with the code picked above. Pairs of route types share
        // one code, so reading the row back cannot tell those pairs apart (for example
        // SavedFromGalmelia and Online both become 2).
        return db.copy(routeType = routeSourceType)

    }

    /**
     * Exits early through return@withContext when no row matches, so null comes back and no
     * conversion runs. Otherwise missing point lists become empty lists.
     */
    override suspend fun getFullRoute(routeId: RouteId): FullGalmeliaRoute? {
        return withContext(Dispatchers.IO) {
            val dbRoute = routesDbRepository.getFullRoute(routeId.rawValue) ?: return@withContext null
            val fullDbRoute = dbRoute.route.convert(userStorage)
            val wayPointsDb = dbRoute.wayPoints?.map { it.convert() } ?: emptyList()
            val trackPointDb = dbRoute.trackPoints?.map { it.convert() } ?: emptyList()
            FullGalmeliaRoute(fullDbRoute,wayPointsDb,trackPointDb)
        }
    }

    /**
     * Follows the same steps as the RouteId lookup but finds the row by its Galmelia route id.
     */
    override suspend fun getFullRoute(galmeliaRouteId: GalmeliaRouteId): FullGalmeliaRoute? {
        return withContext(Dispatchers.IO) {
            val dbRoute =
                routesDbRepository.getFullRouteByGalmeliaRouteId(galmeliaRouteId.rawValue) ?: return@withContext null
            val fullDbRoute = dbRoute.route.convert(userStorage)
            val wayPointsDb = dbRoute.wayPoints?.map { it.convert() } ?: emptyList()
            val trackPointDb = dbRoute.trackPoints?.map { it.convert() } ?: emptyList()
            FullGalmeliaRoute(fullDbRoute,wayPointsDb,trackPointDb)
        }
    }


    /**
     * Finds the row by the recorded route id key and then converts it exactly as the other
     * getFullRoute overloads do.
     */
    override suspend fun getFullRoute(recordedRouteId: RecordedRouteId): FullGalmeliaRoute? {
        return withContext(Dispatchers.IO) {
            val dbRoute =
                routesDbRepository.getFullRouteByRecordedRouteId(recordedRouteId.rawValue) ?: return@withContext null
            val fullDbRoute = dbRoute.route.convert(userStorage)
            val wayPointsDb = dbRoute.wayPoints?.map { it.convert() } ?: emptyList()
            val trackPointDb = dbRoute.trackPoints?.map { it.convert() } ?: emptyList()
            FullGalmeliaRoute(fullDbRoute,wayPointsDb,trackPointDb)
        }
    }

    /**
     * Looks the route up by slug through the String overload of the database getFullRoute.
     */
    override suspend fun getFullRoute(slug: String): FullGalmeliaRoute? {
        return withContext(Dispatchers.IO) {
            val dbRoute = routesDbRepository.getFullRoute(slug) ?: return@withContext null
            val fullDbRoute = dbRoute.route.convert(userStorage)
            val wayPointsDb = dbRoute.wayPoints?.map { it.convert() } ?: emptyList()
            val trackPointDb = dbRoute.trackPoints?.map { it.convert() } ?: emptyList()
            FullGalmeliaRoute(fullDbRoute,wayPointsDb,trackPointDb)
        }
    }

    /**
     * Returns nothing to show whether a row was removed, and how an unknown id is handled is left
     * to the database repository.
     */
    override suspend fun removeRoute(routeId: RouteId) {
        withContext(Dispatchers.IO) {
            routesDbRepository.removeRoute(routeId.rawValue)
        }
    }

    /**
     * Deletes by the route's GalmeliaRouteId rather than the local RouteId.
     */
    override suspend fun removeRoute(galmeliaRouteId: GalmeliaRouteId) {
        withContext(Dispatchers.IO) {
            routesDbRepository.removeRouteByRouteId(galmeliaRouteId.rawValue)
        }
    }

}
