package pl.norririo.galmelia.userMap

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.R as MaterialR
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.russhwolf.settings.SharedPreferencesSettings
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.galmelia.coreAndroid.R as CoreR
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.map.longClick.cloud.LongClickCloud
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.recordTrack.addPoi.AddPoiActivity
import pl.norririo.galmelia.recordTrack.recording.RecordingFragment
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.databinding.CloudMyUserPointBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel
import pl.norririo.galmelia.userMap.search.map.RouteSearchMapViewModel
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.MapPointCloud
import pl.norririo.galmelia.userMap.userFeature.map.PointsMapCloud
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel
import pl.norririo.library.navigationViewLibrary.service.NavigationService
import pl.norririo.mapEngine.engine.MapEngine
import pl.solletia.LocationManagerPositions
import pl.solletia.LocationManagerStrategy
import pl.solletia.MainActivity
import pl.solletia.clickableWith
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import pl.solletia.tap
import pl.solletia.texts
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin
import stubs.server.StubServer
import stubs.server.TripsEndpoints
import pl.norririo.library.findRoutePanelUiLibrary.R as PanelR

/**
 * The main map from the program's start (jobs 2, 3 and 7): its controls and search hints on the
 * screen, a picked place's nearby search, its buttons, its ad panel's category search whose trip's
 * "Navigate" plans the way there, the drawer's planner, and a route planned from a long press that
 * is drawn, navigated along until closed, and saved. Saves target/map.png, hints.png, results.png, planner.png,
 * planner-trip.png, planner-drawer.png, navigation.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class MainMapTest {

    private val app = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun simulatePosition(latitude: Double, longitude: Double) =
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; speed = 1.4f; time = System.currentTimeMillis()
        })

    /** The home's control [control] (its map button, or the drawer's Planner) opens the main map. */
    private fun startMapFromHome(control: Int): UserMapFeatureActivity {
        StubServer.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        CoroutineLocationSettings.strategy = LocationManagerStrategy(locationManager)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(control).performClick()
        return Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** Home → "Map", the phone at (49.2, 20.0); returns once the map follows it and shows its buttons. */
    private fun openMapFromHome(): UserMapFeatureActivity {
        val screen = startMapFromHome(pl.solletia.R.id.home_map_button)
        simulatePosition(49.2, 20.0)
        var engine: MapEngine<*>? = null
        screen.map().mapboxView.postOnMap { engine = it }
        runUntil { engine?.cameraPosition?.latitude?.let { Math.abs(it - 49.2) < 1e-3 } == true && screen.findViewById<View>(R.id.navigate_button).isShown }
        return screen
    }

    /**
     * Compose's UI dispatcher is one a JVM: a test that ends with its callback still queued leaves it stuck (Robolectric drops
     * the queue), and the next tests' Compose views never recompose. Each test runs the queue out.
     */
    @After
    fun runOutTheMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    private fun UserMapFeatureActivity.map() = supportFragmentManager.findFragmentById(R.id.user_map_fragment_container) as UserMapFragment

    private fun UserMapFeatureActivity.destination() =
        (supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController.currentDestination?.id

    /** The view is shown, whole, on the screen. */
    private fun Activity.assertOnScreen(view: View) {
        val rect = Rect()
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName else resources.getResourceEntryName(view.id)
        assertTrue("$name shown", view.isShown && view.getGlobalVisibleRect(rect))
        assertEquals("$name whole on the screen", view.width * view.height, rect.width() * rect.height())
    }

    private fun Activity.screenshot(name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val root = window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun View.touch(action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    private fun View.findEditText(): EditText? = when (this) {
        is EditText -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findEditText() }
        else -> null
    }

    /** The intent of the last screen [screen] this one started. */
    private fun org.robolectric.shadows.ShadowActivity.started(screen: Class<out Activity>) =
        generateSequence { nextStartedActivity }.last { it.component?.className == screen.name }

    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun View.tap(x: Float, y: Float) {
        touch(MotionEvent.ACTION_DOWN, x, y)
        touch(MotionEvent.ACTION_UP, x, y)
    }

    private fun UserMapFeatureActivity.label(id: Int) =
        findViewById<View?>(id)?.findViewById<TextView>(PanelR.id.label_text_view)?.text?.toString().orEmpty()

    /** The planner's field [label] gets the place [name] searched for by name. */
    private fun UserMapFeatureActivity.pickInPlanner(label: Int, name: String) {
        findViewById<View>(label).findViewById<View>(PanelR.id.label_text_view).performClick()
        val search = findViewById<ViewGroup>(PanelR.id.global_search)
        runUntil { search.isShown }
        search.findEditText()!!.setText(name)
        val results = search.findViewById<RecyclerView>(pl.norririo.library.globalSearchUiLibrary.R.id.global_search_result_list)
        val place = { results.rows().firstOrNull { it.findViewById<TextView>(PanelR.id.row_search_result_name)?.text == name } }
        runUntil { place() != null }
        place()!!.performClick()
        runUntil { label(label) == name }
    }

    /** The found route's panel: one clickable type icon (the type picker) for each route type found. */
    private fun UserMapFeatureActivity.typeIcons(): List<SemanticsNode> {
        val compose = findViewById<View>(R.id.layout_navigation_bottom_sheet).findViewById<ViewGroup>(R.id.compose_view).getChildAt(0) as? ViewRootForTest
            ?: return emptyList()
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return compose.semanticsOwner.unmergedRootSemanticsNode.all()
            .filter { SemanticsActions.OnClick in it.config && SemanticsProperties.ContentDescription !in it.config }
    }

    /** The planner found a route: its panel is on the screen with its type picker, and the search bar is away. */
    private fun UserMapFeatureActivity.assertFoundRouteWithItsTypePicker() {
        val found = getViewModel<FindRouteBottomPanelViewModel>().viewState
        val navigate = findViewById<View>(R.id.navigation_panel_navigate)
        runUntil { navigate.isShown && found.value.foundRoutes.isNotEmpty() && typeIcons().size == found.value.foundRoutes.size }
        assertOnScreen(navigate)
        assertTrue(found.value.foundRoutes.isNotEmpty())
        assertEquals(found.value.foundRoutes.size, typeIcons().size)
        assertFalse(viewBinding.routeSearchView.isShown)
    }

    @Test
    fun theMapsControlsAndItsSearchHintsShowAndAPickedPlacesSearchNearbyListsTheRoutesWithinItsRadius() {
        val n = System.nanoTime()
        TripsEndpoints.publish(1, "Morskie Oko shore $n", 1, 49.199, 20.07, 3.0, 3_600)
        TripsEndpoints.publish(1, "Morskie Oko from the valley $n", 1, 49.23, 20.07, 9.0, 10_800)
        val screen = openMapFromHome()
        screen.screenshot("map")
        val controls = listOf(R.id.user_map_tile_button, R.id.elevation_button, R.id.user_map_location_button, R.id.navigate_button, R.id.recording_button, R.id.my_map_button)
            .map { screen.findViewById<View>(it) }
        controls.forEach { screen.assertOnScreen(it) }
        // None lies over another, nor under the ad panel's chips.
        val rects = (controls + screen.findViewById<View>(R.id.category_chips)).map { view -> Rect().also { view.getGlobalVisibleRect(it) } }
        rects.forEachIndexed { i, a -> rects.drop(i + 1).forEach { b -> assertFalse("$a overlaps $b", Rect.intersects(a, b)) } }

        val search = screen.viewBinding.routeSearchView.editText
        search.requestFocus()
        search.setText("morskie oko")
        val list = { screen.findViewById<RecyclerView?>(pl.norririo.galmelia.search.R.id.search_hint_list_list) }
        runUntil { (list()?.childCount ?: 0) == 2 }
        assertEquals(2, list()!!.childCount)
        list()!!.rows().forEach { screen.assertOnScreen(it) }
        screen.screenshot("hints")
        assertEquals("Morskie Oko", list()!!.getChildAt(0).findViewById<TextView>(pl.norririo.galmelia.search.R.id.row_hint_name).text.toString())

        // The place picked stays on the map in its cloud; the search screen does not come back over it.
        list()!!.getChildAt(0).performClick()
        val cloud = { screen.map().mapboxView.cloudContainer.groups.firstOrNull { it.tag == MapPointCloud.TAG }?.containerView }
        runUntil { cloud()?.isShown == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.advertisementPanelFragment, screen.destination())
        assertTrue(cloud()!!.isShown)
        // "Search nearby" lists the routes within the place's radius (1 km), not the one farther off.
        cloud()!!.findViewById<View>(pl.norririo.galmelia.map.R.id.search_nearby_layout).performClick()
        val results = { screen.findViewById<RecyclerView?>(R.id.trip_result_list)?.rows()?.map { (it as TextView).text.toString() }.orEmpty() }
        runUntil { results().any { "shore $n" in it } }
        assertEquals(R.id.tripResultFragment, screen.destination())
        assertTrue(results().toString(), results().any { "shore $n" in it } && results().none { "valley $n" in it })
    }

    @Test
    fun theMapsButtonsOpenMapSettingsThePlannerMyMapAndAPlaceWhileRecording() {
        val screen = openMapFromHome()
        // A tap at the tiles button's centre (clear of the search bar above it) opens map settings.
        val tiles = screen.findViewById<View>(R.id.user_map_tile_button)
        val at = IntArray(2).also { tiles.getLocationInWindow(it) }
        screen.window.decorView.tap(at[0] + tiles.width / 2f, at[1] + tiles.height / 2f)
        runUntil { screen.destination() == pl.norririo.galmelia.offlineMapsPresentation.R.id.mapSettingsFragment }
        assertEquals(pl.norririo.galmelia.offlineMapsPresentation.R.id.mapSettingsFragment, screen.destination())
        screen.onBackPressed()
        runUntil { screen.destination() == R.id.advertisementPanelFragment }

        screen.findViewById<View>(R.id.my_map_button).performClick()
        runUntil { screen.destination() == R.id.myMapFragment }
        assertEquals(R.id.myMapFragment, screen.destination())
        screen.onBackPressed()

        screen.findViewById<View>(R.id.navigate_button).performClick()
        val first = { screen.findViewById<View?>(PanelR.id.find_route_start_label)?.findViewById<TextView>(PanelR.id.label_text_view)?.text?.toString().orEmpty() }
        val myLocation = app.getString(pl.norririo.library.translationsLibrary.R.string.my_location)
        runUntil { simulatePosition(49.2, 20.0); first() == myLocation }
        assertEquals(myLocation, first())
        screen.onBackPressed()

        // While recording, the map's add-place button opens the place (and photo) screen at the recording's position.
        runUntil { screen.findViewById<View>(R.id.recording_button).isShown }
        screen.findViewById<View>(R.id.recording_button).performClick()
        runUntil { screen.destination() == R.id.recordingFragment }
        val panel = { screen.supportFragmentManager.findFragmentById(R.id.user_feature_nav)!!.childFragmentManager.fragments.singleOrNull() as? RecordingFragment }
        runUntil { panel()?.view != null }
        panel()!!.viewBinding.recordingButton.performClick()
        val addPlace = screen.findViewById<View>(R.id.add_place_button)
        runUntil { simulatePosition(49.2001, 20.0); addPlace.isShown }
        screen.assertOnScreen(addPlace)
        addPlace.performClick()
        runUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(AddPoiActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun theAdPanelsCategorySearchListsTheRoutesOnTheMapAndATripsNavigateLeadsToAFoundRoute() {
        val name = "Bike loop ${System.nanoTime()}"
        TripsEndpoints.publish(1, name, ActivityType.BIKE.id, 49.202, 20.003, 8.0, 3_600)
        // 84 km north of the map's area: the search looks only within the map on screen.
        val far = TripsEndpoints.publish(1, "Far ${System.nanoTime()}", ActivityType.BIKE.id, 49.955, 20.0, 8.0, 3_600)
        val screen = openMapFromHome()
        screen.findViewById<View>(R.id.category_bike).performClick()
        runUntil { screen.destination() == R.id.tripResultFragment }
        assertEquals(R.id.tripResultFragment, screen.destination())
        val bike = RouteRequestModifier.Activity(ActivityTypeSuggestion.OneType(ActivityType.BIKE))
        assertTrue(bike in screen.getViewModel<RouteSearchFeatureViewModel>().model.stateFlow.value.modifiers)
        val row = { screen.findViewById<RecyclerView?>(R.id.trip_result_list)?.rows()?.firstOrNull { (it as TextView).text.startsWith(name) } }
        val found = { screen.getViewModel<RouteSearchMapViewModel>().state.value.routes.map { it.name } }
        runUntil { row() != null && name in found() }
        screen.assertOnScreen(row()!!)
        assertFalse(far.name in found())
        screen.screenshot("results")

        // A tap opens the trip; its "Navigate" plans the way from the phone to its start.
        row()!!.performClick()
        val detail = Robolectric.buildActivity(TripDetailActivity::class.java, shadowOf(screen).started(TripDetailActivity::class.java)).setup().get()
        runUntil { detail.findViewById<TextView?>(pl.norririo.galmelia.trips.R.id.trip_name)?.text == name }
        detail.findViewById<View>(pl.norririo.galmelia.trips.R.id.navigate_by_galmelia_view).performClick()
        val planner = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(detail).started(UserMapFeatureActivity::class.java)).setup().get()
        val myLocation = app.getString(pl.norririo.library.translationsLibrary.R.string.my_location)
        runUntil { simulatePosition(49.2, 20.0); planner.label(PanelR.id.find_route_end_label) == name && planner.label(PanelR.id.find_route_start_label) == myLocation }
        assertEquals(myLocation, planner.label(PanelR.id.find_route_start_label))
        assertEquals(name, planner.label(PanelR.id.find_route_end_label))
        planner.assertFoundRouteWithItsTypePicker()
        planner.screenshot("planner-trip")
    }

    @Test
    fun theDrawersPlannerStartsAtThePositionAndFindsTheRouteWithItsTypePicker() {
        val screen = startMapFromHome(CoreR.id.menu_planner)
        val myLocation = app.getString(pl.norririo.library.translationsLibrary.R.string.my_location)
        runUntil { simulatePosition(49.2, 20.0); screen.label(PanelR.id.find_route_start_label) == myLocation }
        assertEquals(myLocation, screen.label(PanelR.id.find_route_start_label))
        screen.pickInPlanner(PanelR.id.find_route_end_label, "Morskie Oko")
        screen.assertFoundRouteWithItsTypePicker()
        screen.screenshot("planner-drawer")
    }

    @Test
    fun aFifthPointInThePlannerAsksAUserWithoutProForPro() {
        StubServer.start()
        signInThroughStandIn("fifth${System.nanoTime()}", pro = false)
        val screen = openMapFromHome()
        // A planned route through four points opened in the planner (as its detail's edit does), then "add point".
        val points = (1..4).map { RoutingPoint(LatLng.create(49.2 + it / 100.0, 20.0), RoutingPointOrigin.MAP, "P$it") }
        screen.updatePlannedRoute(FindRouteSpecification(points), UUID.randomUUID(), RoutingProfile.FOOT)
        val addPoint = { screen.findViewById<View?>(PanelR.id.find_route_add_point) }
        runUntil { addPoint()?.isShown == true }
        screen.assertOnScreen(addPoint()!!)
        addPoint()!!.performClick()
        val message = { screen.findViewById<TextView?>(MaterialR.id.snackbar_text)?.text?.toString() }
        runUntil { message() != null }
        assertEquals(app.getString(pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_only_premium_users_can_add_more_than_4_points), message())
    }

    @Test
    fun aRouteFromALongPressIsDrawnItsTypePickedNavigatedUntilClosedAndSaved() {
        StubServer.start()
        signInThroughStandIn("planner${System.nanoTime()}", pro = false)
        LocationFacade.initialize(LocationManagerPositions(locationManager), SharedPreferencesSettings(app.getSharedPreferences("main-map", Context.MODE_PRIVATE)))
        val screen = openMapFromHome()

        // A long press in the middle of the map, then "navigate from here" on its cloud, fills the first field.
        val root = screen.window.decorView
        root.touch(MotionEvent.ACTION_DOWN, root.width / 2f, root.height / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.touch(MotionEvent.ACTION_UP, root.width / 2f, root.height / 2f)
        val cloud = { screen.map().mapboxView.cloudContainer.groups.firstOrNull { it.tag == LongClickCloud.TAG }?.containerView }
        runUntil { cloud()?.isShown == true }
        cloud()!!.findViewById<View>(pl.norririo.galmelia.map.R.id.navigate_from_layout).performClick()
        runUntil { screen.label(PanelR.id.find_route_start_label).isNotEmpty() }
        assertEquals("49.20000°N, 20.00000°E", screen.label(PanelR.id.find_route_start_label))

        // A place searched for by name fills the next; the route search runs against the stand-in.
        screen.pickInPlanner(PanelR.id.find_route_end_label, "Morskie Oko")
        val navigate = screen.findViewById<View>(R.id.navigation_panel_navigate)
        runUntil { navigate.isShown }

        // The route found is drawn; its type is picked on the panel (its first icon: on foot) and drawn instead.
        val found = screen.getViewModel<FindRouteBottomPanelViewModel>().viewState
        val drawn = { screen.getViewModel<UserMapViewModel>().viewState.value.foundRoute }
        runUntil { drawn() != null }
        assertEquals(found.value.selectedRoute!!.foundRoute, drawn())
        screen.assertFoundRouteWithItsTypePicker()
        val foot = screen.typeIcons().minBy { it.boundsInWindow.left }.boundsInWindow.center
        root.tap(foot.x, foot.y)
        runUntil { found.value.selectedType == RoutingProfile.FOOT && drawn() == found.value.selectedRoute?.foundRoute }
        assertEquals(found.value.foundRoutes.single { it.type == RoutingProfile.FOOT.textValue }.foundRoute, drawn())
        listOf(navigate, screen.findViewById(R.id.navigation_panel_save), screen.findViewById(R.id.user_map_location_button)).forEach { screen.assertOnScreen(it) }
        screen.screenshot("planner")

        // Navigation along it starts, with its service; back asks first, the close button stops both.
        navigate.performClick()
        runUntil { screen.destination() == R.id.navigationFragment }
        val start = found.value.selectedRoute!!.foundRoute.trace.first()
        runUntil { simulatePosition(start.latitude, start.longitude); shadowOf(app).peekNextStartedService() != null }
        assertEquals(NavigationService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        val service = Robolectric.buildService(NavigationService::class.java).create().get()
        // The map draws the route followed from the navigation's state; its own turn panel stays off the navigation screen.
        val followed = app.getColor(pl.norririo.library.navigationViewLibrary.R.color.track_color)
        val drawnFollowed = { screen.map().mapboxView.annotations.managers.any { m -> m.annotations.any { (it as? PolylineAnnotation)?.lineColorInt == followed } } }
        runUntil { drawnFollowed() }
        assertTrue(drawnFollowed())
        assertFalse(screen.findViewById<View>(R.id.navigating_view).isShown)
        val close = screen.findViewById<View>(pl.norririo.library.navigationViewLibrary.R.id.btn_close)
        screen.assertOnScreen(close)
        screen.screenshot("navigation")
        // The map's sound button turns the voice over and says so beside it.
        val voice = { screen.getViewModel<AndroidNavigationViewModel>().model.stateFlow.value.isVoiceEnabled }
        val voiceBefore = voice()
        screen.findViewById<View>(R.id.navigation_state_item_sound).performClick()
        val soundText = screen.findViewById<TextView>(R.id.navigation_state_sound_text)
        runUntil { voice() != voiceBefore && soundText.isShown }
        assertEquals(app.getString(if (voiceBefore) CoreR.string.sound_disabled else CoreR.string.sound_enabled), soundText.text.toString())
        screen.onBackPressed()
        val exit = { screen.supportFragmentManager.findFragmentByTag("EXIT_NAVIGATION") as DialogFragment? }
        runUntil { exit()?.dialog?.isShowing == true }
        (exit()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.navigationFragment, screen.destination())
        close.performClick()
        runUntil { shadowOf(service).isStoppedBySelf && screen.destination() == R.id.findRouteFragment }
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(screen.getViewModel<AndroidNavigationViewModel>().model.isNavigating())

        // Saved with a name, as a planned route of the user's map.
        screen.findViewById<View>(R.id.navigation_panel_save).performClick()
        runUntil { screen.findViewById<View?>(R.id.track_name)?.isShown == true }
        screen.findViewById<EditText>(R.id.track_name).setText("To the lake")
        screen.findViewById<View>(R.id.save_button).performClick()
        runUntil { screen.destination() == R.id.findRouteFragment }
        assertEquals(listOf("To the lake"), runBlocking { getKoin().get<PlannedRouteStorage>().observeAll().first() }.map { it.name })
    }

    /** A tap on the screen at the point ([dx], [dy]) of [view]. */
    private fun UserMapFeatureActivity.tapOn(view: View, dx: Float, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        window.decorView.tap(at[0] + dx, at[1] + dy)
    }

    /** My map's places: the focus button on the row of the place [name] shows it on the map. */
    private fun UserMapFeatureActivity.focusInMyMap(name: String) {
        getViewModel<MyMapViewModel>().selectMyPoints()
        runUntil { clickableWith(window.decorView, name) != null }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        clickableWith(window.decorView, name)!!.children.flatMap { it.all() }.first { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A place's cloud opens only its own place, and a tap on the map closes it for good. After the hut's cloud, the
     * spring picked in my map opens from its cloud's name; then a tap on the edge of the hut's cloud (outside its name and
     * actions) goes to the map, which closes the cloud, and it stays closed after my map and back.
     */
    @Test
    fun aPlacesCloudOpensOnlyItsOwnPlaceAndAMapTapClosesIt() {
        StubServer.start()
        signInThroughStandIn("clouds${System.nanoTime()}", pro = false)
        val screen = openMapFromHome()
        val mapView = screen.map().mapboxView
        val (hut, spring) = listOf("Hut" to LatLng.create(49.3, 19.95), "Spring" to LatLng.create(49.35, 20.05)).map { (name, position) ->
            AddMyMapPointProposalWithPhoto(name = name, description = "", photo = null, position = position, tags = emptyList(), icon = MyMapPointIcon.values().first())
        }
        runBlocking(Dispatchers.IO) { listOf(hut, spring).forEach { MyMapModule.myMapService.addMyPoint(it) } }
        runUntil { mapView.annotations.managers.filterIsInstance<PointAnnotationManager>().sumOf { it.annotations.size } == 2 }
        val cloud = { CloudMyUserPointBinding.bind(mapView.cloudContainer.groups.first { it.tag == PointsMapCloud.TAG }.containerView) }
        mapView.tap(19.95, 49.3)
        runUntil { cloud().root.isShown }

        screen.findViewById<View>(R.id.my_map_button).performClick()
        screen.focusInMyMap("Spring")
        // Once my map shows the place's preview over the map, not its list.
        runUntil { cloud().root.isShown && cloud().cloudTripName.text == "Spring" && screen.findViewById<View>(R.id.show_more_button).isShown }
        screen.tapOn(cloud().cloudTripName, 10f, 10f)
        val navController = (screen.supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController
        runUntil { screen.destination() == R.id.myPointDetailFragment }
        assertEquals(spring.id.asUuid(), navController.currentBackStackEntry?.arguments?.getUuid())

        // Back from the detail (its first back is the detail's own) and from my map.
        repeat(3) { screen.onBackPressed(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        mapView.tap(19.95, 49.3)
        runUntil { cloud().cloudTripName.text == "Hut" }
        screen.tapOn(cloud().root, 4f, cloud().root.height / 2f)
        runUntil { !cloud().root.isShown || screen.destination() != R.id.advertisementPanelFragment }
        assertEquals(R.id.advertisementPanelFragment, screen.destination())
        screen.findViewById<View>(R.id.my_map_button).performClick()
        runUntil { screen.destination() == R.id.myMapFragment }
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(cloud().root.isShown)
    }

    /**
     * A search result's cloud closed by a tap on the map stays closed after my map and back, and the next result
     * picked shows its own.
     */
    @Test
    fun aSearchResultsCloudClosedByAMapTapStaysClosedAfterMyMapAndBack() {
        val screen = openMapFromHome()
        val mapView = screen.map().mapboxView
        val cloud = { mapView.cloudContainer.groups.firstOrNull { it.tag == MapPointCloud.TAG }?.containerView }
        fun pick(query: String, name: String) {
            screen.viewBinding.routeSearchView.editText.apply { requestFocus(); setText(query) }
            val hint = { screen.findViewById<RecyclerView?>(pl.norririo.galmelia.search.R.id.search_hint_list_list)?.rows()
                ?.firstOrNull { it.findViewById<TextView>(pl.norririo.galmelia.search.R.id.row_hint_name).text == name } }
            runUntil { hint() != null }
            hint()!!.performClick()
            runUntil { cloud()?.isShown == true && cloud()!!.findViewById<TextView>(pl.norririo.galmelia.map.R.id.point_location).text == name }
        }
        pick("dolina", "Dolina Kościeliska")
        mapView.tap(20.2, 49.0)
        runUntil { cloud()?.isShown != true }
        screen.findViewById<View>(R.id.my_map_button).performClick()
        runUntil { screen.destination() == R.id.myMapFragment }
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.advertisementPanelFragment, screen.destination())
        assertFalse(cloud()?.isShown == true)
        pick("giewont", "Giewont")
    }
}
