/*
 * Runs the app from its start against StubServer to show that signing in brings back data held by
 * the server. The server is first seeded with a published track and a voucher-unlocked map for one
 * account. The app starts signed out and builds map states from the catalogue. Sign-in then sets
 * off the restore register, after which the route is found in SavedRoutesRepository and the map
 * shows as bought.
 */
package pl.norririo.galmelia.restoreData

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.restoreData.register.RestoreDefaultRegister
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.OfflineMapsEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/** A fresh phone: after the user signs in, the tracks they sent are back and the map they unlocked with a voucher shows as bought. */
@RunWith(RobolectricTestRunner::class)
class RestoreAfterSignInTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun afterSignInTheSentTracksAndTheVoucherBoughtMapComeBack() {
        // Reuses the account when an earlier run in the same process has already created it.
        val account = StubServer.accounts.byLogin("restorer")
            ?: StubServer.accounts.create("restorer", "restorer@mail.example", "secret1", newsletter = false)
        val track = listOf(listOf(50.10, 19.50, 400.0), listOf(50.11, 19.51, 420.0), listOf(50.12, 19.52, 450.0))
        // Three points, so the restored route must carry all three.
        val sent = TripsEndpoints.publish(ownerId = account.id, name = "Morning loop", activityId = 2, latitude = 50.1, longitude = 19.5, distanceKm = 3.1, durationSeconds = 1500, track = track)
        // A paid map the account unlocked with a voucher on another phone.
        val map = MapId(825, "BIESZCZADY25")
        OfflineMapsEndpoints.addMap(OfflineMapsEndpoints.TouristMap(map.id, map.code, "Bieszczady", false, "49.0,22.3 49.2,22.3 49.2,22.6 49.0,22.6", 25, "Compass", "pl"))
        OfflineMapsEndpoints.addVoucher("BIESZCZADY-25", map.id)
        // The voucher is used on the server only, so before sign-in the phone has no record of the
        // purchase.
        OfflineMapsEndpoints.useVoucher("BIESZCZADY-25", account.id)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The app's start fetches the catalogue and builds the maps' states: signed out, not bought.
        fun state() = runBlocking { getKoin().get<MapStateRepository>().find(map) }?.mapPurchaseType
        // The map's state exists only once the catalogue has been fetched, so the test waits for
        // it before checking that the map is not yet bought.
        idleUntil { state() != null }
        assertNotEquals(MapPurchaseType.BOUGHT, state())
        val register = getKoin().get<RestoreDefaultRegister>()
        // Only these two restores are registered before sign-in.
        assertEquals(setOf("map_state_restore", "recorded_sent_routes_restore"), register.toRestoreUserMap.keys)

        signInThroughStandIn("restorer", pro = false)
        val routes = getKoin().get<SavedRoutesRepository>()
        // Restoring runs asynchronously after sign-in, so the test polls until the sent route is
        // stored on the phone.
        idleUntil { runBlocking { routes.getFullRoute(GalmeliaRouteId(sent.id)) } != null }
        val restored = runBlocking { routes.getFullRoute(GalmeliaRouteId(sent.id)) }!!
        assertEquals("Morning loop", restored.route.name)
        assertTrue(restored.route.routeType is RouteType.RecordedSent)
        assertEquals(3, restored.trackPoints.size)
        // Waits until the register's memory records the map-state restore, then checks that the
        // map now shows as bought.
        idleUntil { register.registerMemory.contains(register.toRestoreUserMap.getValue("map_state_restore").description) }
        assertTrue(register.registerMemory.contains(register.toRestoreUserMap.getValue("map_state_restore").description))
        assertEquals(MapPurchaseType.BOUGHT, state())
    }
}
