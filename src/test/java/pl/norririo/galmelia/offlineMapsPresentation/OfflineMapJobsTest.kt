/*
 * Exercises offline tourist maps through the app's real screens against a stub server. catalogue()
 * adds a free map, Gorce, with one trail and one hut, and a paid map, Tatry, priced by
 * PlayBillingStandIn, then restarts the offline-maps component and waits for both map states;
 * downloadedGorce() also downloads Gorce. Helpers open the list from the home drawer, click rows
 * after forcing a layout, start the download service the detail asked for, and count Mapbox
 * annotations. Tests chain these from screen to screen and read results back from
 * MapStateRepository and MapSettings in Koin.
 */
package pl.norririo.galmelia.offlineMapsPresentation

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotationManager
import java.io.IOException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaMapTileType
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMaps.OfflineMapsComponent
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.extensions.putMapId
import pl.norririo.galmelia.offlineMapsPresentation.mapController.download.DownloadMapController
import pl.norririo.galmelia.offlineMapsPresentation.mapDownloadNotification.MapDownloadService
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.CumulativeOfflineMapsActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapResult
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data.CumulativeMapViewState
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewPanelFragment
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.OfflineMapDetailActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.MapStateFragment
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.removeDialog.RemoveMapDialog
import pl.norririo.galmelia.offlineMapsPresentation.view.list.data.OfflineMapListRow
import pl.norririo.galmelia.offlineMapsPresentation.view.list.full.OfflineMapListActivity
import pl.norririo.galmelia.offlineMapsPresentation.voucher.VoucherFragmentDialog
import pl.norririo.galmelia.offlineMapsRepository.map.MapRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository
import pl.norririo.galmelia.trips.detail.TripDetailActivity
import pl.norririo.galmelia.tripsCommon.defaultPoi.MapPoiDetailDialog
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureActivity
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementController
import pl.norririo.galmelia.userMap.userFeature.map.UserMapFragment
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.lists.recyclerView.system.DifferentialListAdapter
import pl.norririo.mapboxEngine.MapboxView
import pl.solletia.MainActivity
import pl.solletia.StandInWithoutLocation
import pl.solletia.idleUntil
import pl.solletia.lines
import pl.solletia.tap
import pl.solletia.runUntil
import pl.solletia.signInThroughStandIn
import stubs.billing.PlayBillingStandIn
import stubs.server.OfflineMapsEndpoints
import stubs.server.OfflineMapsEndpoints.TouristMap
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.tripsCommon.R as TripsCommonR
import pl.norririo.galmelia.userMap.R as UserMapR

/** Offline tourist maps from the program's start, against the backend stand-in's catalogue and vouchers. */
@RunWith(RobolectricTestRunner::class)
class OfflineMapJobsTest {

    @get:Rule
    val standIn = StandInWithoutLocation()

    /**
     * Ids 811 and 812 and these codes must match the TouristMap entries that catalogue() adds;
     * Tatry's lower-cased code is its store product id.
     */
    private val gorce = MapId(811, "GORCE8")
    private val tatry = MapId(812, "TATRY8")

