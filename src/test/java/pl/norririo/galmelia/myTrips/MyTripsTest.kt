/*
 * Checks the my-routes screen in four ways. It tests which routes the second tab lists and that
 * the tab survives recreation. It also checks that a PRO user sees no ad, and how the list, ad,
 * bottom bar, import button and drawer are laid out and wired. Every test starts the stub server
 * and binds Locations to NoLocations before building MyRoutesActivity. The list test publishes
 * routes on the server and polls the looper until they show.
 */
package pl.norririo.galmelia.myTrips

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.galmelia.myTrips.myTrips.MyGalmeliaRoutesFragment
import pl.norririo.library.location.locations.Locations
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/** My trips (job 8): the screen the drawer's "my trips" opens lists, on its second tab, the routes the user added. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theSecondTabListsTheRoutesTheUserAdded() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        val login = "walker${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        val userId = StubServer.accounts.byLogin(login)!!.id
        val mine = TripsEndpoints.publish(ownerId = userId, name = "Mine ${System.nanoTime()}", activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 8.0, durationSeconds = 3600)
        // Same kind of route but owned by the next id, so it belongs to another user. Both names
        // carry the nanosecond clock, which keeps them apart from routes other tests published.
        val others = TripsEndpoints.publish(ownerId = userId + 1, name = "Others ${System.nanoTime()}", activityId = 1, latitude = 49.4, longitude = 19.8, distanceKm = 3.0, durationSeconds = 1800)

        val activity = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().get()
        activity.findViewById<TabLayout>(R.id.tab_bar).getTabAt(1)!!.select()
        // Reads titles only from rows currently attached to the RecyclerView, not from the whole
        // adapter. It returns an empty list while the list view does not exist yet.
        fun titles() = activity.findViewById<RecyclerView>(R.id.my_trips_list)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(pl.norririo.galmelia.trips.R.id.route_title).text.toString() }
        }.orEmpty()
        idleUntil { mine.name in titles() }

        // Other routes on the shared server may also show, so only the two test routes are kept.
        // The user's route must appear once and the other user's route not at all.
        assertEquals(listOf(mine.name), titles().filter { it == mine.name || it == others.name })
    }

    /** Recreated (the phone turned) on the second tab, the screen keeps that tab selected with its list. */
    @Test
    fun theSecondTabStaysSelectedWhenTheScreenIsRecreated() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        val controller = Robolectric.buildActivity(MyRoutesActivity::class.java).setup()
        controller.get().findViewById<TabLayout>(R.id.tab_bar).getTabAt(1)!!.select()
        // Runs the pending tab-switch work so the second tab's fragment is in place before
        // recreation.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.recreate().get()
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tab_bar).selectedTabPosition)
        // After recreation the fragment container must still hold the second tab's fragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is MyGalmeliaRoutesFragment)
    }

    @Test
    fun aProUserSeesNoBanner() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        signInThroughStandIn("pro_walker", pro = true)
        // visible() attaches the window, which isShown needs; false then means the ad view or one
        // of its ancestors is hidden.
        val activity = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.findViewById<View>(R.id.my_trips_ad).isShown)
    }

    /** The list fills the screen above the ad and the bottom bar, the import button over its corner; the bar's menu button opens the drawer's panel. */
    @Test
    fun theListStandsAboveTheAdAndBarAndTheBarOpensTheDrawer() {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        val activity = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Gives a view's rectangle in window coordinates, built from its location in the window
        // and its width and height.
        fun bounds(id: Int) = activity.findViewById<View>(id).let { view ->
            IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        }
        val list = bounds(R.id.fragment_container)
        val bar = bounds(R.id.my_routes_bottom_bar)
        // The list must take more than half the window's height and end at or above the ad's top.
        assertTrue("$list above $bar", list.height() > activity.window.decorView.height / 2 && list.bottom <= bounds(R.id.my_trips_ad).top)
        assertTrue(bounds(R.id.my_trips_ad).bottom <= bar.top && bar.bottom <= activity.window.decorView.height)
        // The import button must lie wholly inside the list's area.
        assertTrue(list.contains(bounds(R.id.import_file)))

        // The bar's menu button starts the drawer's panel sliding in.
        val drawer = activity.findViewById<DrawerLayout>(R.id.my_routes_drawer)
        val states = mutableListOf<Int>()
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { states += newState }
        })
        val bottomBar = activity.findViewById<Toolbar>(R.id.my_routes_bottom_bar)
        (0 until bottomBar.childCount).map(bottomBar::getChildAt).first { it is ImageButton }.performClick()
        // Exactly one state change, to settling, is expected. The looper is not run afterwards, so
        // the slide has not finished.
        assertEquals(listOf(DrawerLayout.STATE_SETTLING), states)
    }
}
