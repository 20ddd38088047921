package pl.norririo.galmelia.myMap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import pl.norririo.galmelia.command.CommandBatchFactory
import pl.norririo.galmelia.command.MapOwnerCommand
import pl.norririo.galmelia.command.MyMapCommandStorage
import pl.norririo.galmelia.core.color.Color
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.dependencyInjection.MyMapModule
import pl.norririo.galmelia.point.AddMyMapPointProposalWithPhoto
import pl.norririo.galmelia.point.MyMapPointIcon
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.myPointDetail.MyPointDetailFragment
import pl.norririo.galmelia.userMap.myPointDetail.add.AddMyPlaceFragment
import pl.norririo.galmelia.userMap.myPointDetail.add.setPosition.SetPointPositionMapActivity
import pl.norririo.galmelia.userMap.myPointDetail.edit.EditMyPlaceFragment
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapFragment
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.AndroidEditMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListFragment
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewModel
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.mapboxEngine.MapboxView
import pl.solletia.MainActivity
import pl.solletia.clickableWith
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.server.MyMapEndpoints
import stubs.server.StubServer

/**
 * My map (job 4) from the program's start: the home's navigator opens the main map on my map.
 * The loading row's spinner animates until the refresh from the stand-in ends, so Choreographer frames
 * run only as the test moves the clock on (runUntil) instead of inside every idle().
 */
@RunWith(RobolectricTestRunner::class)
class MyMapScreenTest {

    private lateinit var login: String

