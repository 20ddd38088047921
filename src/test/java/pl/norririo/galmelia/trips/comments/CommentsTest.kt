/*
 * Tests the comments section of a trip's detail. Each test creates a new owner account and route
 * with one owner comment through StubServer, then opens the route from the home trip list. It
 * reads the comment rows shown and compares them with CommentsEndpoints' list for the route. A
 * signed-in user can add a comment and have the user's notification for the route marked read,
 * while a signed-out user is only offered sign-in.
 */
package pl.norririo.galmelia.trips.comments

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.CommentsEndpoints
import stubs.server.NotificationsEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints

@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    /** A new owner's route with one comment of the owner. */
    private fun commentedTrip(): TripsEndpoints.Route {
        // nanoTime modulo 100 000 gives a suffix of at most five digits for the login.
        val login = "owner${System.nanoTime() % 100_000}"
        val owner = StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
        val route = TripsEndpoints.publish(ownerId = owner.id, name = "Gorge walk ${System.nanoTime()}", activityId = 1, latitude = 50.2, longitude = 19.8, distanceKm = 5.0, durationSeconds = 5400)
        CommentsEndpoints.add(route.id, owner.id, "Lovely views")
        return route
    }

    /** Opens [route]'s detail from the home's trip list. */
    private fun openFromHome(route: TripsEndpoints.Route): TripDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.home_trip_list)
        val row = { (0 until list.childCount).map(list::getChildAt).find { it.findViewById<TextView>(R.id.route_title).text == route.name } }
        idleUntil { row() != null }
        row()!!.performClick()
        return Robolectric.buildActivity(TripDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * Reads the text of each comment row currently attached to the comments list, in display
     * order.
     */
    private fun TripDetailActivity.shownComments(): List<String> = findViewById<RecyclerView>(R.id.comments_list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.comment_text).text.toString() }
    }

    @Test
    fun aTripsCommentsShowAndASignedInUserAddsOne() {
        // Signs in before the trip is opened, so the detail starts signed in.
        signInThroughStandIn("commenter", pro = false)
        val commenter = StubServer.accounts.byLogin("commenter")!!
        val route = commentedTrip()
        // A notification for the commenter about this route, unread until its comments are shown.
        val notification = NotificationsEndpoints.notify(commenter.id, "comment", "Lovely views", route.id)
        val detail = openFromHome(route)
        // Waits for both the comment and the read flag, since they may not arrive together.
        idleUntil { detail.shownComments() == listOf("Lovely views") && notification.isRead }
        assertEquals(listOf("Lovely views"), detail.shownComments())
        // showing the comments marks the user's notifications of this route read
        assertTrue(notification.isRead)

        detail.findViewById<EditText>(R.id.new_comment).setText("Muddy after rain")
        detail.findViewById<View>(R.id.add_comment).performClick()
        idleUntil { detail.shownComments().size == 2 }

        assertEquals(listOf("Lovely views", "Muddy after rain"), detail.shownComments())
        // The new comment reached the server under the commenter's account id.
        assertEquals(commenter.id to "Muddy after rain", CommentsEndpoints.of(route.id).last().let { it.accountId to it.text })
        // The input field is emptied after a successful add.
        assertEquals("", detail.findViewById<EditText>(R.id.new_comment).text.toString())
    }

    @Test
    fun aSignedOutUserIsSentToSignInAndCannotAdd() {
        val route = commentedTrip()
        val detail = openFromHome(route)
        idleUntil { detail.shownComments() == listOf("Lovely views") }
        // Signed out, the add button is hidden and the sign-in prompt is shown in its place.
        assertFalse(detail.findViewById<View>(R.id.add_comment).isShown)
        assertTrue(detail.findViewById<View>(R.id.sign_in_to_comment1).isShown)

        detail.findViewById<EditText>(R.id.new_comment).setText("Anonymous")
        detail.findViewById<View>(R.id.add_comment).performClick()
        // Idles the main looper with short sleeps so any request the click could start has time to
        // reach the server before it is checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(listOf("Lovely views"), CommentsEndpoints.of(route.id).map { it.text })

        detail.findViewById<View>(R.id.sign_in_to_comment1).performClick()
        // The sign-in prompt starts SignInActivity.
        assertEquals(SignInActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
    }
}