    /** A free map with one route layer and one POI category, a paid one that the store prices. */
    private fun catalogue() {
        // Points in these strings are latitude,longitude pairs separated by spaces. The tests tap
        // the trail's first point and the hut, and count lines drawn in the layer's #C62828
        // colour.
        val attachments = OfflineMapsEndpoints.Attachments(
            listOf(OfflineMapsEndpoints.RouteLayer("Trails", "#C62828", listOf(OfflineMapsEndpoints.MapRoute(9811, "Ridge trail", "49.52,20.12 49.55,20.2 49.58,20.28", 9.5)))),
            listOf(OfflineMapsEndpoints.PoiCategory(8811, "Shelters", listOf(OfflineMapsEndpoints.MapPoi(7811, "Hut", 49.55, 20.2)))),
        )
        // Gorce's outline spans latitudes 49.5 to 49.6 and longitudes 20.1 to 20.3; it is the free
        // map and the only one carrying attachments.
        OfflineMapsEndpoints.addMap(TouristMap(gorce.id, gorce.code, "Gorce", true, "49.5,20.1 49.6,20.1 49.6,20.3 49.5,20.3", 8, "Compass", "pl", attachments = attachments))
        // Tatry spans 49.2 to 49.3 and 19.8 to 20.1, so its area shares no point with Gorce's;
        // without attachments, its detail hides the routes count.
        OfflineMapsEndpoints.addMap(TouristMap(tatry.id, tatry.code, "Tatry", false, "49.2,19.8 49.3,19.8 49.3,20.1 49.2,20.1", 8, "Compass", "pl"))
        (GlobalContext.get().get<BillingRepository>() as PlayBillingStandIn).offerForTest(tatry.lowerCasedCode, "19,99 zł")
        // The Application restored the catalogue before the stand-in held these maps: again.
        OfflineMapsComponent.startComponent(RuntimeEnvironment.getApplication(), MainScope())
        // Both states exist only once the restarted component has read the stub server's
        // catalogue.
        idleUntil { state(gorce) != null && state(tatry) != null }
    }

    /** The catalogue, with the free Gorce map downloaded through the download controller. */
    private fun downloadedGorce() {
        catalogue()
        val koin = GlobalContext.get()
        // The session downloads directly, without the service or any screen; findOfflineMap must
        // find Gorce, which is why catalogue() runs first.
        koin.get<DownloadMapController>().createDownloadSession(runBlocking { koin.get<MapRepository>().findOfflineMap(gorce) }!!)
        runUntil { state(gorce)?.isDownloaded == true }
    }

    /**
     * Blocks on the repository and returns null for a map it does not know.
     */
    private fun state(mapId: MapId) = runBlocking { GlobalContext.get().get<MapStateRepository>().find(mapId) }