    @Before
    fun setUp() {
        StubServer.start()
        ShadowChoreographer.setPaused(true)
        login = "screen${System.nanoTime()}"
        signInThroughStandIn(login, pro = false)
    }

    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Compose's UI dispatcher is one a JVM: a frame it awaits when a test ends is dropped with Robolectric's queue, and the
     * next tests' Compose views never recompose (see MainMapTest). Each test closes its screens and runs their last frame.
     */
    @After
    fun closeTheScreens() {
        screens.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun navHost(screen: UserMapFeatureActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()

    private fun openMyMap(): UserMapFeatureActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens += it }.get()
        getKoin().get<InAppNavigator>().openMyMap(AppNavigationRequest(home), null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(UserMapFeatureActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(UserMapFeatureActivity::class.java, intent).setup().also { screens += it }.get()
        val host = navHost(screen)
        runUntil { host.navController.currentDestination?.id == R.id.myMapFragment }
        assertEquals(R.id.myMapFragment, host.navController.currentDestination?.id)
        return screen
    }

    @Test
    fun aPlaceWithATagShowsOnMyMapAndGoesOutAsACommand() {
        val screen = openMyMap()
        val tag = MapElementTagDTO(MapElementTagId.random(), "Springs", Color.fromHex("#3388FF"), Clock.System.now())
        val place = AddMyMapPointProposalWithPhoto(
            name = "Cold spring",
            description = "",
            photo = null,
            position = LatLng.create(49.3, 19.95),
            tags = listOf(tag.id),
            icon = MyMapPointIcon.values().first(),
        )
        // Each writer of my map (a change, the refresh's and the commands' answers) reads the whole map, merges
        // and saves it: a place saved between another's read and save drops until the next answer applies its
        // command again. So the place is added once the screen's first refresh is applied, and checked once
        // its command is answered.
        val myMap = screen.getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.showSuccess }
        assertTrue(myMap.viewState.value.showSuccess)
        runBlocking(Dispatchers.IO) {
            MyMapModule.mapOwnerService.upsertTag(tag)
            MyMapModule.myMapService.addMyPoint(place)
        }
        runBlocking(Dispatchers.IO) { getKoin().get<CommandBatchFactory>().close() }
        val owner = MyMapEndpoints.owner(StubServer.accounts.byLogin(login)!!.id)
        runUntil { synchronized(owner) { owner.points.containsKey(place.id.toString()) } }
        assertTrue(synchronized(owner) { owner.points.containsKey(place.id.toString()) })
        // The screen's view model lists the place.
        myMap.selectMyPoints()
        runUntil { myMap.viewState.value.places.any { it.name == "Cold spring" } }
        assertEquals(listOf("Cold spring"), myMap.viewState.value.places.map { it.name })

        // Refresh brings the place back after it is dropped on the phone alone, once the commands' answer
        // is applied (its command is removed just before; a command's file can go while getAll reads it).
        commandsAnswered()
        runBlocking(Dispatchers.IO) {
            val map = MyMapModule.myMapRepository.getCurrent()
            map.apply(MapOwnerCommand.Map.RemovePoint(UUID.randomUUID(), Clock.System.now(), map.id, place.id))
            MyMapModule.myMapRepository.saveAndEmit(map)
        }
        runUntil { myMap.viewState.value.places.isEmpty() }
        assertEquals(emptyList<String>(), myMap.viewState.value.places.map { it.name })
        myMap.refresh()
        runUntil { myMap.viewState.value.showSuccess && myMap.viewState.value.places.isNotEmpty() }
        assertEquals(listOf("Cold spring"), myMap.viewState.value.places.map { it.name })
    }

    /** My points (job 5): my map's add button, the position picked on the map, the place saved, then edited. */
    @Test
    fun aPlaceIsAddedAtThePositionPickedOnTheMapAndEdited() {
        val screen = openMyMap()
        val myMap = screen.getViewModel<MyMapViewModel>()
        // Added once the screen's first refresh is applied (see the first test).
        runUntil { myMap.viewState.value.showSuccess }
        screen.openAddNewMyPoint(Bundle())
        val host = navHost(screen)
        val form = shown<AddMyPlaceFragment>(host)
        // The form's "set location" starts the position map with the place's position, as its screen event does.
        val spot = LatLng.create(49.25, 19.9)
        form.startMapForResult.launch(Intent(screen, SetPointPositionMapActivity::class.java).putExtras(Bundle().putLatLng(spot)))
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SetPointPositionMapActivity::class.java.name, started.intent.component?.className)
        val positionMap = Robolectric.buildActivity(SetPointPositionMapActivity::class.java, started.intent).setup().get()
        // The map flies to the place's position; the add button takes the camera's centre.
        val map = positionMap.findViewById<MapboxView>(R.id.add_my_point_mapboxMapView)
        var centre: LatLng? = null
        runUntil {
            map.postOnMap { centre = LatLng.create(it.getCameraPosition().latitude, it.getCameraPosition().longitude) }
            centre?.let { abs(it.latitude - spot.latitude) < 1e-6 } == true
        }
        positionMap.findViewById<View>(R.id.add_button).performClick()
        runUntil { positionMap.isFinishing }
        val picked = shadowOf(positionMap)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        assertEquals(spot.latitude, picked.resultIntent.extras!!.getLatLng()!!.latitude, 1e-6)
        shadowOf(screen).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        runUntil { form.viewModel.model.stateFlow.value.position != null }
        form.viewModel.model.addMyMapPoint("Warm spring", "")
        val detail = shown<MyPointDetailFragment>(host)
        val added = runBlocking(Dispatchers.IO) { MyMapModule.pointStorage.getAll() }.single()
        assertEquals("Warm spring", added.name)
        assertEquals(spot.longitude, added.position.longitude, 1e-6)

        // The place's detail opens the edit form; the new name is saved.
        runUntil { detail.viewModel.viewState.value.myMapPoint != null }
        detail.viewModel.openEditDialog()
        val edit = shown<EditMyPlaceFragment>(host)
        runUntil { edit.viewModel.model.stateFlow.value.point != null }
        edit.viewModel.model.editPoint("Warm spring by the oak", "")
        runUntil { host.navController.currentDestination?.id == R.id.myPointDetailFragment }
        runUntil { runBlocking(Dispatchers.IO) { MyMapModule.pointStorage.getAll() }.single().name == "Warm spring by the oak" }
        assertEquals("Warm spring by the oak", runBlocking(Dispatchers.IO) { MyMapModule.pointStorage.getAll() }.single().name)
    }

