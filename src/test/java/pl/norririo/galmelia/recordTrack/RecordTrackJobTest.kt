/*
 * Drives track recording through the real screens. Positions set on Robolectric's LocationManager
 * reach the app through LocationManagerStrategy, the recording panel's buttons change
 * RecordTrackController's state, and the save screen's form sends the track to StubServer, whose
 * RecordTrackEndpoints and TripsEndpoints are then read back. A second test checks that a photo
 * taken on AddPoiActivity is inserted into the MediaStore images collection when the gallery-copy
 * setting is on. Each step is followed by polling with idleUntil or waitFor, so asynchronous
 * results land before the assertions.
 */
package pl.norririo.galmelia.recordTrack

import pl.solletia.LocationManagerStrategy
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.recordTrack.addPoi.AddPoiActivity
import pl.norririo.galmelia.recordTrack.recording.RecordingFragment
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.recordTrack.saveTrack.SaveTrackActivity
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.solletia.MainActivity
import pl.solletia.idleUntil
import pl.solletia.signInThroughStandIn
import stubs.server.RecordTrackEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints

/**
 * Recording a track (job 6) from the program's start: the home's map button opens the main map,
 * whose recording panel (RecordTrackComponent's controller) records the phone's positions, pauses
 * and resumes, telling its state in words; stop opens the save screen, which wants a name and then
 * sends the track with the activity type picked there to the server, where it becomes a trip.
 */
