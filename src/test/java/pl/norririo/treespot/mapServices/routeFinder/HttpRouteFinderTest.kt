/*
 * Calls HttpRouteFinder against the StubServer route endpoint and checks both a found route and
 * the errors for requests it turns down. The finder and the point list are fields rebuilt for each
 * test, while the server starts once for the whole class.
 */
package pl.norririo.treespot.mapServices.routeFinder

import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.navigation.NavigationType
import pl.norririo.library.navigationEngine.navigation.NavigationTypes
import stubs.server.StubServer

/** A route between points from the route finder, and the requests it refuses before asking. */
class HttpRouteFinderTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubServer.start()
    }

    private val finder = HttpRouteFinder(
        "https://services.mapmaker.example/route-finder/route",
        HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } }
    )

    private val twoPoints = listOf(LatLng.create(50.0, 19.0), LatLng.create(50.01, 19.0))

    @Test
    fun twoPointsGiveAFoundRouteBetweenThem() = runBlocking {
        val route = finder.findRoute(NavigationTypes.foot, twoPoints).get()!!
        assertEquals("foot", route.type)
        assertEquals(50.01, route.foundRoute.trace.last().latitude, 1e-9)
        // 0.01° of latitude is about 0.01 × 111 195 ≈ 1112 m, and the found route may differ from
        // that by up to 5 m.
        assertEquals(1112.0, route.foundRoute.attributes.distance.inMeters, 5.0)
    }

    @Test
    fun aMissingTypeIsToldBeforeAnUnknownTypeAndTooFewPoints() = runBlocking {
        // Each request has only one point, which is too few, yet a missing or unknown type is
        // expected to be reported first.
        assertTrue(finder.findRoutes(emptyList(), twoPoints.take(1)).getError() is HttpRouteFinder.Error.MissingNavigationType)
        val unsupported = finder.findRoutes(listOf(NavigationTypes.foot, NavigationType("boat")), twoPoints.take(1)).getError()
        assertEquals(NavigationType("boat"), (unsupported as HttpRouteFinder.Error.UnsupportedNavigationType).requestType)
        // Only with a known type does the single point give NotEnoughPoints.
        assertTrue(finder.findRoutes(listOf(NavigationTypes.bike), twoPoints.take(1)).getError() is HttpRouteFinder.Error.NotEnoughPoints)
    }
}