    /** The visibility card's button offers "Hide all" while the places show and "Show all" once they are hidden. */
    @Test
    fun theVisibilityCardsButtonHidesAndShowsAllPlaces() {
        val screen = openMyMap()
        val myMap = screen.getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.showSuccess }
        val place = AddMyMapPointProposalWithPhoto(name = "Spring", description = "", photo = null,
            position = LatLng.create(49.3, 19.95), tags = emptyList(), icon = MyMapPointIcon.values().first())
        runBlocking(Dispatchers.IO) {
            MyMapModule.myMapService.addMyPoint(place)
            getKoin().get<CommandBatchFactory>().close()
        }
        // Toggled once the place's command is answered, so no writer of my map drops it meanwhile (see the first test).
        commandsAnswered()
        myMap.selectMyPoints()
        myMap.showVisibilityMode()
        val root = screen.window.decorView
        fun tap(text: String) {
            runUntil { myMap.viewState.value.places.isNotEmpty() && clickableWith(root, text) != null }
            clickableWith(root, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        tap("Hide all")
        runUntil { clickableWith(root, "Show all") != null }
        assertEquals(0, myMap.viewState.value.visibleItemsCount)
        tap("Show all")
        runUntil { clickableWith(root, "Hide all") != null }
        assertTrue(myMap.viewState.value.allItemsVisible)
    }

    /**
     * A place removed (the row's delete) while the stand-in holds a refresh's answer built before the removal:
     * that older answer puts the place back, and the refresh of my map reopened takes it away again.
     */
    @Test
    fun aRemovedPlaceStaysRemovedWhenAnOlderAnswerArrivesAfterTheRemoval() {
        val myMap = openMyMap().getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.showSuccess }
        val place = AddMyMapPointProposalWithPhoto(name = "Spring", description = "", photo = null,
            position = LatLng.create(49.3, 19.95), tags = emptyList(), icon = MyMapPointIcon.values().first())
        val batches = getKoin().get<CommandBatchFactory>()
        fun sendTheCommand() {
            runUntil { batches.allNotSentCommands().isNotEmpty() }
            runBlocking(Dispatchers.IO) { batches.close() }
            commandsAnswered()
        }
        runBlocking(Dispatchers.IO) { MyMapModule.myMapService.addMyPoint(place) }
        sendTheCommand()
        val refresh = MyMapEndpoints.holdNextRefresh()
        myMap.refresh()
        runUntil { refresh.built.count == 0L }
        myMap.deletePlace(place.id)
        sendTheCommand()
        val owner = MyMapEndpoints.owner(StubServer.accounts.byLogin(login)!!.id)
        assertTrue(synchronized(owner) { place.id.toString() !in owner.points })
        refresh.release.countDown()
        runUntil { myMap.viewState.value.showSuccess && myMap.viewState.value.places.isNotEmpty() }
        assertEquals(listOf("Spring"), myMap.viewState.value.places.map { it.name })

        val reopened = openMyMap().getViewModel<MyMapViewModel>()
        runUntil { reopened.viewState.value.showSuccess }
        assertFalse(place.id in runBlocking(Dispatchers.IO) { MyMapModule.myMapRepository.getCurrent() }.connectedPoints)
        assertNull(runBlocking(Dispatchers.IO) { MyMapModule.pointStorage.find(place.id) })
        assertEquals(emptyList<String>(), reopened.viewState.value.places.map { it.name })
    }

    /** The edit-map dialog right after my map first opens renames the map the maps list shows, and the list shows no other. */
    @Test
    fun aMapRenamedInTheEditDialogShowsByItsNameInTheMapsList() {
        val screen = openMyMap()
        val myMap = screen.getViewModel<MyMapViewModel>()
        runUntil { myMap.viewState.value.showSuccess }
        myMap.openEditMode()
        val dialogs = shown<MyMapFragment>(navHost(screen)).childFragmentManager
        runUntil { dialogs.findFragmentByTag("EDIT_MY_MAP")?.isResumed == true }
        screen.getViewModel<AndroidEditMyMapViewModel>().model.editMyMap("Beskid places", "")
        screen.openMyMapList()
        shown<MyMapListFragment>(navHost(screen))
        val list = screen.getViewModel<MyMapListViewModel>()
        runUntil { list.viewState.value.maps.any { it.name == "Beskid places" } }
        settle()
        assertEquals(listOf("Beskid places"), list.viewState.value.maps.map { it.name })
    }

    @Test
    fun aSecondMapIsRefusedWithoutPro() {
        val screen = openMyMap()
        screen.getViewModel<MyMapViewModel>().addNewMyMap()
        val refusal = screen.getString(pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_buy_premium_to_get_access_to_functionality)
        runUntil { refusal in viewTexts(screen.window.decorView) }
        assertTrue(refusal in viewTexts(screen.window.decorView))
    }

    /** The nav host's fragment of type [F] once the navigation to it is committed. */
    private inline fun <reified F : Fragment> shown(host: NavHostFragment): F {
        runUntil { host.childFragmentManager.fragments.any { it is F && it.isResumed } }
        return host.childFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** Until the command store is empty (a command's file can go while getAll reads it) and the answer is applied. */
    private fun commandsAnswered() {
        val commands = getKoin().get<MyMapCommandStorage>()
        runUntil { runCatching { runBlocking { commands.getAll().isEmpty() } }.getOrDefault(false) }
        settle()
    }

    /** Half a second of real time for the app's background work, with the main looper kept going. */
    private fun settle() {
        val end = System.currentTimeMillis() + 500
        runUntil { System.currentTimeMillis() > end }
    }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