@RunWith(RobolectricTestRunner::class)
class RecordTrackJobTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * This is the same LocationManager whose shadow receives positions in feed and which
     * LocationManagerStrategy wraps, so fed positions reach the recording.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** Hands the positions the test gives Robolectric's LocationManager to the app's location library. */
    @Before
    fun setUp() {
        // A phone has an ANDROID_ID (the app sends it as device_id); Robolectric's is null.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "phone1")
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)
    }

    /** 0.0001 degree of latitude is about 11 m. */
    private fun feed(latitudeSteps: Int) {
        // Sets latitude to 50.0 + steps × 0.0001 at a fixed longitude and altitude, stamped with
        // wall-clock time; feed(3) gives 50.0003.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 50.0 + latitudeSteps * 0.0001
            longitude = 20.0
            altitude = 300.0
            accuracy = 5f
            time = System.currentTimeMillis()
        })
        // Idling the main looper delivers the simulated location to its listeners; the 50 ms sleep
        // then leaves time for work that delivery started elsewhere.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun locations(controller: RecordTrackController) = runBlocking { controller.getLocations().size }

    /**
     * Polls with idleUntil, then checks again. If the condition still fails, check throws
     * IllegalStateException whose message names what was awaited and the controller's current
     * recording state.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        idleUntil(condition)
        check(condition()) { "Timed out waiting for $what (state ${getKoin().get<RecordTrackController>().observeRecordingState.value})" }
    }

    @Test
    fun recordsATrackAndSendsItUnderItsName() {
        signInThroughStandIn("recorder", pro = false)
        // The server-side id of the signed-in account, used later to pick this user's track out of
        // RecordTrackEndpoints.
        val owner = StubServer.accounts.byLogin("recorder")!!.id
        val controller = getKoin().get<RecordTrackController>()
        // The home's map button opens the main map; the map's recording button shows its recording panel.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        // The map screen is built from the intent the home's button started.
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        map.findViewById<View>(pl.norririo.galmelia.userMap.R.id.recording_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = map.supportFragmentManager.findFragmentById(pl.norririo.galmelia.userMap.R.id.user_feature_nav)!!
        // single() fails unless the nav host holds exactly one fragment, and the cast fails unless
        // that fragment is the recording panel.
        var panel = navHost.childFragmentManager.fragments.single() as RecordingFragment

        // One recording button steps the controller from start to pause to resume, as the three
        // clicks below show. Each wait confirms the state before the next click.
        panel.viewBinding.recordingButton.performClick()
        waitFor("started") { controller.observeRecordingState.value is RecordingState.Started }
        (1..3).forEach(::feed)
        waitFor("3 locations, have ${locations(controller)}") { locations(controller) == 3 }
        panel.viewBinding.recordingButton.performClick()
        waitFor("paused") { controller.observeRecordingState.value is RecordingState.Paused }
        panel.viewBinding.recordingButton.performClick()
        waitFor("resumed") { controller.observeRecordingState.value is RecordingState.Resumed }
        assertEquals("Recording in progress", panel.requireView().findViewById<TextView>(R.id.info_text).text.toString())
        assertEquals("Pause", panel.requireView().findViewById<TextView>(R.id.info_text2).text.toString())
        // Close hides the panel; the recording goes on and the map's button brings the panel back.
        panel.viewBinding.closeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, navHost.childFragmentManager.fragments.any { it is RecordingFragment })
        assertEquals(true, controller.observeRecordingState.value is RecordingState.Resumed)
        map.findViewById<View>(pl.norririo.galmelia.userMap.R.id.recording_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The closed panel was removed from the nav host, so the panel shown again is looked up
        // anew.
        panel = navHost.childFragmentManager.fragments.single() as RecordingFragment
        (4..5).forEach(::feed)
        // Five stored positions: three from before the pause and two from after reopening the
        // panel.
        waitFor("5 locations") { locations(controller) == 5 }

        panel.viewBinding.stopButton.performClick()
        // Each nextStartedActivity call takes the next queued intent, so other started screens are
        // skipped until SaveTrackActivity. first throws NoSuchElementException if none was
        // started.
        val next = generateSequence { shadowOf(map).nextStartedActivity }.first { it.component?.className == SaveTrackActivity::class.java.name }
        val save = Robolectric.buildActivity(SaveTrackActivity::class.java, next).setup().get()
        // Saving with no name entered must put the name-required error on the name field.
        save.viewBinding.saveButton.performClick()
        idleUntil { save.viewBinding.trackNameLayout.error != null }
        assertEquals(app.getString(pl.norririo.galmelia.coreAndroid.R.string.name_required), save.viewBinding.trackNameLayout.error)

        assertEquals("Route name", save.viewBinding.trackNameLayout.hint.toString())
        // The activity type picker opens its list; a row picks the type.
        save.viewBinding.selectActivity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = save.typePicker.activityTypePickListList
        // The row position is the type's index in ActivityType.entries, so this expects the list
        // in enum declaration order; !! fails if that row has not been laid out.
        types.findViewHolderForAdapterPosition(ActivityType.entries.indexOf(ActivityType.MOUNTAIN_BIKE))!!.itemView.performClick()
        // Picking a row puts the type's text in the picker title and hides the list.
        idleUntil { save.typePicker.activityTypePickListTitle.text == app.getString(ActivityType.MOUNTAIN_BIKE.textRes) }
        assertEquals(View.GONE, types.visibility)
        save.viewBinding.trackName.setText("Morning walk")
        save.viewBinding.trackDescription.setText("Along the river")
        save.viewBinding.publicTrack.isChecked = true
        // Name, description and public flag are set before the second save; the assertions below
        // check that each one arrived on the server.
        save.viewBinding.saveButton.performClick()
        // The screen waits its animation delay on the main looper's clock.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); RecordTrackEndpoints.tracks().any { it.ownerId == owner && it.tripId != null } }
        // single fails if this account sent no track or more than one.
        val sent = RecordTrackEndpoints.tracks().single { it.ownerId == owner }
        assertEquals(5, sent.points.size)
        assertEquals(true, sent.isPublic)
        assertEquals(ActivityType.MOUNTAIN_BIKE.id, sent.activityId)
        assertEquals("Morning walk", TripsEndpoints.route(sent.tripId!!)?.name)
        idleUntil { save.isFinishing }
        assertEquals(true, save.isFinishing)
        // The sent route's detail opens, with the description it was sent with.
        val detail = shadowOf(save).nextStartedActivity
        assertEquals(TripDetailActivity::class.java.name, detail.component?.className)
        // The detail screen must open for the trip the server created for the track.
        assertEquals(sent.tripId, detail.extras!!.id)
        val description = Robolectric.buildActivity(TripDetailActivity::class.java, detail).setup().get()
            .findViewById<TextView>(pl.norririo.galmelia.trips.R.id.route_description)
        idleUntil { description.text.isNotEmpty() }
        // The description must be the last line of the shown text; the text itself is the failure
        // message.
        assertTrue(description.text.toString(), description.text.endsWith("\nAlong the river"))
    }

    @Test
    fun aPhotoTakenOnTheAddPlaceScreenIsCopiedToTheGalleryWhenTheSettingIsOn() {
        // Turns the gallery-copy setting on before AddPoiActivity is created.
        getKoin().get<ApplicationConfiguration>().savePhotoCopyInPhoneGallery = true
        // The screen receives its position as a LatLngAlt in the intent's extras.
        val extras = Bundle().putLatLng(LatLngAlt.create(50.0, 20.0, 300.0))
        val screen = Robolectric.buildActivity(AddPoiActivity::class.java, Intent(app, AddPoiActivity::class.java).putExtras(extras)).create().start().resume().get()
        screen.viewBinding.addWaypointPhoto.performClick()
        // The photo button starts an activity for a result; its intent is needed to route the
        // reply below.
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        // Answers as a camera would with a thumbnail: RESULT_OK with an 8×8 bitmap under the data
        // extra.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
        // Counts the inserts into MediaStore's external images collection recorded by the shadow
        // content resolver; exactly one means one gallery copy.
        val copies = { shadowOf(app.contentResolver).insertStatements.count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
        idleUntil { copies() == 1 }
        assertEquals(1, copies())
    }
}
