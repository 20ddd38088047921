package pl.norririo.galmelia.trips

import org.junit.Rule
import pl.solletia.StandInWithoutLocation
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.michaelbull.result.get
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.coreAndroid.extensions.putSlug
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.trips.detail.detailDescriptionProvider.GalmeliaRouteDetailProvider
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.signIn.SignInActivity
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.solletia.MainActivity
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import pl.solletia.idleUntil
import pl.solletia.runUntil

@RunWith(RobolectricTestRunner::class)
class TripDetailTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    private fun signIn(login: String) {
        if (StubServer.accounts.byLogin(login) == null) StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.user_login).setText(login)
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.password).setText("secret1")
        signIn.findViewById<View>(pl.norririo.galmelia.userAccount.R.id.login_button).performClick()
        idleUntil { signIn.isFinishing }
    }

    private fun openFromTheHome(name: String): TripDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.home_trip_list)
        val row = { (0 until list.childCount).map(list::getChildAt).find { it.findViewById<TextView>(R.id.route_title).text == name } }
        idleUntil { row() != null }
        row()!!.performClick()
        return Robolectric.buildActivity(TripDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun aTripOpensFromTheHomeListAndALikeCountsOnce() {
        signIn("liker")
        val name = "Lake loop ${System.nanoTime()}"
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.1, longitude = 19.5, distanceKm = 8.0, durationSeconds = 3600, city = "Ojców")

        val detail = openFromTheHome(name)
        val likes = detail.findViewById<TextView>(R.id.likes_count)
        idleUntil { detail.findViewById<TextView>(R.id.trip_name).text == name && likes.text == "0" }
        assertEquals(name, detail.findViewById<TextView>(R.id.trip_name).text)
        assertEquals("Ojców · 8.0 km", detail.findViewById<TextView>(R.id.route_description).text)

        detail.findViewById<View>(R.id.recommend_button).performClick()
        idleUntil { likes.text == "1" }
        // A second like of the same route (e.g. from another screen) is the same vote.
        val likesRepository = GlobalContext.get().get<LikesRepository>()
        val secondLike = MainScope().async { likesRepository.likeRoute(CommunityRouteId(route.id)) }
        idleUntil { secondLike.isCompleted }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals("1", likes.text)
        assertEquals(1, runBlocking { likesRepository.getStatusForRoute(CommunityRouteId(route.id)) }.get()!!.likeCount)
        assertEquals(true, detail.findViewById<View>(R.id.recommend_button).isSelected)
    }

    @Test
    fun aTripSavedFromItsDetailIsAmongTheSavedTrips() {
        val name = "Valley walk ${System.nanoTime()}"
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.2, longitude = 19.6, distanceKm = 5.0, durationSeconds = 1800)

        val detail = openFromTheHome(name)
        val save = detail.findViewById<TextView>(R.id.save_to_phone_text)
        idleUntil { save.text == "Save to phone" }
        val savedRoutes = GlobalContext.get().get<SavedRoutesRepository>()
        val savedNames = { runBlocking { savedRoutes.observeSavedToPhoneRoutes().first() }.map { it.name }.filter { it == name } }
        detail.findViewById<View>(R.id.layout_save_route).performClick()
        runUntil { save.text == "Remove from phone" }
        assertEquals(listOf(name), savedNames())
        // The shown route turns into the saved one (its id on the phone) just after the button changes.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }

        // The server's later change reaches the saved copy (found by its slug), which stays a saved route.
        val saved = { runBlocking { savedRoutes.observeSavedToPhoneRoutes().first() }.single { it.name == name } }
        TripsEndpoints.route(route.id)!!.activityId = ActivityType.BIKE.id
        val detailRoute = runBlocking { GalmeliaRouteDetailProvider().getByBundle(detail, Bundle().putSlug(saved().slug)) }.routeWithPoints.route
        assertEquals(ActivityType.BIKE, detailRoute.activityType)
        assertTrue(detailRoute.routeType is RouteType.SavedFromGalmelia)
        assertEquals(ActivityType.BIKE, saved().activityType)

        // A second tap takes it off the phone again.
        detail.findViewById<View>(R.id.layout_save_route).performClick()
        runUntil { save.text == "Save to phone" }
        assertEquals(emptyList<String>(), savedNames())
    }

    @Test
    fun aTripsGpxDownloadHoldsItsTrack() {
        val name = "Ridge track ${System.nanoTime()}"
        val track = listOf(listOf(50.3, 19.7, 400.0), listOf(50.31, 19.71, 420.0), listOf(50.32, 19.72, 450.0))
        TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.3, longitude = 19.7, distanceKm = 2.0, durationSeconds = 1200, track = track)

        val detail = openFromTheHome(name)
        idleUntil { detail.findViewById<TextView>(R.id.trip_name).text == name }
        // The phone's Downloads: Robolectric's media provider refuses MIME types its empty MIME map lacks.
        Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        detail.findViewById<View>(R.id.download_gpx_layout).performClick()
        idleUntil { Downloads.file.readText().contains("</gpx>") }

        val points = Regex("""<trkpt lat="([-0-9.]+)" lon="([-0-9.]+)"><ele>([-0-9.]+)</ele>""").findAll(Downloads.file.readText())
            .map { point -> point.groupValues.drop(1).map(String::toDouble) }.toList()
        assertEquals(track, points)
    }
}

/** The phone's Downloads collection: every file added to it is written to [file]. */
class Downloads : ContentProvider() {
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1").also { file.writeText("") }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun getType(uri: Uri) = null

    companion object {
        val file: File = File.createTempFile("download", ".gpx")
    }
}
