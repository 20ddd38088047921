package pl.norririo.galmelia.userMap.userFeature

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.library.androidUtilsLibrary.setDarkStatusBarIcons
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.galmelia.coreAndroid.extensions.dontKeepScreenOn
import pl.norririo.galmelia.coreAndroid.extensions.keepScreenOn
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.attachments.RouteOnMapDetailProvider
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.tripsCommon.defaultPoi.putDefaultPoi
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import routing.core.profile.RoutingProfile

/**
 * Hosts the user map navigation graph and implements the ports its fragments call back into; the
 * listener below keeps map state and chrome in step with the current destination.
 */
class UserMapFeatureActivity : DrawerActivity(), MapPreviewInteractionListener, InsetsProvider,
    RecordingPort, UserMapPort, BottomPanelPort, RouteQueryPort, SearchHintPort, SearchUserMapPort {
    private var moveToUserLocation: Boolean = false

    private fun setupNavigationListener() {
        // Every handled destination sets the status bar icons, the map state and the search bar.
        // Destinations not listed here leave all of these unchanged.
        controller.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.advertisementPanelFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.Default)
                    openSearchMode()
                    hideSearchTopMargin()
                    navigator.myMapInvoked()
                    // The double negation is true exactly when keepScreenOn is enabled. Leaving
                    // for this panel clears the flag that the navigation screen sets.
                    if (!appConfiguration.keepScreenOn.not()){
                        window.dontKeepScreenOn()
                    }
                }
                R.id.tripResultFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.SearchRoutes)
                    openSearchMode()
                    showSearchTopMargin()
                }
                R.id.routeRequestModifierFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.SearchRoutesFilters)
                    hideSearchMode()
                    hideSearchTopMargin()
                }
                R.id.recordingFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.Recording)
                    hideSearchMode()
                    hideSearchTopMargin()
                }
                R.id.findRouteFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.FindRoute)
                    hideSearchMode()
                    hideSearchTopMargin()
                    showFindRoutePanel()
                }
                R.id.saveRouteFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.SaveFoundRoute)
                    hideSearchMode()
                    hideSearchTopMargin()
                }

                R.id.navigationFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.Navigate)
                    hideSearchMode()
                    hideSearchTopMargin()
                    // The screen is kept on only while navigating, and only when the configuration
                    // allows it. No other destination here clears the flag except the
                    // advertisement panel.
                    if (!appConfiguration.keepScreenOn.not()){
                        window.keepScreenOn()
                    }
                }

                R.id.myMapFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.MyMap)
                    hideSearchMode()
                    hideSearchTopMargin()
                }

                // The list shares MapState.MyMap with the single map screen, so the map renders
                // the same for both.
                R.id.myMapListFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.MyMap)
                    hideSearchMode()
                    hideSearchTopMargin()
                }

                R.id.searchFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.SearchGlobal)
                    openSearchMode()
                    showSearchTopMargin()
                }

                // This destination id comes from the offline maps module's resources, not this
                // module's R.
                pl.norririo.galmelia.offlineMapsPresentation.R.id.mapSettingsFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.TileSettings)
                    hideSearchMode()
                    hideSearchTopMargin()
                }

                R.id.plannedRouteDetailScreen -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.PlannedRouteScreen)
                    hideSearchMode()
                    hideSearchTopMargin()
                }

                R.id.myPointDetailFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.MyPointScreen)
                    hideSearchMode()
                    hideSearchTopMargin()
                }
                R.id.addMyPlaceFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.AddMyPointScreen)
                    hideSearchMode()
                    hideSearchTopMargin()
                }
            }
        }
    }

    override fun updatePlannedRoute(
        specification: FindRouteSpecification,
        uuid: UUID,
        routeType: RoutingProfile?
    ) {
        userMapFeatureViewModel.addPlannedRouteTypeToCache(routeType)
        moveToUserLocation = false
        updatePlannedRoute(uuid)
        val result =
            specification.points.map { SearchNavigationResult.CustomSearchResult(it.position, it.predefinedName) }
        // first() throws on an empty list, and subList(1, size - 1) throws for a single point (1 >
        // 0). At least two points are required. With 4 points, middle holds indices 1 and 2; with
        // 2 points it is empty.
        val first = result.first()
        val middle = result.subList(1, result.size - 1)
        val last = result.last()
        val description = FindRoutePanelDataDescription(first, middle, last)
        lifecycleScope.launch {
            // The description is applied 500 ms after the route update starts. The coroutine
            // belongs to lifecycleScope, so it is dropped if the activity is destroyed first.
            delay(500)
            findRouteTopViewModel.applyDescription(description)
        }
    }

    private fun goToNavigation(goToNavigation: Boolean?) {
        // While recording, this never navigates again, even when goToNavigation is true.
        if (controller.currentDestination?.id == R.id.recordingFragment) return
        if (goToNavigation == true) {
            // From the advertisement panel the global action is used; elsewhere the destination is
            // navigated to directly.
            if (controller.currentDestination?.id == R.id.advertisementPanelFragment) {
                controller.navigate(R.id.action_global_to_recordingFragment)
                return
            }
            controller.navigate(R.id.recordingFragment)
        }
    }

    private fun goToMyMap(myMapId: MyMapId? = null) {
        // If the map screen is already shown, nothing happens: myMapId is not applied and
        // force-close is not set.
        if (controller.currentDestination?.id == R.id.myMapFragment) return
        controller.navigate(R.id.action_global_to_myMapFragment)
        // The map is set after navigating, whereas goToMyMapPoints selects points before
        // navigating.
        myMapId?.let { myMapViewModel.initWithMap(it) }
        myMapViewModel.setForceCloseOnBack()
    }

    private fun goToMyMapPoints() {
        if (controller.currentDestination?.id == R.id.myMapFragment) return
        myMapViewModel.selectMyPoints()
        controller.navigate(R.id.action_global_to_myMapFragment)
        myMapViewModel.setForceCloseOnBack()
    }

    override fun startFollowingLocation() {
        userMapViewModel.startFollowingLocation()
    }

    private fun renderRecordingMapState(recordingTrack: RecordingTrack) {
        userMapViewModel.onRecordingStateChanged(recordingTrack)
    }

    private fun renderMapAttachmentViewEvent(viewEvent: MapAttachmentViewEvent) = when(viewEvent) {
        is MapAttachmentViewEvent.NavigateToDetailRoute -> {
            val provider = RouteOnMapDetailProvider(viewEvent.mapId)
            routeDetailNavigator.startDetail(this) {
                it.putDetailProvider(provider)
                    .putId(viewEvent.route.routeType.loadMapId().rawValue.toLong())
            }
        }

        is MapAttachmentViewEvent.NavigateToPoiDetail -> {
            val bundle = Bundle().putDefaultPoi(viewEvent.poiWithLayer)
            controller.navigate(R.id.mapPoiDetailDialog, bundle)
        }
    }
}
