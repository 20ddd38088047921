/*
 * Checks that a route saved in the routes database can be read back by both detail providers.
 * RecordedRouteDetailProvider reads it by id and DownloadedRouteDetailProvider by slug, and an
 * unknown id must throw. The test loads the database's Koin modules and stores one route with two
 * track points before reading it through each provider with the application context.
 */
package pl.norririo.galmelia.trips

import android.os.Bundle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putSlug
import pl.norririo.galmelia.database.routes.RoutesDbRepository
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.database.routes.model.RouteDb
import pl.norririo.galmelia.database.routes.model.RouteTypeIndex
import pl.norririo.galmelia.database.routes.model.TrackPointDb
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.DownloadedRouteDetailProvider
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.RecordedRouteDetailProvider
import pl.norririo.galmelia.tripsStructure.TripDatabaseComponent

/**
 * A route kept on the phone opens in its detail from the bundle the lists hand on: by its id, or
 * by its slug when the bundle has no id; an id the phone does not hold fails.
 */
@RunWith(RobolectricTestRunner::class)
class RouteDetailProvidersTest {

    @After
    fun tearDown() {
        // Stopping Koin drops the database modules loaded in the test, so another test can load
        // its own.
        stopKoin()
    }

    @Test
    fun aKeptRouteOpensByIdOrSlugAndAnUnknownIdFails() = runBlocking {
        // Loads the database's modules so RoutesDbRepository can be resolved from the global Koin
        // context.
        loadKoinModules(TripDatabaseComponent.gatherModules())
        // addFullRoute returns the new row's id, which is used for the id lookup and to build the
        // unknown id.
        val id = getKoin().get<RoutesDbRepository>().addFullRoute(
            FullRouteDb(RouteDb(recordedRouteId = 5, name = "Evening ride", slug = "evening-ride", routeType = RouteTypeIndex.RecordedLocal, distance = 900.0)).apply {
                // Two points 0.01 degrees of latitude apart, at times 0 and 30_000; the order is
                // checked as 50.0 then 50.01.
                trackPoints = listOf(TrackPointDb(latitude = 50.0, longitude = 19.0, time = 0), TrackPointDb(latitude = 50.01, longitude = 19.0, time = 30_000))
            }
        )
        val context = RuntimeEnvironment.getApplication()

        val byId = RecordedRouteDetailProvider().getByBundle(context, Bundle().putId(id))
        // This bundle has only a slug and no id, so the lookup must go through "evening-ride".
        val bySlug = DownloadedRouteDetailProvider().getByBundle(context, Bundle().putSlug("evening-ride"))

        assertEquals("Evening ride", byId.routeWithPoints.route.name)
        assertEquals(listOf(50.0, 50.01), byId.routeWithPoints.points.map { it.position.latitude })
        assertEquals("Evening ride", bySlug.routeWithPoints.route.name)
        // Only one route was added, so id + 100 is treated as absent and the provider must throw a
        // NullPointerException.
        assertThrows(NullPointerException::class.java) { runBlocking { RecordedRouteDetailProvider().getById(id + 100) } }
        // Ending the block with Unit makes the test method return Unit rather than the value of
        // assertThrows, because JUnit runs only test methods that return nothing.
        Unit
    }
}
