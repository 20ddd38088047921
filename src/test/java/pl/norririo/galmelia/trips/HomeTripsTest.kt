/*
 * Checks that the home screen's trip list shows a route the stub server suggests. Each test starts
 * the stub server and the fake key store, and swaps in a Locations with no position. It then
 * builds MainActivity, waits until the published route's title appears in a row, and stops Koin
 * afterwards so the next test starts clean.
 */
package pl.norririo.galmelia.trips

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.location.locations.Locations
import pl.norririo.galmelia.userAccount.FakeAndroidKeyStore
import pl.solletia.MainActivity
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import pl.solletia.NoLocations
import pl.solletia.idleUntil

@RunWith(RobolectricTestRunner::class)
class HomeTripsTest {

    @Before
    fun setUp() {
        StubServer.start()
        FakeAndroidKeyStore.install()
        // The network client, account storage, logger and the home widget's module come from the
        // program's start; a phone without a position is added here.
        loadKoinModules(module { single<Locations> { NoLocations } })
    }

    @After
    fun tearDown() {
        // stopKoin closes the global Koin context, so the NoLocations override loaded in setUp
        // cannot carry into the next test.
        stopKoin()
    }

    @Test
    fun homeListsTheRoutesTheServerSuggests() {
        // The nanoTime suffix makes the name unique, so a route left on the stub server by another
        // test cannot satisfy the wait below.
        val name = "Ridge walk ${System.nanoTime()}"
        TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 12.5, durationSeconds = 5400)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.home_trip_list)
        // The list can still be empty right after setup, so idleUntil keeps polling until an
        // attached row's route_title equals the published name.
        idleUntil { (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.route_title).text == name } }

        // Only rows attached as children are read, so the check relies on the new route being
        // among the rows laid out on screen.
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.route_title).text.toString() }
        assertEquals(true, name in titles)
        assertEquals(View.VISIBLE, list.visibility)
    }
}
