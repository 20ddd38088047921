/*
 * Checks that an online route can be turned into a saved one in the phone's database. A community
 * route is written as Online with two track points through RoutesDbRepository.
 * SavedRoutesRepository then reads it in full, removes it and writes it back through
 * changeTypeAndSaveFullRoute. The saved headers repository must list it as saved from the server
 * under the same id, with its points in their original order.
 */
package pl.norririo.galmelia.tripsStructure

import com.github.michaelbull.result.get
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.database.routes.RoutesDbRepository
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.RouteTypeIndex
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

/**
 * The phone's routes (job 8): a community route kept as online is saved with its track and then
 * lists among the saved routes as saved from the server, its points in order.
 */
@RunWith(RobolectricTestRunner::class)
class SavedRoutesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anOnlineRouteSavedListsAmongTheSavedRoutes() = runBlocking {
        // The database modules are loaded into Koin for this test, and tearDown stops Koin again.
        loadKoinModules(TripDatabaseComponent.gatherModules())
        // The route has id 77, type Online and two points 60 seconds apart.
        getKoin().get<RoutesDbRepository>().addFullRoute(
            FullRouteDb(RouteDb(trackId = 77, name = "Ridge", routeType = RouteTypeIndex.Online, distance = 1200.0)).apply {
                trackPoints = listOf(TrackPointDb(latitude = 49.0, longitude = 19.0, time = 0), TrackPointDb(latitude = 49.1, longitude = 19.1, time = 60_000))
            }
        )
        val repository = getKoin().get<SavedRoutesRepository>()
        // The full read includes the track points, which the copy saved below needs.
        val online = repository.getFullRoute(GalmeliaRouteId(77))!!
        // Removing the online entry first means the final getFullRoute(77) can only find the copy
        // written by changeTypeAndSaveFullRoute.
        repository.removeRoute(GalmeliaRouteId(77))

        repository.changeTypeAndSaveFullRoute(online)

        // named("saved") picks the headers repository for saved routes, and get() yields null on
        // an error result, which the `!!` turns into a failure.
        val saved = getKoin().get<RouteHeaderRepository>(named("saved")).getRouteHeaders().get()!!.single()
        assertEquals("Ridge", saved.name)
        assertEquals(GalmeliaRouteId(77), (saved.routeType as RouteType.SavedFromGalmelia).galmeliaRouteId)
        // Times are stored as milliseconds and read back as durations, here 0 and 60000 in that
        // order.
        assertEquals(listOf(0L, 60_000L), repository.getFullRoute(GalmeliaRouteId(77))!!.trackPoints.map { it.time.inWholeMilliseconds })
    }
}
