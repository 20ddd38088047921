/*
 * Covers the liked routes in two places. On the home screen, a route liked through LikesRepository
 * appears in liked_trip_list, while a second published route does not. Signed out, the Liked tab
 * in MyRoutesActivity shows a sign-in button whose click starts SignInActivity. Each test starts
 * the stub server and loads NoLocations itself, and tearDown stops Koin so neither override
 * outlives its test.
 */
package pl.norririo.galmelia.trips

import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.myTrips.MyRoutesActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.library.location.locations.Locations
import pl.solletia.MainActivity
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/** The home's liked routes widget (job 8): a route the user liked through the app shows in it. */
@RunWith(RobolectricTestRunner::class)
class LikedTripsTest {

    @After
    fun tearDown() {
        // Closing the global Koin context drops the NoLocations module each test loads, so the
        // next test can load it again.
        stopKoin()
    }

    @Test
    fun homeListsTheRoutesTheUserLiked() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        // A fresh login per run gives an account with no earlier likes, so only this test's like
        // can reach the widget.
        signInThroughStandIn("liker${System.nanoTime()}", pro = false)
        val liked = TripsEndpoints.publish(ownerId = 1, name = "Liked ${System.nanoTime()}", activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 8.0, durationSeconds = 3600)
        // The second route has the same owner but is never liked, so it is the case that must stay
        // out of the widget.
        val other = TripsEndpoints.publish(ownerId = 1, name = "Other ${System.nanoTime()}", activityId = 1, latitude = 49.4, longitude = 19.8, distanceKm = 3.0, durationSeconds = 1800)
        // likeRoute is suspending; runBlocking returns only after it finishes, so the like is
        // recorded before the home screen is built.
        runBlocking { getKoin().get<LikesRepository>().likeRoute(CommunityRouteId(liked.id.toLong())) }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.liked_trip_list)
        // A local function rereads the attached rows on each call, because the rows arrive after
        // loading and the wait needs fresh titles.
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.route_title).text.toString() }
        idleUntil { liked.name in titles() }

        // Filtering to the two published names ignores rows from other tests. The result must be
        // exactly the liked name, so the test fails if "Other" also shows or if the liked route is
        // missing.
        assertEquals(listOf(liked.name), titles().filter { it == liked.name || it == other.name })
    }

    /** Signed out, My routes' Liked tab shows its sign-in button with its word; a tap opens the sign-in. */
    @Test
    fun signedOutTheLikedTabsSignInButtonOpensTheSignIn() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        val activity = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().get()
        // The fragment in fragment_container is taken as the Liked tab; the !! fails the test if
        // the container holds no fragment.
        val liked = activity.supportFragmentManager.findFragmentById(pl.norririo.galmelia.myTrips.R.id.fragment_container)!!
        val button = liked.requireView().findViewById<Button>(pl.norririo.galmelia.myTrips.R.id.sign_in_button)
        // isShown becomes true only once the button and every ancestor are visible and attached,
        // so the wait covers the signed-out state being drawn.
        idleUntil { button.isShown }

        assertEquals(activity.getString(CoreR.string.log_in), button.text.toString())
        button.performClick()
        // nextStartedActivity takes the intent the click started; its component class must be
        // SignInActivity.
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
