/*
 * Drives the trip detail screen under Robolectric. Most tests publish a route through
 * TripsEndpoints, open the home activity, click that route's row in the home trip list and build
 * TripDetailActivity from the intent the click started. They then use likes, saving to the phone,
 * the GPX download, map and stats, sharing, navigation, My Map, editing, removal and contests.
 * Each is checked both on the views and on the state behind them: StubServer's endpoints or
 * repositories taken from Koin's GlobalContext. Robolectric does not launch started activities by
 * itself, so each next screen is built from shadowOf(previous).nextStartedActivity. Results arrive
 * asynchronously, so waits poll a condition with idleUntil or runUntil.
 */
package pl.norririo.galmelia.trips

import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.GridLayout
import com.mapbox.geojson.LineString
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.annotations
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationEndLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.CommunityRouteId as SharedRouteId
import pl.norririo.galmelia.trips.editRoute.EditRouteActivity
import pl.norririo.galmelia.trips.editRoute.addWaypoint.AddWaypointActivity
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.library.latLngAlt.LatLngAlt
import stubs.server.RecordTrackEndpoints
import pl.norririo.galmelia.coreAndroid.R as CoreR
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
import android.widget.ImageView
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

    /**
     * Creates the account only when the login is unknown, so a login already created earlier is
     * reused; then it signs in through SignInActivity's form and waits until the activity
     * finishes.
     */
    private fun signIn(login: String) {
        if (StubServer.accounts.byLogin(login) == null) StubServer.accounts.create(login, "$login@mail.example", "secret1", newsletter = false)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.user_login).setText(login)
        signIn.findViewById<EditText>(pl.norririo.galmelia.userAccount.R.id.password).setText("secret1")
        signIn.findViewById<View>(pl.norririo.galmelia.userAccount.R.id.login_button).performClick()
        idleUntil { signIn.isFinishing }
    }

    /**
     * Returns the detail screen of the home list row whose title equals name; the caller's name
     * must be unique so exactly that row is clicked.
     */
    private fun openFromTheHome(name: String): TripDetailActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.home_trip_list)
        // A lambda, so each poll re-reads the list; only rows currently attached to the
        // RecyclerView are searched, which are filled in asynchronously.
        val row = { (0 until list.childCount).map(list::getChildAt).find { it.findViewById<TextView>(R.id.route_title).text == name } }
        idleUntil { row() != null }
        row()!!.performClick()
        // The detail is built from the intent the row click started, so it receives whatever
        // extras the home list put there.
        return Robolectric.buildActivity(TripDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    @Test
    fun aTripOpensFromTheHomeListAndALikeCountsOnce() {
        // Liking needs a signed-in user; "liker" is created on first use.
        signIn("liker")
        // nanoTime makes the name unique, so the row is told apart from routes other tests
        // published.
        val name = "Lake loop ${System.nanoTime()}"
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.1, longitude = 19.5, distanceKm = 8.0, durationSeconds = 3600, city = "Ojców")

        val detail = openFromTheHome(name)
        val likes = detail.findViewById<TextView>(R.id.likes_count)
        // Waits for both the name and the zero count, so the later "1" cannot be an old value
        // still loading.
        idleUntil { detail.findViewById<TextView>(R.id.trip_name).text == name && likes.text == "0" }
        assertEquals(name, detail.findViewById<TextView>(R.id.trip_name).text)
        // The description joins the city and the distance with " · ", e.g. "Ojców" and 8.0 give
        // "Ojców · 8.0 km".
        assertEquals("Ojców · 8.0 km", detail.findViewById<TextView>(R.id.route_description).text)

        detail.findViewById<View>(R.id.recommend_button).performClick()
        idleUntil { likes.text == "1" }
        // A second like of the same route (e.g. from another screen) is the same vote.
        val likesRepository = GlobalContext.get().get<LikesRepository>()
        // Likes the same route again through the repository on the main scope, outside the screen,
        // with the id the server gave the route.
        val secondLike = MainScope().async { likesRepository.likeRoute(CommunityRouteId(route.id)) }
        idleUntil { secondLike.isCompleted }
        // Idles the main looper ten times with short sleeps so any work started by the second like
        // can post back before the count is read.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals("1", likes.text)
        // The server-side status is read too, so the view staying at "1" is not just a stale
        // label.
        assertEquals(1, runBlocking { likesRepository.getStatusForRoute(CommunityRouteId(route.id)) }.get()!!.likeCount)
        assertEquals(true, detail.findViewById<View>(R.id.recommend_button).isSelected)
    }

    @Test
    fun aTripSavedFromItsDetailIsAmongTheSavedTrips() {
        val name = "Valley walk ${System.nanoTime()}"
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.2, longitude = 19.6, distanceKm = 5.0, durationSeconds = 1800)

        val detail = openFromTheHome(name)
        val save = detail.findViewById<TextView>(R.id.save_to_phone_text)
        // "Save to phone" is the label of a route not yet on the phone; waiting for it means the
        // saved state has loaded.
        idleUntil { save.text == "Save to phone" }
        val savedRoutes = GlobalContext.get().get<SavedRoutesRepository>()
        // Reads the first emission of the saved-routes flow and keeps only this test's name, so
        // routes saved by other tests do not count.
        val savedNames = { runBlocking { savedRoutes.observeSavedToPhoneRoutes().first() }.map { it.name }.filter { it == name } }
        detail.findViewById<View>(R.id.layout_save_route).performClick()
        runUntil { save.text == "Remove from phone" }
        assertEquals(listOf(name), savedNames())
        // The shown route turns into the saved one (its id on the phone) just after the button changes.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }

        // The server's later change reaches the saved copy (found by its slug), which stays a saved route.
        val saved = { runBlocking { savedRoutes.observeSavedToPhoneRoutes().first() }.single { it.name == name } }
        // Changes the route on the server after it was saved, so the next load must bring the new
        // activity.
        TripsEndpoints.route(route.id)!!.activityId = ActivityType.BIKE.id
        // Loads the detail by the saved copy's slug through GalmeliaRouteDetailProvider directly,
        // with the detail activity as context.
        val detailRoute = runBlocking { GalmeliaRouteDetailProvider().getByBundle(detail, Bundle().putSlug(saved().slug)) }.routeWithPoints.route
        assertEquals(ActivityType.BIKE, detailRoute.activityType)
        // The loaded route stays of type SavedFromGalmelia, and the next line checks that the
        // saved list itself picked up BIKE.
        assertTrue(detailRoute.routeType is RouteType.SavedFromGalmelia)
        assertEquals(ActivityType.BIKE, saved().activityType)

        // A second tap takes it off the phone again.
        detail.findViewById<View>(R.id.layout_save_route).performClick()
        runUntil { save.text == "Save to phone" }
        // After the second tap no saved route of this name is left.
        assertEquals(emptyList<String>(), savedNames())
    }

    @Test
    fun aTripsGpxDownloadHoldsItsTrack() {
        val name = "Ridge track ${System.nanoTime()}"
        // Each point is latitude, longitude and elevation, in the order the download must repeat.
        val track = listOf(listOf(50.3, 19.7, 400.0), listOf(50.31, 19.71, 420.0), listOf(50.32, 19.72, 450.0))
        TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.3, longitude = 19.7, distanceKm = 2.0, durationSeconds = 1200, track = track)

        val detail = openFromTheHome(name)
        idleUntil { detail.findViewById<TextView>(R.id.trip_name).text == name }
        // The phone's Downloads: Robolectric's media provider refuses MIME types its empty MIME map lacks.
        Robolectric.setupContentProvider(Downloads::class.java, MediaStore.AUTHORITY)
        detail.findViewById<View>(R.id.download_gpx_layout).performClick()
        // Waits for the closing tag so the whole document has been written before it is parsed.
        idleUntil { Downloads.file.readText().contains("</gpx>") }

        // Matches only trkpt elements written exactly as lat, lon and then an ele child, and turns
        // each match's three groups into doubles in file order.
        val points = Regex("""<trkpt lat="([-0-9.]+)" lon="([-0-9.]+)"><ele>([-0-9.]+)</ele>""").findAll(Downloads.file.readText())
            .map { point -> point.groupValues.drop(1).map(String::toDouble) }.toList()
        // The downloaded points must equal the published track value for value, e.g. 50.3, 19.7,
        // 400.0 first.
        assertEquals(track, points)
    }

    /** A route's map line as (latitude, longitude) pairs, per line drawn on [map]. */
    private fun lines(map: MapView) = map.annotations.managers.flatMap { it.annotations }
        .mapNotNull { (it.geometry as? LineString)?.coordinates()?.map { point -> point.latitude() to point.longitude() } }

    /**
     * Collects the text of every TextView below view, depth first in child order; other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTripsDetailShowsItsTrackStatsAndActionsAndSharesItsLink() {
        val name = "Crest path ${System.nanoTime()}"
        val track = listOf(listOf(50.4, 19.8, 400.0), listOf(50.41, 19.81, 420.0), listOf(50.42, 19.83, 450.0))
        TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.4, longitude = 19.8, distanceKm = 2.5, durationSeconds = 1200, track = track)

        val detail = openFromTheHome(name)
        // The map view is taken as the container's first child.
        val map = detail.findViewById<ViewGroup>(R.id.user_map_fragment_container).getChildAt(0) as MapView
        idleUntil { lines(map).isNotEmpty() }
        // Exactly one line is drawn, and it has the track's latitude and longitude pairs in order.
        assertEquals(listOf(track.map { it[0] to it[1] }), lines(map))
        val stats = texts(detail.findViewById(R.id.route_detail_stats_view))
        // 1200 seconds is 20 minutes, shown as "00:20"; the whole text list is the failure message
        // so a mismatch shows what was rendered.
        assertTrue(stats.toString(), "Length of the route: 2.5 km" in stats && "Total time: 00:20" in stats)
        // Another's trip: no editing or removal.
        assertFalse(detail.findViewById<View>(R.id.edit_route_layout).isShown)
        assertFalse(detail.findViewById<View>(R.id.delete_route_layout).isShown)

        detail.findViewById<View>(R.id.share_route_view).performClick()
        val shared = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The link ends with the name in lowercase with spaces turned into hyphens, e.g. "Crest
        // path 42" becomes "crest-path-42".
        assertEquals("http://www.routeshare.example/trasa/${name.lowercase().replace(' ', '-')}", shared.getStringExtra(Intent.EXTRA_TEXT))
        // Navigating starts at the route's beginning: the main map plans the way there.
        detail.findViewById<View>(R.id.navigate_by_galmelia_view).performClick()
        val navigate = shadowOf(detail).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, navigate.component?.className)
        // The navigation end is the published start 50.4, 19.8, which is also the track's first
        // point.
        assertEquals(50.4 to 19.8, navigate.extras!!.getNavigationEndLatLng()!!.let { it.latitude to it.longitude })
    }

    @Test
    fun addToMyMapPutsTheRouteOnMyMapInThePickedStyle() {
        val name = "Gorge loop ${System.nanoTime()}"
        val route = TripsEndpoints.publish(ownerId = 1, name = name, activityId = 1, latitude = 50.5, longitude = 19.9, distanceKm = 4.0, durationSeconds = 2400)
        val detail = openFromTheHome(name)
        idleUntil { detail.findViewById<TextView>(R.id.trip_name).text == name }

        detail.findViewById<View>(R.id.add_to_my_map).performClick()
        // The style dialog is a fragment tagged "COLOR_DIALOG"; its view exists only once it has
        // been shown.
        idleUntil { detail.supportFragmentManager.findFragmentByTag("COLOR_DIALOG")?.view != null }
        val dialog = detail.supportFragmentManager.findFragmentByTag("COLOR_DIALOG")!!
        dialog.requireView().findViewById<View>(R.id.line_dashed).performClick()
        // Clicks the second cell of the color grid; the color itself is not checked.
        dialog.requireView().findViewById<GridLayout>(R.id.grid_layout).getChildAt(1).performClick()
        // Reads the current My Map from MyMapRepository and looks up this route's preferences,
        // with the id widened to Long for the shared id type.
        val onMyMap = { runBlocking { GlobalContext.get().get<MyMapRepository>().getCurrent() }.getConnectedCommunityRoutePreferences(SharedRouteId(route.id.toLong())) }
        val added = detail.getString(CoreR.string.msg_route_added_to_my_map)
        // Waits for both the toast and the style marker, since either may appear first.
        idleUntil { ShadowToast.getTextOfLatestToast() == added && detail.findViewById<View>(R.id.added_to_map_style).isShown }

        assertEquals(RouteOnMapTraceType.Dashed, onMyMap()!!.traceType)
        assertEquals(added, ShadowToast.getTextOfLatestToast())
        assertTrue(detail.findViewById<View>(R.id.added_to_map_style).isShown)
    }

    @Test
    fun theOwnerEditsTheTripFromItsDetailAndAddsAPlace() {
        // A login unique to this run, so the route's owner is a fresh account.
        val login = "owner${System.nanoTime()}"
        signIn(login)
        val name = "Own ridge ${System.nanoTime()}"
        val trip = TripsEndpoints.publish(ownerId = StubServer.accounts.byLogin(login)!!.id, name = name, activityId = 1, latitude = 50.6, longitude = 19.4, distanceKm = 6.0, durationSeconds = 3000)
        val detail = openFromTheHome(name)
        val edit = detail.findViewById<View>(R.id.edit_route_layout)
        // Editing is shown only once the signed-in user is known to own the route.
        idleUntil { edit.isShown }

        edit.performClick()
        val editScreen = Robolectric.buildActivity(EditRouteActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        idleUntil { editScreen.findViewById<TextView>(R.id.edit_route_name).text.toString() == name }
        editScreen.findViewById<View>(R.id.add_the_place_button).performClick()
        // The add-place screen is built from the intent the edit screen started.
        val addPlace = Robolectric.buildActivity(AddWaypointActivity::class.java, shadowOf(editScreen).nextStartedActivity).setup().get()
        addPlace.findViewById<TextView>(R.id.waypoint_name).text = "Shelter"
        addPlace.findViewById<View>(R.id.set_position_button).performClick()
        val picked = Intent().putExtras(Bundle().putLatLng(LatLngAlt.create(50.61, 19.41)))
        // Answers the position picker that set_position_button started for a result, returning
        // RESULT_OK with the picked 50.61, 19.41.
        shadowOf(addPlace).receiveResult(shadowOf(addPlace).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // The position text fills only after the returned position has been handled, so saving
        // before this would lack a position.
        idleUntil { addPlace.findViewById<TextView>(R.id.position_on_map).text.isNotEmpty() }
        addPlace.findViewById<View>(R.id.add_waypoint_save_waypoint).performClick()
        idleUntil { addPlace.isFinishing }

        // The new place reached the server's waypoints of this trip.
        assertEquals(listOf("Shelter"), RecordTrackEndpoints.tripWaypoints(trip.id).map { it.name })
    }

    @Test
    fun theOwnerRemovesASavedTripFromTheServerAndThePhone() {
        val login = "remover${System.nanoTime()}"
        signIn(login)
        val name = "Own valley ${System.nanoTime()}"
        val trip = TripsEndpoints.publish(ownerId = StubServer.accounts.byLogin(login)!!.id, name = name, activityId = 1, latitude = 50.7, longitude = 19.3, distanceKm = 3.0, durationSeconds = 1500)
        val detail = openFromTheHome(name)
        val save = detail.findViewById<TextView>(R.id.save_to_phone_text)
        idleUntil { save.text == "Save to phone" }
        // Saves the route first so that removal has a phone copy to deal with.
        detail.findViewById<View>(R.id.layout_save_route).performClick()
        runUntil { save.text == "Remove from phone" }
        val savedRoutes = GlobalContext.get().get<SavedRoutesRepository>()
        val savedNames = { runBlocking { savedRoutes.observeSavedToPhoneRoutes().first() }.map { it.name }.filter { it == name } }
        assertEquals(listOf(name), savedNames())

        detail.findViewById<View>(R.id.delete_route_layout).performClick()
        // The first dialog warns before removal from the server.
        answer(detail, "remove_route_warning", R.id.remove)
        // Gone from the server, the phone's copy is asked about.
        answer(detail, "remove_route", R.id.remove)
        // The detail finishes only after both dialogs are answered.
        idleUntil { detail.isFinishing }

        assertTrue(detail.isFinishing)
        assertNull(TripsEndpoints.route(trip.id))
        // Removal also took the saved copy off the phone.
        assertEquals(emptyList<String>(), savedNames())
    }

    @Test
    fun aRemovalTheServerRefusesLeavesTheDetailOpen() {
        val login = "refused${System.nanoTime()}"
        signIn(login)
        val name = "Own lake ${System.nanoTime()}"
        val trip = TripsEndpoints.publish(ownerId = StubServer.accounts.byLogin(login)!!.id, name = name, activityId = 1, latitude = 50.8, longitude = 19.2, distanceKm = 2.0, durationSeconds = 900)
        val detail = openFromTheHome(name)
        val delete = detail.findViewById<View>(R.id.delete_route_layout)
        idleUntil { delete.isShown }
        // The route is removed on the server before delete is tapped, so the server-side removal
        // fails.
        TripsEndpoints.remove(trip.id)

        delete.performClick()
        answer(detail, "remove_route_warning", R.id.remove)
        // The error text comes from the translations library's strings.
        val error = detail.getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
        idleUntil { ShadowToast.getTextOfLatestToast() == error }

        assertEquals(error, ShadowToast.getTextOfLatestToast())
        assertFalse(detail.isFinishing)
        // After the failure the delete button stays enabled, so the user can try again.
        assertTrue(delete.isEnabled)
    }

    @Test
    fun anOwnTripsDetailShowsAnOpenContestWithItsPhoto() {
        val login = "entrant${System.nanoTime()}"
        signIn(login)
        val name = "Own meadow ${System.nanoTime()}"
        TripsEndpoints.publish(ownerId = StubServer.accounts.byLogin(login)!!.id, name = name, activityId = 1, latitude = 50.9, longitude = 19.1, distanceKm = 4.0, durationSeconds = 1200)
        // Opens a contest with a unique title so the row can be found by it.
        val contest = TripsEndpoints.openContest("Spring ${System.nanoTime()}")
        val detail = openFromTheHome(name)
        val rows = detail.findViewById<ViewGroup>(R.id.contest_layout)
        // Finds the contest row by its title and returns its photo view, or null while the rows
        // are not built yet.
        val photo = { (0 until rows.childCount).map(rows::getChildAt).find { it.findViewById<TextView>(R.id.contest_title).text == contest.title }?.findViewById<ImageView>(R.id.contest_photo) }
        idleUntil { photo()?.drawable != null }
        // A positive intrinsic width means a real image was loaded, not just an empty drawable.
        assertTrue(photo()!!.isShown && photo()!!.drawable.intrinsicWidth > 0)
    }

    /**
     * Waits until the dialog fragment with dialogTag has a view, then clicks the view with id
     * button inside it.
     */
    private fun answer(detail: TripDetailActivity, dialogTag: String, button: Int) {
        idleUntil { detail.supportFragmentManager.findFragmentByTag(dialogTag)?.view != null }
        detail.supportFragmentManager.findFragmentByTag(dialogTag)!!.requireView().findViewById<View>(button).performClick()
    }
}

/** The phone's Downloads collection: every file added to it is written to [file]. */
class Downloads : ContentProvider() {
    override fun onCreate() = true
    /**
     * Empties the file on each insert and returns the collection Uri with "1" appended, so every
     * download starts from an empty file.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "1").also { file.writeText("") }
    /**
     * Opens the one shared file whatever uri is asked for, with the mode string parsed by
     * ParcelFileDescriptor.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    /**
     * Reports one row changed for any update and stores nothing.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
    /**
     * Returns no cursor for any query.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun getType(uri: Uri) = null

    companion object {
        /**
         * Created once when the class is first used, in the system temp directory, and shared by
         * every instance and test in the process.
         */
        val file: File = File.createTempFile("download", ".gpx")
    }
}
