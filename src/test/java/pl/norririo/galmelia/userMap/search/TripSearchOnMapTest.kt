/*
 * Runs the route search on the map screen against the stub server. Routes published there are
 * found by name, opened from the result list and filtered away, and a search that matches nothing
 * raises an error dialog. Both tests reach the map screen from the home's map button, as a user
 * would, and wait with runUntil for state that the screens and server calls settle asynchronously.
 */
package pl.norririo.galmelia.userMap.search

import android.graphics.Rect
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorDialog
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.solletia.MainActivity
import pl.solletia.runUntil
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/**
 * Job 3, the map's route search from the program's start: a searched name opens the result screen
 * listing the matching routes the stand-in holds, a tap on one opens the trip, a filter that finds
 * none says so; the filter screen opens from there.
 */
@RunWith(RobolectricTestRunner::class)
class TripSearchOnMapTest {

    @Test
    fun aSearchedNameListsTheMatchingRoutesATapOpensOneAndAFilterWithoutRoutesSaysSo() {
        StubServer.start()
        // The arguments follow the publish call's order: owner, name, activity, latitude,
        // longitude, distance in km and duration in seconds. This gives a 12 km, 14 400 s (four
        // hour) route and a 9 km, 10 800 s one.
        TripsEndpoints.publish(1, "Morskie Oko loop", 1, 49.2, 20.07, 12.0, 14_400)
        TripsEndpoints.publish(1, "Kasprowy ridge", 1, 49.23, 19.98, 9.0, 10_800)

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val controller = (screen.supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController

        // The lower-case query matches only "Morskie Oko loop", so the result list is expected to
        // hold exactly one row.
        screen.submitQuery("morskie")
        val list = { screen.findViewById<RecyclerView?>(R.id.trip_result_list) }
        // Waiting on childCount as well as itemCount makes sure the row is bound to a view before
        // it is read.
        runUntil { list()?.adapter?.itemCount == 1 && list()!!.childCount > 0 }
        assertEquals(R.id.tripResultFragment, controller.currentDestination?.id)
        val row = list()!!.getChildAt(0) as TextView
        assertTrue(row.text.startsWith("Morskie Oko loop"))
        // The row is on the screen, and a tap opens the trip.
        assertTrue(row.isShown && row.height > 0 && row.getGlobalVisibleRect(Rect()))
        row.performClick()
        assertEquals(TripDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)

        // A filter that finds no route empties the list and says so.
        screen.requestAddingModifiers(listOf(RouteRequestModifier.Distance(100.0, 200.0)))
        // A 100 to 200 km range excludes both published routes (12 and 9 km), so the list must
        // empty and the empty layout must show the no-route message.
        val empty = screen.findViewById<TextView>(R.id.empty_layout)
        runUntil { list()?.adapter?.itemCount == 0 && empty.isShown }
        assertEquals(0, list()!!.adapter!!.itemCount)
        assertEquals(screen.getString(pl.norririo.galmelia.coreAndroid.R.string.msg_no_route_found), empty.text.toString())

        screen.openFilterScreen()
        // Opening the filter from the result screen must land on the filter destination of the
        // same nav graph.
        runUntil { controller.currentDestination?.id == R.id.routeRequestModifierFragment }
        assertEquals(R.id.routeRequestModifierFragment, controller.currentDestination?.id)
    }

    /** A search without a route says so in a dialog: the message on screen above its Close button, which closes it. */
    @Test
    fun aSearchWithoutARouteSaysSoAndCloseClosesIt() {
        StubServer.start()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment

        // The nanoTime suffix gives a name that no published route holds, so the search finds
        // nothing.
        screen.submitQuery("nowhere${System.nanoTime()}")
        // The dialog lives in the nav host's child fragment manager. Waiting for isShowing makes
        // sure its dialog exists before requireDialog reads it.
        runUntil { host.childFragmentManager.fragments.any { it is FindRouteErrorDialog && it.dialog?.isShowing == true } }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<FindRouteErrorDialog>().single().requireDialog()
        val message = dialog.findViewById<TextView>(R.id.trips_dialog_error_headline)
        val close = dialog.findViewById<Button>(R.id.trips_dialog_error_button)
        assertEquals(screen.getString(pl.norririo.galmelia.coreAndroid.R.string.msg_no_route_found), message.text.toString())
        assertEquals(screen.getString(pl.norririo.galmelia.coreAndroid.R.string.close), close.text.toString())
        // Both views must be visible on screen, and the message's bottom at or above the button's
        // top places the message above Close.
        assertTrue(message.getGlobalVisibleRect(Rect()) && close.getGlobalVisibleRect(Rect()) && message.bottom <= close.top)

        close.performClick()
        runUntil { !dialog.isShowing }
        assertFalse(dialog.isShowing)
        // After closing, the nav controller must have left the error dialog destination.
        assertTrue(host.navController.currentDestination?.id != R.id.errorDialog)
    }
}
