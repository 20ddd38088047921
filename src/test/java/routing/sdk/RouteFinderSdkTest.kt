package routing.sdk

import com.github.michaelbull.result.get
import com.github.michaelbull.result.getError
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import routing.response.navigationInstruction.TurnTypeDTO
import routing.response.navigationInstruction.v3.NavigationInstructionV3DTO
import stubs.server.StubServer

/** Route request building and reading the found route, through the route finder client the main map uses. */
class RouteFinderSdkTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = StubServer.start()
    }

    private val sdk = RouteFinderSdk.http(
        HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } },
        "https://services.mapmaker.example/route-finder"
    )

    /**
     * Every point is marked as coming from the map.
     */
    private fun point(lat: Double, lng: Double) = RoutingPoint(LatLng.create(lat, lng), RoutingPointOrigin.MAP)

    private fun v3(vararg points: RoutingPoint) = RouteFinderSdk.Request.V3(
        points = points.toList(),
        routingProfiles = listOf(RoutingProfile.FOOT, RoutingProfile.BIKE),
        roadDescriptionTypes = emptyList(),
        token = "",
    )

    @Test
    fun routeThroughThePointsInOrderOnePerProfileEndingWithTheTurnAndFinish() = runBlocking {
        // North, then east: a right turn at the middle point.
        val routes = sdk.findRoute(v3(point(50.0, 19.0), point(50.01, 19.0), point(50.01, 19.02))).get()

        assertNotNull(routes)
        // One route comes back per profile, in the order the profiles were requested.
        assertEquals(listOf("foot", "bike"), routes!!.map { it.type })
        val route = routes.first().foundRoute
        // The trace starts at the first point and ends at the last, checked to within 1e-9
        // degrees.
        assertEquals(50.0, route.trace.first().latitude, 1e-9)
        assertEquals(19.02, route.trace.last().longitude, 1e-9)
        // 0.01° of latitude (~1112 m) plus 0.02° of longitude at 50° N (~1430 m).
        assertEquals(2541.0, route.attributes.distance.inMeters, 15.0)
        // If the first instruction is not a Turn, this cast throws and fails the test.
        val turn = route.instructions.first() as NavigationInstructionV3DTO.Turn
        assertEquals(TurnTypeDTO.TURN_RIGHT, turn.turnType)
        assertTrue(route.instructions.last() is NavigationInstructionV3DTO.Finish)
    }

    @Test
    fun aSinglePointIsAnError() = runBlocking {
        // getError is non-null only for an error result.
        assertNotNull(sdk.findRoute(v3(point(50.0, 19.0))).getError())
    }
}
