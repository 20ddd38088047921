/*
 * Follows a community route from the server into my map and then to its detail screen, and also
 * checks the my-map detail provider on its own. The first test signs in and opens my map through
 * InAppNavigator from the home screen. It then connects a published route to the map, waits for
 * its row, and deletes the route from the stub server before tapping the row. TripDetailActivity
 * must still show the route's name and track. The second test saves a CommunityRouteDetail
 * straight into CommunityRouteStorage and reads it back through
 * MyMapCommunityRouteDetailDescriptionProvider, with no screen involved.
 */
package pl.norririo.galmelia.trips

import android.os.Bundle
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.communityRoute.CommunityRouteScore
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.RouteSource
import pl.norririo.galmelia.shared.model.CommunityRouteDetail
import pl.norririo.galmelia.shared.model.CommunityRouteWaypoint
import pl.norririo.galmelia.trips.detail.RouteDetailFeatureViewModel
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.MyMapCommunityRouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.RouteAttributes
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.library.units.distance.meters
import pl.solletia.MainActivity
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.clickableWith
import routes.detail.model.CommunityRouteOwner
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/**
 * A community route saved in my map (job 4 / 8) opens its detail from my map's list, read from the phone:
 * the stand-in has dropped the route by then. Frames run as the clock moves (runUntil), as in MyMapScreenTest.
 */
@RunWith(RobolectricTestRunner::class)
class MyMapCommunityRouteDetailTest {

    @Test
    fun aCommunityRouteSavedInMyMapOpensItsDetailFromThePhone() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        signInThroughStandIn("saver${System.nanoTime()}", pro = false)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        // openMyMap only starts an intent from the home screen. The test takes that intent from
        // home's shadow and builds UserMapFeatureActivity from it itself.
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val myMap = screen.getViewModel<MyMapViewModel>()
        // Waiting for showSuccess means my map has finished its first load before the route is
        // connected.
        runUntil { myMap.viewState.value.showSuccess }

        val name = "Saddle walk ${System.nanoTime()}"
        // Eleven points, each listed as latitude, longitude, altitude. Latitude runs from 49.2 to
        // 49.21 in steps of 0.001, longitude stays at 20.0, and altitude runs from 900 to 910.
        val track = (0..10).map { listOf(49.2 + it * 0.001, 20.0, 900.0 + it) }
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 49.2, longitude = 20.0, distanceKm = 1.1, durationSeconds = 1200, track = track)
        // Saved to my map by a my-map command; the command's answer brings the route to the phone.
        runBlocking(Dispatchers.IO) {
            MyMapModule.myMapService.connectToMap(route.id.toLong(), Color.fromHex("#2C579B"), RouteOnMapTraceType.Solid)
            // runBlocking returns only after both calls finish, so the community list is selected
            // after the connect and the close.
            getKoin().get<CommandBatchFactory>().close()
        }
        // Switches my map's list to community routes, where the saved route's row is expected.
        myMap.selectCommunityRoutes()
        runUntil { clickableWith(screen.window.decorView, name) != null }
        // The route is deleted from the server only after its row appears, so the detail can get
        // the name and points only from the phone's copy.
        TripsEndpoints.remove(route.id)

        // A tap on the route's row in my map's list.
        clickableWith(screen.window.decorView, name)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The tap starts an intent instead of a screen; the test builds TripDetailActivity from
        // that intent.
        val intent = shadowOf(screen).nextStartedActivity
        val detail = Robolectric.buildActivity(TripDetailActivity::class.java, intent).setup().get()
        val title = detail.findViewById<TextView>(R.id.trip_name)
        runUntil { title.text == name }
        assertEquals(name, title.text)
        val shown = detail.getViewModel<RouteDetailFeatureViewModel>().stateFlow.value.route as DetailRoute
        // Only latitude and longitude pairs are compared, in order, so all 11 track points must
        // arrive, while altitudes are not checked.
        assertEquals(track.map { it[0] to it[1] }, shown.points.map { it.position.latitude to it.position.longitude })
    }

    /** The stored route is the signed-in user's own; a way point without a position is left off; an id not stored fails. */
    @Test
    fun theProviderServesTheStoredRouteOnlyWithItsPlacedWayPoints() {
        StubServer.start()
        val login = "owner${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        // The signed-in user's id becomes the stored route's owner id, which the isMyRoute check
        // below depends on.
        val userId = getKoin().get<CurrentUserStorage>().currentUserSession.userIdOrNull!!
        val now = Clock.System.now()
        // The route is stored under id 900_001 with two way points: "Hut" has a position and
        // "Nowhere" has a null one.
        val stored = CommunityRouteDetail(
            CommunityRouteId(900_001L), 1, "Stored loop", "stored-loop", null, null, now, now, CommunityRouteOwner(userId, login, null),
            2, RouteAttributes(1000.meters), RouteTrace.Full(listOf(LatLngAlt.create(49.0, 20.0))),
            listOf(CommunityRouteWaypoint(1, LatLng.create(49.0, 20.0), "Hut", null, 3, null, null), CommunityRouteWaypoint(2, null, "Nowhere", null, 3, null, null)),
            CommunityRouteScore(40.0), false, true, false, false, RouteSource.ANDROID, "", "", null, null,
        )
        runBlocking { getKoin().get<CommunityRouteStorage>().save(stored) }
        // The provider is built directly instead of from an intent, so only the bundle and the
        // stored data decide what it returns.
        val provider = MyMapCommunityRouteDetailDescriptionProvider()

        // putId carries the same 900_001 the route was saved under, so the provider reads the
        // stored copy.
        val description = runBlocking { provider.getByBundle(RuntimeEnvironment.getApplication(), Bundle().putId(900_001)) }
        // Only "Hut" remains, because the way point with a null position is dropped.
        assertEquals(listOf("Hut"), description.wayPoints.map { it.name })
        assertTrue((description.routeWithPoints.route.routeType as RouteType.Online).isMyRoute)
        // No route was saved under 900_002, so getById must throw a NullPointerException.
        assertThrows(NullPointerException::class.java) { runBlocking { provider.getById(900_002) } }
    }
}
