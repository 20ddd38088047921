/*
 * Saves one route with its waypoints and track points through RoomRouteDbRepository on an
 * in-memory Room database, then reads it back by its server track id, checks which of the route
 * flows list it, and removes it by that id.
 */
package pl.norririo.galmelia.database

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.norririo.galmelia.database.routes.RoomRouteDbRepository
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.RouteTypeIndex
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.database.routes.model.WayPointDb

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalmeliaDatabaseTest {
    /**
     * In memory, so nothing outlives the test instance; allowMainThreadQueries lets DAO calls made
     * on the test thread run instead of throwing.
     */
    private val database = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), GalmeliaDatabase::class.java
    ).allowMainThreadQueries().build()

    private val routes = RoomRouteDbRepository(database.routesDao)

    @After
    fun close() = database.close()

    @Test
    fun savedRouteIsReadBackWithItsPointsAndRemovedByServerId() = runBlocking {
        val route = FullRouteDb(
            RouteDb(trackId = 7, name = "Lake loop", userName = null, routeType = RouteTypeIndex.SavedFromGalmelia)
        ).apply {
            wayPoints = listOf(WayPointDb(name = "Bridge", latitude = 50.1, longitude = 19.9))
            trackPoints = listOf(TrackPointDb(latitude = 50.0, longitude = 19.8), TrackPointDb(latitude = 50.2, longitude = 19.7))
        }

        val id = routes.addFullRoute(route)

        val stored = routes.getFullRouteByGalmeliaRouteId(7)!!
        assertEquals(id, stored.route.id)
        assertEquals("Lake loop", stored.route.name)
        assertEquals(listOf("Bridge"), stored.wayPoints!!.map { it.name })
        // The track points were built without a route id; both carrying the id addFullRoute
        // returned shows the repository links them to the new route.
        assertEquals(listOf(id, id), stored.trackPoints!!.map { it.tripId })
        // A SavedFromGalmelia route counts as saved to the phone and not as recorded; first()
        // takes each flow's current list.
        assertEquals(listOf(id), routes.observeSavedToPhoneRoutes().first().map { it.id })
        assertEquals(emptyList<RouteDb>(), routes.observeRecordedRoutes().first())

        routes.removeRouteByRouteId(7)
        // Removed by the server id 7, then checked through the local id returned at save.
        assertNull(routes.getFullRoute(id))
    }
}
