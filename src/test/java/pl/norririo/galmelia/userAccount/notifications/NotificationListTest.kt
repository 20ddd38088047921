/*
 * Covers the notification list from two sides. The first test seeds StubServer with a route and
 * one comment notification for the signed-in account, checks the home banner and the drawer's
 * unread count, opens the list and clicks the entry, after which the banner must be gone and
 * another activity started. The second test builds NotificationListViewModel directly with
 * ListsWhoseLaterPagesFail as its data-source maker, retries twice so a second list replaces the
 * first, then scrolls the first list into its failing page and expects no error in the view state.
 */
package pl.norririo.galmelia.userAccount.notifications

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import pl.norririo.galmelia.userAccount.userProfile.ListsWhoseLaterPagesFail
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.userAccount.R
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.server.NotificationsEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints

@RunWith(RobolectricTestRunner::class)
class NotificationListTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Test
    fun theHomeBannerOpensTheListAndReadingTheEntryClearsIt() {
        signInThroughStandIn("notified_walker", pro = false)
        val me = StubServer.accounts.byLogin("notified_walker")!!
        // Reuses the commenter account when an earlier run has already created it.
        val commenter = StubServer.accounts.byLogin("notified_commenter")
            ?: StubServer.accounts.create("notified_commenter", "notified_commenter@mail.example", "secret1", newsletter = false)
        val route = TripsEndpoints.publish(ownerId = me.id, name = "Beech ridge", activityId = 1, latitude = 50.1, longitude = 19.5, distanceKm = 6.0, durationSeconds = 2400)
        // The text given here is what the list row is compared against below.
        NotificationsEndpoints.notify(me.id, "comment", "notified_commenter commented Beech ridge", routeId = route.id, commentId = 7, fromAccountId = commenter.id)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val banner = home.findViewById<View>(pl.solletia.R.id.new_notifications)
        idleUntil { banner.visibility == View.VISIBLE }
        // The drawer's account counts it among the unread.
        val unread = home.findViewById<View>(CoreR.id.user_container).findViewById<TextView>(CoreR.id.notification_text)
        idleUntil { unread.visibility == View.VISIBLE }
        assertEquals("Unread notifications: 1", unread.text.toString())
        // The next started activity is built as the notification list, so with an unread
        // notification this click is expected to open that list.
        home.findViewById<View>(pl.solletia.R.id.show_profile).performClick()

        val screen = Robolectric.buildActivity(NotificationListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_list)
        idleUntil { list.childCount == 1 }
        assertEquals("notified_commenter commented Beech ridge", list.getChildAt(0).findViewById<TextView>(R.id.comment_text).text.toString())

        // The click has to do both things checked below: clear the home banner and start another
        // activity, whose type is not checked.
        list.getChildAt(0).performClick()
        idleUntil { banner.visibility == View.GONE }
        assertEquals(View.GONE, banner.visibility)
        assertNotNull(shadowOf(screen).nextStartedActivity)
    }

    /** The list retried while the old one still shows: a page of the old list that then fails is no failure of the new list. */
    @Test
    fun aRetriedListShowsNoFailureOfTheListItReplaced() {
        val lists = ListsWhoseLaterPagesFail()
        // Three dependencies come from Koin; lists::make means every data source the view model
        // asks for comes from lists.
        val model = NotificationListViewModel(getKoin().get(), getKoin().get(), getKoin().get(), lists::make)
        model.retry()
        // Waiting for the first page means the first list has loaded before the second retry, so
        // two separate sources exist and the first stays at index 0.
        runUntil { lists.firstPages == 1 }
        model.retry()
        runUntil { lists.firstPages == 2 }

        lists.scrollTheFirstList()
        // The assertion message prints the whole view state, so a failure shows what the state
        // held.
        assertFalse(model.viewState.value.toString(), model.viewState.value.showError)
    }
}
