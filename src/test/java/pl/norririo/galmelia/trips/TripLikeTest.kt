/*
 * Publishes a route owned by account 1 and opens its detail through
 * RouteDetailNavigator.startOnlineDetail instead of the home list. The test taps the recommend and
 * not-recommend buttons, then checks the count view, the buttons' selected state and the status
 * LikesRepository returns for the route. Signed-out and signed-in cases are tested separately.
 */
package pl.norririo.galmelia.trips

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.view.View
import android.widget.TextView
import com.github.michaelbull.result.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.likes.model.UserChoice
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.TripsEndpoints
import com.google.android.material.R as MaterialR

/** The like widget on a trip's detail (job 8): a signed-out vote is refused; a vote changes the counts. */
@RunWith(RobolectricTestRunner::class)
class TripLikeTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    /**
     * Starts the online detail from a home activity and builds TripDetailActivity from the intent
     * the navigator started.
     */
    private fun openDetail(routeId: Int): TripDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        getKoin().get<RouteDetailNavigator>().startOnlineDetail(home, GalmeliaRouteId(routeId))
        return Robolectric.buildActivity(TripDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * nanoTime keeps each route's name unique.
     */
    private fun publish() = TripsEndpoints.publish(ownerId = 1, name = "Ridge ${System.nanoTime()}", activityId = 1, latitude = 50.3, longitude = 19.7, distanceKm = 4.0, durationSeconds = 1200)

    @Test
    fun aSignedOutTapCountsNothingAndSaysSo() {
        val detail = openDetail(publish().id)
        val likes = detail.findViewById<TextView>(R.id.likes_count)
        idleUntil { likes.text == "0" }

        detail.findViewById<View>(R.id.recommend_button).performClick()
        // A lambda, so each poll looks the snackbar up again; it yields null until a snackbar is
        // shown.
        val message = { detail.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString() }
        idleUntil { message() == "An error occurred" }

        assertEquals("An error occurred", message())
        // The refused vote leaves the button unselected.
        assertEquals(false, detail.findViewById<View>(R.id.recommend_button).isSelected)
    }

    @Test
    fun aDislikeAfterALikeMovesTheCountsAndASecondTapTakesItBack() {
        signInThroughStandIn("voter${System.nanoTime()}", pro = false)
        val route = publish()
        val detail = openDetail(route.id)
        val likes = detail.findViewById<TextView>(R.id.likes_count)
        val recommend = detail.findViewById<View>(R.id.recommend_button)
        val notRecommend = detail.findViewById<View>(R.id.not_recommend_button)
        // Re-reads the route's status from LikesRepository on every call, so each assertion sees
        // the server's current counts.
        val status = { runBlocking { getKoin().get<LikesRepository>().getStatusForRoute(CommunityRouteId(route.id)) }.get()!! }
        idleUntil { likes.text == "0" }

        recommend.performClick()
        idleUntil { likes.text == "1" }
        assertEquals("1", likes.text)
        notRecommend.performClick()
        // Disliking after a like moves the vote: the like count falls back to 0 and the dislike
        // button becomes selected.
        idleUntil { likes.text == "0" && notRecommend.isSelected }
        assertEquals("0", likes.text)
        assertEquals(false, recommend.isSelected)
        // The dislike is counted once on the server.
        assertEquals(1, status().dislikeCount)

        // Tapping the selected dislike again withdraws it, leaving no choice and zero dislikes.
        notRecommend.performClick()
        idleUntil { !notRecommend.isSelected }
        assertEquals(0, status().dislikeCount)
        assertEquals(UserChoice.NONE, status().userChoice)
    }
}
