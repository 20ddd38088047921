/*
 * Walks the my-trips import flow through Robolectric activities. Each screen's click starts the
 * next intent, which the test captures from the shadow and feeds into the next activity. A GPX
 * file written to the cache directory comes back as the picker's result. The route is then read
 * both through the provider carried in the detail intent and from the detail screen itself.
 */
package pl.norririo.galmelia.myTrips

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.runBlocking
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
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.library.location.locations.Locations
import pl.solletia.NoLocations
import pl.solletia.idleUntil

/** My trips' import (job 8): the import button leads to a file picker, and the GPX file picked opens as a route. */
@RunWith(RobolectricTestRunner::class)
class ImportFileTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aPickedGpxFileOpensAsARouteOnTheDetailScreen() {
        // Binds Locations to NoLocations for this test before any activity is built.
        loadKoinModules(module { single<Locations> { NoLocations } })
        val myTrips = Robolectric.buildActivity(MyRoutesActivity::class.java).setup().get()
        myTrips.findViewById<View>(R.id.import_file).performClick()
        // The intent MyRoutesActivity started is reused to build ImportFileActivity, so that
        // activity gets the same extras.
        val importIntent = shadowOf(myTrips).nextStartedActivity
        val import = Robolectric.buildActivity(ImportFileActivity::class.java, importIntent).setup().get()
        import.findViewById<View>(R.id.choose_file_button).performClick()
        val picker = shadowOf(import).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)

        // Two track points, the second north of the first, whose latitudes are checked in file
        // order below.
        val file = File(import.cacheDir, "pass.gpx").apply {
            writeText("""<?xml version="1.0"?><gpx version="1.1" xmlns="http://www.topografix.com/GPX/1/1"><trk><trkseg>
                <trkpt lat="49.20" lon="19.90"><ele>1000</ele></trkpt><trkpt lat="49.21" lon="19.90"><ele>1100</ele></trkpt>
                </trkseg></trk></gpx>""")
        }
        // Delivers a successful result carrying the file's Uri to the request the picker was
        // started with.
        shadowOf(import).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val detailIntent = shadowOf(import).nextStartedActivity
        val detail = detailIntent.extras!!
        // getSerializable(String) is deprecated on newer Android releases, hence the suppression.
        @Suppress("DEPRECATION")
        val provider = detail.getSerializable("route_detail_provider") as RouteDetailDescriptionProvider
        val route = runBlocking { provider.getByBundle(import, detail) }.routeWithPoints
        // The route's name is expected to begin with the file's base name.
        assertTrue(route.route.name.startsWith("pass"))
        assertEquals(listOf(49.20, 49.21), route.points.map { it.position.latitude })

        // The detail screen reads the route through the provider in its extras.
        val screen = Robolectric.buildActivity(TripDetailActivity::class.java, detailIntent).setup().get()
        val name = screen.findViewById<TextView>(pl.norririo.galmelia.trips.R.id.trip_name)
        // The name is filled in asynchronously, so the looper is run until it appears.
        idleUntil { name.text.startsWith("pass") }
        assertEquals(route.route.name, name.text.toString())
    }
}