    private fun openListFromTheDrawer(): OfflineMapListActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(CoreR.id.menu_offline_maps).performClick()
        // The drawer click only records an intent, from which the list activity is built.
        return Robolectric.buildActivity(OfflineMapListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /** The detail screen's intent for [mapId]. */
    private fun intentFor(mapId: MapId) = Intent(RuntimeEnvironment.getApplication(), OfflineMapDetailActivity::class.java)
        .putExtras(Bundle().putMapId(mapId))

    /**
     * The adapter cast is unchecked, and generics are erased, so a wrong row type would fail only
     * where a row is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as DifferentialListAdapter<OfflineMapListRow>).currentList

    /** The laid-out row of the map named [name]. */
    private fun RecyclerView.row(name: String): View {
        // Robolectric does not lay out the list on its own; measuring it and laying it out at 1000
        // by 3000 pixels binds the rows that fit, so findViewHolderForAdapterPosition can return
        // them.
        measure(0, 0)
        layout(0, 0, 1000, 3000)
        // An absent name gives index -1 and no holder, so the !! throws; a row lying below 3000
        // pixels has no bound holder and throws the same way.
        return findViewHolderForAdapterPosition(rows().indexOfFirst { it.name == name })!!.itemView
    }

    private fun RecyclerView.clickRow(name: String) = row(name).performClick()

    private fun openDetail(name: String): OfflineMapDetailActivity {
        val list = openListFromTheDrawer()
        val rows = list.findViewById<RecyclerView>(R.id.offline_map_list)
        // The click only works once the named row is in the adapter's current list.
        idleUntil { rows.rows().any { it.name == name } }
        rows.clickRow(name)
        // As with the drawer, the row click records an intent, and the detail activity is built
        // from it.
        return Robolectric.buildActivity(OfflineMapDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    private fun OfflineMapDetailActivity.button(id: Int) = findViewById<Button>(id)

    /** Starts the download service the detail asked for, as Android would. */
    private fun runDownloadService(detail: OfflineMapDetailActivity, mapId: MapId) {
        // nextStartedService takes the intent off Robolectric's queue, so each call sees the next
        // started service.
        val intent = shadowOf(detail).nextStartedService
        assertEquals(MapDownloadService::class.java.name, intent.component?.className)
        // create followed by one start command, with flags 0 and start id 1, delivers the intent
        // as Android would; the wait then holds until the map is stored as downloaded.
        Robolectric.buildService(MapDownloadService::class.java, intent).create().startCommand(0, 1)
        runUntil { state(mapId)?.isDownloaded == true }
    }

    /**
     * Sums the annotations of every annotation manager, whatever its kind.
     */
    private fun MapboxView.annotationCount() = annotations.managers.sumOf { it.annotations.size }

    /** The lines in the trail layer's colour and the markers on the map. */
    private fun MapboxView.trailLines() = lines(0xFFC62828)

    /** The name in the map's attachment cloud while it shows. */
    private fun UserMapFeatureActivity.cloudName() =
        findViewById<TextView>(R.id.cloud_map_route_name)?.takeIf { it.isShown }?.text?.toString()

    /** The shown cloud stands on the screen with its bottom at the tapped point. */
    private fun UserMapFeatureActivity.assertCloudAt(pixel: com.mapbox.maps.ScreenCoordinate) {
        // Climbs from the name view through its parents to the cloud's root; first throws if the
        // name view has no such ancestor.
        val cloud = generateSequence(findViewById<View>(R.id.cloud_map_route_name)) { it.parent as? View }.first { it.id == R.id.cloud_trip_root }
        // Waits until the cloud has a height and its bottom lies within 2 pixels of the tapped
        // point.
        runUntil { cloud.height > 0 && Math.abs(cloud.y + cloud.height - pixel.y) < 2 }
        // A cloud pushed above the top of the screen would have a negative y.
        assertTrue(cloud.y >= 0)
        assertEquals(pixel.y, (cloud.y + cloud.height).toDouble(), 2.0)
    }

    /**
     * Clicks the nearest view, starting at the name view and moving up through its parents, that
     * has a click listener.
     */
    private fun UserMapFeatureActivity.clickCloud() =
        generateSequence(findViewById<View>(R.id.cloud_map_route_name)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /**
     * Counts only point annotations, leaving out any other annotation kind.
     */
    private fun MapboxView.markers() = annotations.managers.filterIsInstance<PointAnnotationManager>().sumOf { it.annotations.size }

    @Test
    fun theFreeChipFiltersTheListAndAFreeMapDownloadsWithANotificationAndIsShownOnTheMainMap() {
        catalogue()
        val list = openListFromTheDrawer()
        val rows = list.findViewById<RecyclerView>(R.id.offline_map_list)
        idleUntil { rows.rows().map { it.name }.containsAll(listOf("Gorce", "Tatry")) }

        // The free chip must drop the paid Tatry row and keep Gorce.
        list.findViewById<Chip>(R.id.offline_map_list_free_chip).performClick()
        idleUntil { rows.rows().none { it.name == "Tatry" } }
        assertTrue(rows.rows().any { it.name == "Gorce" })
        assertFalse(rows.rows().any { it.name == "Tatry" })

        rows.clickRow("Gorce")
        val detail = Robolectric.buildActivity(OfflineMapDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val download = detail.button(R.id.map_state_full_width_button)
        idleUntil { download.isShown }
        assertEquals("Download map", download.text.toString())
        assertEquals("Gorce", detail.findViewById<TextView>(R.id.offline_map_detail_title).text.toString())

        // The click asks for MapDownloadService; runDownloadService starts that service and waits
        // for the download to finish.
        download.performClick()
        runDownloadService(detail, gorce)
        // The notification's id is the map id as an Int, 811 for Gorce, and its title extra must
        // be the map's name.
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).getNotification(gorce.id.toInt())
        assertEquals("Gorce", notification.extras.getCharSequence("android.title").toString())

        val show = detail.button(R.id.map_state_right_button)
        // Once the map is downloaded, the right button reads Show.
        idleUntil { show.isShown && show.text.toString() == "Show" }
        show.performClick()
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // Show must make Gorce the picked active map before the map screen is built.
        assertEquals(ActiveMap.Picked(gorce, true), runBlocking { GlobalContext.get().get<MapSettings>().get() })
        val mapView = (map.supportFragmentManager.findFragmentById(UserMapR.id.user_map_fragment_container) as UserMapFragment).mapboxView
        // The route's line and the hut's marker, from the attachments the download saved.
        runUntil { mapView.trailLines() == 1 && mapView.markers() == 1 }
        assertEquals(1, mapView.trailLines())
        assertEquals(1, mapView.markers())
    }

    @Test
    fun aDownloadedFreeMapIsPickedInMapSettingsAndItsRouteFilterHidesItsRoutes() {
        // Gorce is already downloaded, so the settings' pick list can select it.
        downloadedGorce()

        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(pl.solletia.R.id.home_map_button).performClick()
        val map = Robolectric.buildActivity(UserMapFeatureActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val mapView = (map.supportFragmentManager.findFragmentById(UserMapR.id.user_map_fragment_container) as UserMapFragment).mapboxView
        map.findViewById<View>(UserMapR.id.user_map_tile_button).performClick()
        idleUntil { map.findViewById<TextView>(R.id.active_map_pick_action_button)?.isShown == true }
        // Before any pick, the active map card names no map.
        assertEquals("No active map", map.findViewById<TextView>(R.id.active_map_pick_offline_map_name).text.toString())
        map.findViewById<View>(R.id.active_map_pick_action_button).performClick()

        // The pick list starts on "bought": the free map shows once "free" is picked.
        idleUntil { map.findViewById<RecyclerView>(R.id.map_to_pick_list)?.adapter != null }
        // The pick list opens with the bought chip checked, and because nothing has been bought,
        // the empty layout shows.
        assertTrue(map.findViewById<Chip>(R.id.map_to_pick_bought_chip).isChecked)
        // No map is bought: the list says so before the user picks "free".
        idleUntil { map.findViewById<View>(R.id.layout_empty_root)?.isShown == true }
        // With no filter, the paid map offers its purchase.
        map.findViewById<Chip>(R.id.map_to_pick_bought_chip).performClick()
        val picks = map.findViewById<RecyclerView>(R.id.map_to_pick_list)
        idleUntil { picks.rows().any { it.name == "Tatry" } }
        assertEquals("Buy", picks.row("Tatry").findViewById<TextView>(R.id.map_to_pick_action_button).text.toString())
        map.findViewById<Chip>(R.id.map_to_pick_free_chip).performClick()
        idleUntil { picks.rows().any { it.name == "Gorce" } }
        // Selecting Gorce must make it the active map and draw its single trail and single marker.
        picks.row("Gorce").findViewById<View>(R.id.map_to_pick_select_button).performClick()
        runUntil { runBlocking { GlobalContext.get().get<MapSettings>().get() } == ActiveMap.Picked(gorce, true) }
        runUntil { mapView.trailLines() == 1 && mapView.markers() == 1 }
        assertEquals(1, mapView.trailLines())

        // The filter in the active map's card: one chip per route layer and POI category.
        map.findViewById<View>(UserMapR.id.user_map_tile_button).performClick()
        // One chip in the route group stands for Gorce's single route layer.
        idleUntil { (map.findViewById<ChipGroup>(R.id.attachment_filter_route_layout)?.childCount ?: 0) == 1 }
        assertEquals("Gorce", map.findViewById<TextView>(R.id.active_map_pick_offline_map_name).text.toString())
        // A tapped trail shows its cloud, which opens the trail's detail.
        val trail = mapView.tap(20.12, 49.52)
        runUntil { map.cloudName() == "Ridge trail" }
        assertEquals("Ridge trail", map.cloudName())
        map.assertCloudAt(trail)
        map.clickCloud()
        runUntil { shadowOf(map).peekNextStartedActivity() != null }
        // The trail's cloud opens TripDetailActivity.
        assertEquals(TripDetailActivity::class.java.name, shadowOf(map).nextStartedActivity.component?.className)
        val routeChip = map.findViewById<ChipGroup>(R.id.attachment_filter_route_layout).getChildAt(0) as Chip
        assertEquals("Trails", routeChip.text.toString())
        assertEquals(1, map.findViewById<ChipGroup>(R.id.attachment_filter_poi_layout).childCount)
        // Clicking the Trails chip hides that layer's line, while the hut's marker stays.
        routeChip.performClick()
        runUntil { mapView.trailLines() == 0 }
        assertEquals(0, mapView.trailLines())
        assertEquals(1, mapView.markers())

        // A tapped point shows its cloud; the cloud opens the point's detail, whose button plans the way there.
        val hut = mapView.tap(20.2, 49.55)
        runUntil { map.cloudName() == "Hut" }
        map.assertCloudAt(hut)
        map.clickCloud()
        val navHost = map.supportFragmentManager.findFragmentById(UserMapR.id.user_feature_nav)!!
        idleUntil { navHost.childFragmentManager.fragments.any { it is MapPoiDetailDialog && it.view != null } }
        // single fails if the cloud opened no detail dialog or more than one.
        val detail = navHost.childFragmentManager.fragments.filterIsInstance<MapPoiDetailDialog>().single().requireView()
        assertEquals("Hut", detail.findViewById<TextView>(TripsCommonR.id.map_poi_detail_name).text.toString())
        assertEquals("Shelters", detail.findViewById<TextView>(TripsCommonR.id.map_poi_detail_category_name).text.toString())
        // Planning the way there moves the nav host to findRouteFragment.
        detail.findViewById<View>(TripsCommonR.id.navigate_to_place).performClick()
        idleUntil { navHost.findNavController().currentDestination?.id == UserMapR.id.findRouteFragment }
    }

    @Test
    fun theDetailGivenAMapWithRoutesAfterOneWithoutShowsItsRoutesCount() {
        catalogue()
        // Tatry has no attachments, so its routes count starts hidden.
        val controller = Robolectric.buildActivity(OfflineMapDetailActivity::class.java, intentFor(tatry)).setup()
        val title = controller.get().findViewById<TextView>(R.id.offline_map_detail_title)
        val routes = controller.get().findViewById<TextView>(R.id.offline_map_detail_layers)
        idleUntil { title.text.toString() == "Tatry" }
        assertEquals(View.GONE, routes.visibility)

        // newIntent hands the Gorce intent to the same activity, so the views found above must
        // switch to Gorce's title and routes count.
        controller.newIntent(intentFor(gorce))
        idleUntil { title.text.toString() == "Gorce" }
        assertEquals(View.VISIBLE, routes.visibility)
        assertEquals("Routes on the map: 1", routes.text.toString())
    }

    @Test
    fun aDownloadedMapIsRemovedAfterTheRemoveDialogsQuestion() {
        downloadedGorce()
        val detail = openDetail("Gorce")
        val delete = detail.button(R.id.map_state_left_button)
        // For a downloaded map the left button reads Delete.
        idleUntil { delete.isShown && delete.text.toString() == "Delete" }
        delete.performClick()
        val stateFragment = detail.supportFragmentManager.fragments.filterIsInstance<MapStateFragment>().single()
        // The dialog lives in MapStateFragment's child fragment manager, not in the activity's.
        idleUntil { stateFragment.childFragmentManager.fragments.any { it is RemoveMapDialog && it.view != null } }
        val dialog = stateFragment.childFragmentManager.fragments.filterIsInstance<RemoveMapDialog>().single().requireView()
        assertEquals("Delete this map from the phone?", dialog.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Cancel", dialog.findViewById<Button>(R.id.no).text.toString())
        val yes = dialog.findViewById<Button>(R.id.yes)
        assertEquals("Delete", yes.text.toString())
        // Side by side under the question.
        assertTrue(yes.width > 0 && yes.top > dialog.findViewById<View>(R.id.title_text).bottom)
        yes.performClick()
        // Removal keeps the map's state, now marked not downloaded: the assertion expects false,
        // not null.
        runUntil { state(gorce)?.isDownloaded == false }
        assertEquals(false, state(gorce)?.isDownloaded)
    }

    @Test
    fun aPaidMapStaysUnboughtAWrongVoucherIsRefusedAndTheStandInsVoucherUnlocksIt() {
        catalogue()
        // The nanoTime suffix gives this run a user name that no earlier run used.
        signInThroughStandIn("voucher${System.nanoTime()}", pro = false)
        // TATRY-8 is registered as a voucher for Tatry's id; TATRY-9, used below, is not.
        OfflineMapsEndpoints.addVoucher("TATRY-8", tatry.id)
        val detail = openDetail("Tatry")
        val buy = detail.button(R.id.map_state_right_button)
        idleUntil { buy.isShown }
        assertEquals("Buy map", buy.text.toString())

        buy.performClick()
        // The buy click completes no purchase, so after the main looper idles the state is still
        // TO_BUY.
        ShadowLooper.idleMainLooper()
        assertEquals(MapPurchaseType.TO_BUY, state(tatry)?.mapPurchaseType)

        fun redeem(code: String): TextView {
            // The left button opens the voucher dialog among MapStateFragment's child fragments.
            detail.button(R.id.map_state_left_button).performClick()
            val stateFragment = detail.supportFragmentManager.fragments.filterIsInstance<MapStateFragment>().single()
            idleUntil { stateFragment.childFragmentManager.fragments.filterIsInstance<VoucherFragmentDialog>().any { it.view != null } }
            val dialog = stateFragment.childFragmentManager.fragments.filterIsInstance<VoucherFragmentDialog>().single().requireView()
            idleUntil { dialog.findViewById<View>(R.id.voucher_code_value).isShown }
            // The code is set on the field directly and then confirmed.
            dialog.findViewById<TextView>(R.id.voucher_code_value).text = code
            dialog.findViewById<View>(R.id.voucher_confirm_button).performClick()
            val result = dialog.findViewById<TextView>(R.id.voucher_result_text)
            runUntil { result.isShown }
            // The dialog closes itself two seconds after the result.
            runUntil { stateFragment.childFragmentManager.fragments.none { it is VoucherFragmentDialog } }
            return result
        }
        assertEquals("Wrong voucher code", redeem("TATRY-9").text.toString())
        assertEquals(MapPurchaseType.TO_BUY, state(tatry)?.mapPurchaseType)

        redeem("TATRY-8")
        // The right code makes the map BOUGHT by the time the dialog has closed.
        assertEquals(MapPurchaseType.BOUGHT, state(tatry)?.mapPurchaseType)
        // Bought by the voucher, the map downloads: the stand-in's voucher list names it.
        val download = detail.button(R.id.map_state_full_width_button)
        idleUntil { download.isShown && download.text.toString() == "Download map" }
        download.performClick()
        // The bought paid map downloads through the same service as a free one.
        runDownloadService(detail, tatry)
        assertEquals(true, state(tatry)?.isDownloaded)
    }

    @Test
    fun theListsMapButtonShowsTheMapsAndATappedAreaOpensItsPanel() {
        catalogue()
        val list = openListFromTheDrawer()
        val rows = list.findViewById<RecyclerView>(R.id.offline_map_list)
        idleUntil { rows.rows().any { it.name == "Gorce" } }
        list.findViewById<View>(R.id.offline_map_list_map_button).performClick()
        // The cumulative screen hosts MapPreviewPanelFragment in its detail container.
        val cumulative = Robolectric.buildActivity(CumulativeOfflineMapsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertTrue(cumulative.supportFragmentManager.findFragmentById(R.id.user_map_preview_detail_container) is MapPreviewPanelFragment)

        val mapView = cumulative.findViewById<MapboxView>(R.id.mapboxMapView)
        runUntil { mapView.annotationCount() >= 2 }
        // A tap inside the free map's area.
        mapView.tap(20.2, 49.55)
        val pager = cumulative.findViewById<ViewPager2>(R.id.map_preview_detail_pager)
        // The point 20.2, 49.55 falls inside Gorce's 20.1 to 20.3 and 49.5 to 49.6 and outside
        // Tatry's area, so the pager must show exactly one map.
        runUntil { pager.isShown && (pager.adapter?.itemCount ?: 0) > 0 }
        assertTrue(pager.isShown)
        assertEquals(1, pager.adapter?.itemCount)
    }

    @Test
    fun aMapWhoseAreaCoversTheWholeScreenIsOfferedOnTheMainMap() = runBlocking {
        catalogue()
        // The screen lies inside Gorce's area, with none of the area's outline points on it.
        val screen = MapBounds(LatLng.create(49.54, 20.18), LatLng.create(49.56, 20.22))
        // Of the two maps, only Gorce's area covers bounds 49.54 to 49.56 and 20.18 to 20.22, so
        // only its id is advertised.
        assertEquals(listOf(gorce), GlobalContext.get().get<AdvertisementController>().getAdvertisementForBounds(screen).map { it.mapId })
    }

    @Test
    fun theDetailGivenAnotherMapDrawsOnlyThatMapsOutline() {
        catalogue()
        val controller = Robolectric.buildActivity(OfflineMapDetailActivity::class.java, intentFor(tatry)).setup()
        val mapView = controller.get().findViewById<MapboxView>(R.id.offline_map_detail_map_view)
        // Outlines are the polygon annotations on the detail map.
        fun outlines() = mapView.annotations.managers.filterIsInstance<PolygonAnnotationManager>().flatMap { it.annotations }
        // Tatry's outline is drawn first.
        runUntil { outlines().isNotEmpty() }

        controller.newIntent(intentFor(gorce))
        // Gorce lies north of 49.5, Tatry south of it.
        runUntil { outlines().any { outline -> outline.points.flatten().any { it.latitude() > 49.5 } } }
        // Once Gorce's outline is drawn, Tatry's must be gone, leaving one.
        assertEquals(1, outlines().size)
    }

    @Test
    fun mapListsThatFailToLoadStopTheirProgressAndSaySo() {
        // The real repository is fetched before the override so the delegate can forward every
        // other call to it.
        val states = GlobalContext.get().get<MapStateRepository>()
        loadKoinModules(module {
            single<MapStateRepository> {
                // Kotlin delegation keeps every method of states except observeAll, whose flow
                // fails at once with an IOException.
                object : MapStateRepository by states {
                    override fun observeAll() = flow<List<OfflineMapState>> { throw IOException("The map states could not be read") }
                }
            }
        })
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val previewError = home.findViewById<View>(R.id.fragment_map_preview_list_error)
        val previewProgress = home.findViewById<View>(R.id.offline_map_preview_list_progress)
        // The home screen's map preview list must show its error and drop its progress.
        runUntil { previewError.visibility == View.VISIBLE && previewProgress.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, previewError.visibility)
        assertEquals(View.GONE, previewProgress.visibility)

        val list = openListFromTheDrawer()
        val progress = list.findViewById<View>(R.id.offline_map_list_progress)
        runUntil { progress.visibility != View.VISIBLE }
        assertEquals(View.GONE, progress.visibility)
        // The full list also stops its progress and reports the failure in a toast.
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCumulativeMapShowsNoAreasAsLoadedWhicheverOfAreasAndSettingsComesFirst() {
        // ShowLoading applied to a fresh state gives the loading state that both orders start
        // from.
        val loading = CumulativeMapResult.ShowLoading.toViewState(CumulativeMapViewState())
        val areas = CumulativeMapResult.MapAreaLoaded(emptyList())
        val settings = CumulativeMapResult.MapSettingsLoaded(GalmeliaMapTileType, ActiveMap.NotPicked)

        // Applying areas then settings, or settings then areas, must reach the same state; an
        // empty area list still counts as loaded, so success shows without progress.
        val areasFirst = settings.toViewState(areas.toViewState(loading))
        val settingsFirst = areas.toViewState(settings.toViewState(loading))
        assertEquals(settingsFirst, areasFirst)
        assertTrue(areasFirst.showSuccess && !areasFirst.showProgress)
    }
}
