/*
 * Renames a trip end to end under Robolectric against the stub server. The test signs in a fresh
 * account and publishes a trip that this account owns. It finds the trip's row on the my-trips
 * screen and takes the route id from the intent that the row's click starts. With that id it
 * builds the edit screen, tries an empty name that must leave the server copy unchanged, then
 * saves a new name. The final checks read the server record and the my-trips list, which stays
 * open throughout and so must pick up the change by itself.
 */
package pl.norririo.galmelia.trips.editRoute

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.myTrips.MyRoutesActivity
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.detail.GalmeliaRouteDetailNavigator
import pl.norririo.library.location.locations.Locations
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/** Editing a trip (job 8): the user's own trip from my trips gets a new name on the server and in my trips. */
@RunWith(RobolectricTestRunner::class)
class EditRouteTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aRenamedTripIsSavedOnTheServerAndListedInMyTrips() {
        StubServer.start()
        // Every screen this test builds gets NoLocations wherever it asks Koin for Locations.
        loadKoinModules(module { single<Locations> { NoLocations } })
        // The nanoTime suffix gives each run its own login, so it cannot match an account already
        // on the stub server.
        val login = "editor${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        // The owner is the signed-in account, so the edit is on one's own trip, and the timed
        // suffix on the name lets the title search match only this trip.
        val route = TripsEndpoints.publish(ownerId = StubServer.accounts.byLogin(login)!!.id, name = "Old ${System.nanoTime()}", activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 8.0, durationSeconds = 3600)
        val myTrips = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().get()
        // The list is read under the tab at index 1, and the `!!` throws if the bar has fewer than
        // two tabs.
        myTrips.findViewById<TabLayout>(pl.norririo.galmelia.myTrips.R.id.tab_bar).getTabAt(1)!!.select()
        // The lambda looks the view up again on every call instead of keeping one reference.
        val list = { myTrips.findViewById<RecyclerView>(pl.norririo.galmelia.myTrips.R.id.my_trips_list) }
        // Only rows that are currently laid out are read, and the result is an empty list while
        // the RecyclerView is missing.
        fun titles() = list()?.let { (0 until it.childCount).map { i -> it.getChildAt(i).findViewById<TextView>(R.id.route_title).text.toString() } }.orEmpty()
        idleUntil { route.name in titles() }
        // Child positions and titles come from the same pass over children, so the index from
        // titles() picks the trip's own row.
        list().getChildAt(titles().indexOf(route.name)).performClick()
        // Only the detail intent is read, not launched; -1 is what comes back if the extra is
        // absent.
        val detailId = shadowOf(myTrips).nextStartedActivity.getIntExtra(GalmeliaRouteDetailNavigator.EXTRA_ROUTE_ID, -1)

        // what openEditTrip starts for the trip
        val edit = Robolectric.buildActivity(EditRouteActivity::class.java, Intent().putExtras(Bundle().putId(detailId))).setup().get()
        val name = edit.findViewById<TextView>(R.id.edit_route_name)
        // Waiting until the server's name has loaded makes sure the cleared field is not just the
        // empty field from before loading.
        idleUntil { name.text.toString() == route.name }
        name.text = ""
        edit.findViewById<android.view.View>(R.id.edit_route_save_changes).performClick()
        // an empty name is refused: the field says so and nothing is sent
        val nameLayout = edit.findViewById<TextInputLayout>(R.id.edit_route_name_layout)
        idleUntil { nameLayout.error != null }
        assertTrue(nameLayout.error != null)
        // The server still holds the old name, which shows that the refused save sent nothing.
        assertEquals(route.name, TripsEndpoints.route(route.id)!!.name)

        name.text = "Ridge walk"
        edit.findViewById<android.view.View>(R.id.edit_route_save_changes).performClick()
        // Finishing is the only sign this test takes that the save went through.
        idleUntil { edit.isFinishing }

        assertTrue(edit.isFinishing)
        assertEquals("Ridge walk", TripsEndpoints.route(route.id)!!.name)
        idleUntil { "Ridge walk" in titles() }
        assertTrue("Ridge walk" in titles())
    }
}
