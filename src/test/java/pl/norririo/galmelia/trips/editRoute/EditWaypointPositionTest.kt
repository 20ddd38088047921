/*
 * Adds a place to a trip through three screens: edit trip, add place, and the map that picks a
 * position. The position screen's result is handed back by hand with receiveResult, because each
 * activity is built on its own. In the first test the place carries the map's centre, a category
 * chip and a gallery photo, and the checks compare what the stub server stored with each input. In
 * the second test a save with no name and no position shows both errors. A save on a trip with
 * another owner id ends in the generic error toast, the screen stays open and no waypoint is
 * stored.
 */
package pl.norririo.galmelia.trips.editRoute

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import org.junit.After
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.poiCategory.UserPoiCategory
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointActivity
import pl.norririo.galmelia.trips.editRoute.map.EditWaypointPositionMapActivity
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.locations.Locations
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapboxEngine.MapboxView
import pl.solletia.NoLocations
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.RecordTrackEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import java.io.File
import kotlin.math.abs

/** A place added to one's trip (job 8) at the position picked on the map screen. */
@RunWith(RobolectricTestRunner::class)
class EditWaypointPositionTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * This must run before tripOf, because tripOf needs the returned account id as its owner; it
     * starts the server, binds NoLocations and signs in a fresh login.
     */
    private fun signedIn(): Int {
        StubServer.start()
        loadKoinModules(module { single<Locations> { NoLocations } })
        val login = "placer${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        return StubServer.accounts.byLogin(login)!!.id
    }

    /**
     * The trip name is fixed at "Lakes", which is fine because these tests look trips up by id and
     * not by title.
     */
    private fun tripOf(ownerId: Int) =
        TripsEndpoints.publish(ownerId = ownerId, name = "Lakes", activityId = 1, latitude = 49.3, longitude = 19.9, distanceKm = 8.0, durationSeconds = 3600)

    @Test
    fun aPlaceIsAddedToTheTripAtThePositionPickedOnTheMap() {
        val trip = tripOf(signedIn())

        // the edit-trip screen's "add the place" opens the add-place screen of the trip
        val edit = Robolectric.buildActivity(EditRouteActivity::class.java, Intent().putExtras(Bundle().putId(trip.id))).setup().get()
        edit.findViewById<View>(R.id.add_the_place_button).performClick()
        // The add-place screen is built from the exact intent that the edit screen started, so it
        // gets the trip extras the edit screen put there.
        val addPlace = Robolectric.buildActivity(AddWaypointActivity::class.java, shadowOf(edit).nextStartedActivity).setup().get()
        addPlace.findViewById<View>(R.id.set_position_button).performClick()
        // The ForResult variant keeps the request intent, which receiveResult needs later to route
        // the answer back.
        val started = shadowOf(addPlace).nextStartedActivityForResult
        assertEquals(EditWaypointPositionMapActivity::class.java.name, started.intent.component?.className)

        // the map is moved to the spot; the add button takes the camera's centre back to the add-place screen
        val positionMap = Robolectric.buildActivity(EditWaypointPositionMapActivity::class.java, started.intent).setup().get()
        val map = positionMap.findViewById<MapboxView>(R.id.edit_waypoint_mapboxMapView)
        val spot = LatLngAlt.create(49.2512, 19.9344)
        var centre: LatLngAlt? = null
        // Each pass posts a camera move and then a read of the centre, and idleUntil repeats this
        // until the centre latitude is within 1e-6 of spot. Longitude is checked only at the end,
        // on the stored waypoint.
        idleUntil {
            map.postOnMap { it.updateCamera(CameraPositionUpdate.ToPointZoom(point = spot, zoom = 14.0)) }
            map.postOnMap { centre = LatLngAlt.create(it.cameraPosition.latitude, it.cameraPosition.longitude) }
            // centre is written inside a posted callback, so on an early pass it can still be null
            // and the check is false.
            centre?.let { abs(it.latitude - spot.latitude) < 1e-6 } == true
        }
        positionMap.findViewById<View>(R.id.edit_waypoint_add_button).performClick()
        idleUntil { positionMap.isFinishing }
        val picked = shadowOf(positionMap)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // The result code and intent of the finished map screen reach addPlace as if it were
        // returning from that screen.
        shadowOf(addPlace).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        val shownPosition = addPlace.findViewById<TextView>(R.id.position_on_map)
        // Shown text in the position field means addPlace has taken in the picked point.
        idleUntil { shownPosition.text.isNotEmpty() }

        // a category chip and a photo chosen from the gallery go along with the place
        addPlace.findViewById<View>(R.id.nature).performClick()
        // The gallery pick starts an activity for a result, which is answered below with a file
        // Uri.
        addPlace.findViewById<View>(R.id.choose_from_gallery_text).performClick()
        val jpeg = File(addPlace.cacheDir, "boathouse.jpg")
        // A 40 by 30 bitmap is encoded as JPEG at quality 90 into the cache dir. The bytes are
        // read back from the file so that they match exactly what the screen will read.
        jpeg.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val photoBytes = jpeg.readBytes()
        shadowOf(addPlace).receiveResult(shadowOf(addPlace).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        idleUntil { addPlace.findViewById<View>(R.id.waypoint_photo).visibility == View.VISIBLE }

        addPlace.findViewById<TextView>(R.id.waypoint_name).text = "Boathouse"
        addPlace.findViewById<View>(R.id.add_waypoint_save_waypoint).performClick()
        idleUntil { addPlace.isFinishing }

        // single() fails if no waypoint was stored or if more than one was.
        val saved = RecordTrackEndpoints.tripWaypoints(trip.id).single()
        assertEquals("Boathouse", saved.name)
        assertEquals(spot.latitude, saved.latitude, 1e-6)
        assertEquals(spot.longitude, saved.longitude, 1e-6)
        assertEquals(UserPoiCategory.NATURE.id, saved.categoryId)
        // The photo must reach the server byte for byte as it sits in the chosen file.
        assertArrayEquals(photoBytes, saved.photo)
    }

    /** A place needs a name and a position; one on another's trip is refused by the server and the screen stays. */
    @Test
    fun aPlaceWithoutNameOrPositionOrOnAnothersTripIsNotAdded() {
        // Adding 1000 to the signed-in id gives the trip an owner id other than the current
        // account's.
        val trip = tripOf(ownerId = signedIn() + 1000)
        // This builds the add-place screen straight from the trip id, skipping the edit screen.
        val addPlace = Robolectric.buildActivity(AddWaypointActivity::class.java, Intent().putExtras(Bundle().putId(trip.id))).setup().get()
        val save = addPlace.findViewById<View>(R.id.add_waypoint_save_waypoint)
        // The first save has neither a name nor a position, so it should bring up both the
        // empty-position text and the name error.
        save.performClick()
        val emptyPosition = addPlace.findViewById<View>(R.id.add_point_empty_position_text)
        idleUntil { emptyPosition.visibility == View.VISIBLE }
        assertNotNull(addPlace.findViewById<TextInputLayout>(R.id.waypoint_name_layout).error)

        addPlace.findViewById<TextView>(R.id.waypoint_name).text = "Boathouse"
        // putLatLng builds the result that the map screen would return, so this test needs no map.
        val picked = Intent().putExtras(Bundle().putLatLng(LatLngAlt.create(49.25, 19.93)))
        addPlace.findViewById<View>(R.id.set_position_button).performClick()
        // The intent of the position request started by the button is what routes this fake result
        // to the right handler.
        shadowOf(addPlace).receiveResult(shadowOf(addPlace).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        idleUntil { addPlace.findViewById<TextView>(R.id.position_on_map).text.isNotEmpty() }
        save.performClick()
        // The server's refusal shows up as the shared error_unknown text from the core module.
        idleUntil { ShadowToast.getTextOfLatestToast() == addPlace.getString(CoreR.string.error_unknown) }
        assertFalse(addPlace.isFinishing)
        assertTrue(RecordTrackEndpoints.tripWaypoints(trip.id).isEmpty())
    }
}
