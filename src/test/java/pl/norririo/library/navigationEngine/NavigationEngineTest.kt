/*
 * Drives the navigation engine directly with positions along a route that the route finder returns
 * from the stub server. The trace is fetched once for the whole class, lazily, after the server
 * starts. Each test then builds its own route: turns from generateTurns, with the turn type's name
 * as text, followed by a Finish at the last point. Each test also builds a fresh Navigation,
 * because announcements and the on-route or off-route state carry over between newLocation calls.
 * The checks cover when a turn is announced, where the route ahead ends, distance lookup at the
 * route's end, off-route hysteresis and which bends become turns.
 */
package pl.norririo.library.navigationEngine

import com.github.michaelbull.result.get
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.generatingTurns.generateTurns
import pl.norririo.library.navigationEngine.math.distances.RouteDistancesImpl
import pl.norririo.library.navigationEngine.model.NavigationInstruction
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.presentationUtils.text.Text
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import routing.sdk.RouteFinderSdk
import stubs.server.StubServer

/** Turn-by-turn navigation along a route found by the route finder: turns, announcements, leaving the route. */
class NavigationEngineTest {

    companion object {
        /**
         * The server must be up before the lazy trace below first sends its request.
         */
        @BeforeClass @JvmStatic
        fun startServer() = StubServer.start()

        /** North 0.01° (~1112 m), then east 0.02° (~1430 m): a right turn at (50.01, 19.0). */
        val trace: List<LatLngAlt> by lazy {
            val sdk = RouteFinderSdk.http(
                HttpClient(OkHttp) { install(ContentNegotiation) { json(Serialization.commonJson) } },
                "https://services.mapmaker.example/route-finder"
            )
            val points = listOf(LatLng.create(50.0, 19.0), LatLng.create(50.01, 19.0), LatLng.create(50.01, 19.02))
                .map { RoutingPoint(it, RoutingPointOrigin.MAP) }
            // Blocks inside the lazy block, so the first test that reads trace waits for the
            // route.
            runBlocking {
                sdk.findRoute(
                    RouteFinderSdk.Request.V3(
                        points = points,
                        routingProfiles = listOf(RoutingProfile.FOOT),
                        roadDescriptionTypes = emptyList(),
                        token = "",
                    )
                ).get()!!
                    .first().foundRoute.trace
            }
        }
    }

    private val configuration = NavigationConfiguration.forFoot

    /**
     * Instruction text is the raw turn type name, so no translations are needed.
     */
    private fun route(): RouteForNavigation = runBlocking {
        val turns = generateTurns(configuration, trace).map { it.toNavigationInstruction(Text.Raw(it.turnType.name)) }
        RouteForNavigation(trace, emptyList(), turns + NavigationInstruction.Finish(Text.Raw("finish"), trace.last()))
    }

    /**
     * 1.4 m/s is a walking pace, which fits the foot configuration.
     */
    private fun at(lat: Double, lng: Double) = Location(LatLngAlt.create(lat, lng), speedInMetersPerSecond = 1.4)

    /** [meters] south of the turn, on the route (1° of latitude is ~111.2 km). */
    private fun beforeTurn(meters: Double) = at(50.01 - meters / 111_195.0, 19.0)

    @Test
    fun theTurnOfTheFoundRouteIsAnnouncedAsThePositionNearsIt() = runBlocking {
        val navigation = Navigation(route(), configuration, Clock.System)

        // At 1000 m before the turn, it is the closest instruction and nothing is due yet.
        val start = navigation.newLocation(beforeTurn(1000.0))
        val turn = (start.state as NavigationState.Navigating).instructionsOnRoute.closestInstruction!!.instruction
        assertEquals(TurnType.TURN_RIGHT, (turn as NavigationInstruction.Turn).turnType)
        assertEquals(50.01, turn.latitude, 1e-4)
        assertTrue(start.alerts.isEmpty())

        // The foot checkpoints are 300 m and 50 m; each is announced once.
        val close = navigation.newLocation(beforeTurn(250.0)).alerts.single() as NavigationAlert.InstructionClose
        // At 250 m, the 300 m checkpoint has just been passed.
        assertEquals(300.0, close.checkpoint.distance.inMeters, 0.1)
        // The 300 m checkpoint is not announced again at 240 m.
        assertTrue(navigation.newLocation(beforeTurn(240.0)).alerts.isEmpty())
        // At 40 m, the 50 m checkpoint is passed and announced once.
        val veryClose = navigation.newLocation(beforeTurn(40.0)).alerts.single() as NavigationAlert.InstructionClose
        assertEquals(50.0, veryClose.checkpoint.distance.inMeters, 0.1)
        // At 10 m, the position counts as arriving at the turn.
        assertTrue(navigation.newLocation(beforeTurn(10.0)).alerts.single() is NavigationAlert.ArrivedAtInstruction)
    }

    @Test
    fun theRouteAheadEndsAtTheDestination() = runBlocking {
        val navigation = Navigation(route(), configuration, Clock.System)
        val ahead = navigation.newLocation(beforeTurn(1000.0)).state as NavigationState.Navigating
        // The remaining trace reaches the route's final point, not just the next instruction.
        assertEquals(trace.last(), ahead.trace.last())
    }

    @Test
    fun theWholeLengthOfTheRouteLeadsToItsLastPoint() {
        val distances = RouteDistancesImpl(listOf(LatLngAlt.create(50.0, 19.0), LatLngAlt.create(50.01, 19.0)))
        // Asking for the full length must land exactly on the last point, not stop short of it.
        val end = distances.closestPointForDistance(distances.wholeDistance)
        assertEquals(50.01, end.point.latitude, 1e-9)
    }

    @Test
    fun leavingTheRouteNeedsMoreThanTheLimitAndComingBackNeedsTheSmallerDistance() = runBlocking {
        // Each position here is west of the north leg, at latitude 50.005, midway along the leg.
        val navigation = Navigation(route(), configuration, Clock.System)
        // 1° of longitude at 50° N is ~71.5 km; the foot limits are 25 m off and 15 m back.
        fun west(meters: Double) = at(50.005, 19.0 - meters / 71_474.0)

        // 5 m off is within the 25 m limit, so navigation continues.
        assertTrue(navigation.newLocation(west(5.0)).state is NavigationState.Navigating)
        // At 60 m the position is off the route. The nearest route point is back on the leg at
        // longitude 19.0.
        val off = navigation.newLocation(west(60.0)).state as NavigationState.OutOfRoute
        assertEquals(19.0, off.nearestPointOnRoute.point.longitude, 1e-6)
        // 20 m is under the 25 m leaving limit but over the 15 m return distance, so the route is
        // not regained yet.
        assertTrue(navigation.newLocation(west(20.0)).state is NavigationState.OutOfRoute)
        // 5 m is within 15 m, so the position counts as back on the route.
        assertTrue(navigation.newLocation(west(5.0)).state is NavigationState.Navigating)
        // Back on the route, 20 m does not pass the 25 m limit, so navigation continues. The same
        // 20 m gives a different state depending on the previous state.
        assertTrue(navigation.newLocation(west(20.0)).state is NavigationState.Navigating)
    }

    @Test
    fun turnsComeFromBendsOfTheTraceNotFromStraightStretches() = runBlocking {
        val turns = generateTurns(configuration, trace)
        // Only the corner at (50.01, 19.0) produces a turn. The north and east legs produce none.
        assertEquals(listOf(TurnType.TURN_RIGHT), turns.map { it.turnType })
        // The first ten trace points hold no bend that counts as a turn, so they produce no turns.
        assertTrue(generateTurns(configuration, trace.take(10)).isEmpty())
    }
}
