package pl.norririo.galmelia.trips

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import java.io.File
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.poiCategory.PoiCategory
import pl.norririo.galmelia.coreAndroid.scope.ApplicationScope
import pl.norririo.galmelia.recordTrack.saveTrack.SaveRouteController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.recordTrackDomain.sendTrack.SendRecordedRouteController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.RecordTrackApi
import pl.norririo.galmelia.recordTrackDomain.sendTrack.networking.SendTrackNetworking
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.RecordedRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.meters
import pl.solletia.StandInWithoutLocation
import pl.solletia.idleUntil
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import retrofit2.Retrofit
import stubs.server.RecordTrackEndpoints
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import com.google.android.material.R as MaterialR

/** A recorded trip kept on the phone: its detail sends it to the server when it was not sent, and saves its photos in the gallery. */
@RunWith(RobolectricTestRunner::class)
class RecordedRouteDetailTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    @Before
    fun phone() {
        // A phone has an ANDROID_ID (the app sends it as device_id); Robolectric's is null.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "phone1")
    }

    /**
     * A recorded trip as the save screen leaves it when its sending fails: the trip waits to be sent,
     * its route is saved on the phone (the save screen's SaveRouteController) as a recorded route.
     */
    private fun savedUnsentTrip(name: String, points: Int, photo: File? = null): RouteId {
        val database = getKoin().get<RecordingDatabase>()
        val trip = RecordedTrip(type = RecordedTripType.NotSend(isPublic = false), name = name, createDate = Date(), distance = 200.0.meters, totalDuration = 60.seconds)
        val places = listOfNotNull(photo?.let { RecordedPoi(tripId = RecordedRouteId(0), name = "View", description = "", photo = Photo.File(it.path), category = PoiCategory(1), position = LatLngAlt.create(50.0, 20.0)) })
        val track = (0 until points).map { TrackPoint(tripId = RecordedRouteId(0), position = LatLngAltAcc(50.0 + it * 0.001, 20.0, 300.0, 5.0.meters), timestamp = (it * 10).seconds) }
        val scope = getKoin().get<ApplicationScope>()
        val saved = scope.async {
            val id = RecordedRouteId(database.addRecordedRouteWithContent(trip, places, track))
            SaveRouteController(scope, database, getKoin().get(), getKoin().get()).saveRoute(id)!!
        }
        idleUntil { saved.isCompleted }
        return runBlocking { saved.await() }
    }

    /** The detail as a recorded route's list opens it: the phone's copy, read by its id. */
    private fun openDetail(routeId: RouteId): TripDetailActivity {
        val extras = Bundle().putDetailProvider(RecordedRouteDetailProvider()).putId(routeId.rawValue)
        return Robolectric.buildActivity(TripDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), TripDetailActivity::class.java).putExtras(extras)).setup().get()
    }

    /** The message shown at the bottom; the clock moves on in [runUntil], so an earlier test's message gives way. */
    private fun snackbar(detail: TripDetailActivity) = detail.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    @Test
    fun aRecordedTripWhoseSendingFailedIsSentFromItsDetail() {
        val login = "sender${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        val owner = StubServer.accounts.byLogin(login)!!.id
        val detail = openDetail(savedUnsentTrip("Evening ride", points = 3))
        val send = detail.findViewById<TextView>(R.id.send_to_galmelia)
        idleUntil { send.isShown }
        // The recording user's account has no name: the login stands for it.
        assertEquals("Added by $login", detail.findViewById<TextView>(R.id.added_by).text.toString())

        send.performClick()
        runUntil { snackbar(detail) == "The route has been sent" }

        val sent = RecordTrackEndpoints.tracks().single { it.ownerId == owner }
        assertEquals(3, sent.points.size)
        assertTrue(sent.isPublic)
        assertEquals("Evening ride", TripsEndpoints.route(sent.tripId!!)?.name)
        // Sent, the trip has nothing more to send.
        assertFalse(detail.findViewById<View>(R.id.layout_send_to_galmelia).isShown)
    }

    @Test
    fun aSendingTheServerRefusesCanBeTriedAgain() {
        signInThroughStandIn("refusedsender${System.nanoTime()}", pro = false)
        // One position: the server refuses a track that short.
        val detail = openDetail(savedUnsentTrip("Short walk", points = 1))
        val send = detail.findViewById<TextView>(R.id.send_to_galmelia)
        idleUntil { send.isShown }

        send.performClick()
        runUntil { snackbar(detail) == "The route could not be sent" }

        assertEquals("The route could not be sent", snackbar(detail))
        assertTrue(send.isShown)
        assertEquals("Try again", send.text.toString())
    }

    @Test
    fun aTripSentAgainAfterItsCommitFailedKeepsItsPlaceOnce() {
        val login = "resender${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
        val owner = StubServer.accounts.byLogin(login)!!.id
        savedUnsentTrip("Lake walk", points = 2, photo = File(RuntimeEnvironment.getApplication().filesDir, "lake.jpg").apply { writeBytes(byteArrayOf(1)) })
        val id = runBlocking { getKoin().get<RecordingDatabase>().getRecordedRoutes() }.single { it.trip.name == "Lake walk" }.trip.id
        // The first commit is lost on the way, after the track and its place were added.
        val api = getKoin().get<Retrofit>().create(RecordTrackApi::class.java)
        var commits = 0
        val failingOnce = object : RecordTrackApi by api {
            override fun commitTrack(requestMap: Map<String, RequestBody>) = if (commits++ == 0) error("connection lost") else api.commitTrack(requestMap)
        }
        val controller = SendRecordedRouteController(getKoin().get<ApplicationScope>(), RuntimeEnvironment.getApplication(), getKoin().get(),
            SendTrackNetworking(failingOnce, getKoin().get()), getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get(), getKoin().get())

        controller.synchronizeTrip(id)
        controller.synchronizeTrip(id)
        idleUntil { RecordTrackEndpoints.tracks().any { it.ownerId == owner && it.tripId != null } }

        assertEquals(2, commits)
        assertEquals(1, RecordTrackEndpoints.tracks().single { it.ownerId == owner }.waypoints.size)
    }

    @Test
    fun theRecordedTripsPhotosAreSavedInTheGallery() {
        val photo = File(RuntimeEnvironment.getApplication().filesDir, "view.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The phone's media store (TripDetailTest's Downloads: every file added to it is written to one file).
        Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        val detail = openDetail(savedUnsentTrip("Photo walk", points = 2, photo = photo))
        val export = detail.findViewById<View>(R.id.layout_export_photos)
        idleUntil { export.isShown }
        // Signed out, the trip cannot be sent.
        assertFalse(detail.findViewById<View>(R.id.layout_send_to_galmelia).isShown)

        export.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "Photo saved in the gallery" }

        assertArrayEquals(byteArrayOf(1, 2, 3, 4), Downloads.file.readBytes())
    }
}
