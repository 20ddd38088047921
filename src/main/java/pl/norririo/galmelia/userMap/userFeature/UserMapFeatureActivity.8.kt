package pl.norririo.galmelia.userMap.userFeature

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery.SavePhotosInPhoneGalleryDialog
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.putUserPlannedRouteScheme
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * Hosts the user map screen and implements the ports that its fragments call to navigate, show
 * routes, start navigation and open search or details.
 */
class UserMapFeatureActivity : DrawerActivity(), MapPreviewInteractionListener,
    InsetsProvider, RecordingPort, UserMapPort, BottomPanelPort, RouteQueryPort,
    SearchHintPort, SearchUserMapPort {
    lateinit var viewBinding: ActivityUserMapBinding

    private var moveToUserLocation: Boolean = true
    private var premiumShowCloud = false

    private fun navigateToSettings(navController: NavController) {
        navController.navigate(R.id.action_global_activeMapFragment)
    }

    private fun unknownError(error: HttpError) {
        eventsLogger.sendNonFatal(error)
        showErrorDialog(FindRouteErrorType.UNKNOWN)
    }

    private fun showErrorDialog(errorType: FindRouteErrorType) {
        val bundle = Bundle().let { errorType.putToBundle(it) }
        showErrorDialog(getController(), bundle)
    }

    /**
     * When the trip result screen is current, its own action opens the dialog; otherwise the
     * dialog destination is opened directly by id.
     */
    private fun showErrorDialog(navController: NavController, bundle: Bundle) {
        val isFilterShown = navController.currentDestination?.id == R.id.tripResultFragment
        if (isFilterShown) {
            navController.navigate(R.id.action_tripResultFragment_to_errorDialog, bundle)
        } else {
            navController.navigate(R.id.errorDialog, bundle)
        }
    }

    private fun navigateToFilterFragment(navController: NavController) {
        // Same rule as the error dialog: the filter opens by the result screen's action if it is
        // current, else by destination id.
        val isFilterShown = navController.currentDestination?.id == R.id.tripResultFragment
        if (isFilterShown) {
            navController.navigate(R.id.action_tripResultFragment_to_tripFilterFragment)
        } else {
            navController.navigate(R.id.routeRequestModifierFragment)
        }
    }

    override fun saveFoundRoute(
        foundRoute: RoutingResultV3DTO,
        specificationDTO: PlannedRouteSpecificationDTO
    ) {
        // The save view model is filled before navigating so the save screen opens with the route
        // values already set.
        getSaveRouteViewModel().initRouteValues(foundRoute, specificationDTO)
        getController().navigate(R.id.action_global_saveRouteFragment)
    }

    override fun updateFoundRoute(
        uuid: UUID,
        foundRoute: RoutingResultV3DTO,
        specificationDTO: PlannedRouteSpecificationDTO
    ) {
        getSaveRouteViewModel().initRouteValues(foundRoute, specificationDTO)
        // The uuid is passed so the save screen updates that existing route rather than creating a
        // new one.
        val bundle = Bundle().apply { putUuid(uuid) }
        getController().navigate(R.id.action_global_saveRouteFragment, bundle)
    }

    override fun showRoute(
        foundRoute: RoutingResultV3DTO,
        routeSpecification: FindRouteSpecification,
        showRouteOnMapMode: ShowRouteOnMapMode
    ) {
        getUserMapViewModel().showFoundRoute(foundRoute, routeSpecification, showRouteOnMapMode)
    }

    override fun showNavigation(foundRoute: RoutingResultV3DTO, navigationType: RoutingProfile?) {
        getUserMapFeatureViewModel().navigateRoute(foundRoute, navigationType)
    }

    override fun showNavigation(
        navigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        navigationConfiguration: NavigationConfiguration
    ) {
        getUserMapFeatureViewModel().navigateRoute(
            navigation,
            routingProfile,
            navigationConfiguration
        )
    }

    /**
     * Does nothing when the find route panel is already current, so the uuid in the bundle is then
     * not passed to it.
     */
    private fun updatePlannedRoute(uuid: UUID) {
        val findRouteIsShown =
            getController().currentDestination?.id == R.id.findRouteFragment
        val bundle = Bundle().apply { putUuid(uuid) }
        if (findRouteIsShown) {
            return
        }
        getController().navigate(R.id.action_global_to_findRouteFragment, bundle)
        navigator.routePlannerInvoked()
        hideSearchMode()
    }

    /**
     * The my-location description is applied 500 ms after the navigation request; the coroutine
     * belongs to lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    override fun showFindRoutePanelWithUserLocation() {
        showFindRoutePanel()
        lifecycleScope.launch {
            delay(500)
            val description =
                FindRoutePanelDataDescription(SearchNavigationResult.Location.MyLocation)
            getFindRouteTopViewModel().applyDescription(description)
        }
    }

    /**
     * Returns early when the panel is already current, so the global action, the planner event and
     * hiding the search view run only on the first open.
     */
    private fun showFindRoutePanel() {
        val findRouteIsShown =
            getController().currentDestination?.id == R.id.findRouteFragment
        if (findRouteIsShown) {
            return
        }
        getController().navigate(R.id.action_global_to_findRouteFragment)
        navigator.routePlannerInvoked()
        hideSearchMode()
    }


    /**
     * Clears moveToUserLocation so the camera stays on the chosen point instead of the user's
     * position.
     */
    override fun findRouteToPoint(position: LatLng, name: String?) {
        moveToUserLocation = false
        showFindRoutePanel()
        // Without a name, the coordinates formatted as text become the destination label.
        val searchResult = name ?: position.toGeographicCoordinateFormat()
        val destination = SearchNavigationResult.CustomSearchResult(position, searchResult)
        val description =
            FindRoutePanelDataDescription(SearchNavigationResult.Location.MyLocation, destination = destination)
        getUserMapViewModel().moveCameraToPosition(position)
        lifecycleScope.launch {
            // Here the wait is 1000 ms, after the camera move and the panel navigation have been
            // requested.
            delay(1000)
            getFindRouteTopViewModel().applyDescription(description)
        }
    }

    override fun showSearchRoutes() {
        val modifier = RouteRequestModifier.Activity(ActivityTypeSuggestion.AnyType)
        getAdvertisementViewModel().loadMapBounds(modifier)
    }

    override fun onMapIdle(bounds: MapBounds) {
        getUserMapFeatureViewModel().onMapIdle(bounds)
        // One-shot flag: it is cleared before use, so only the next idle map shows the cloud.
        if (premiumShowCloud) {
            premiumShowCloud = false
            // Midpoint of the visible bounds, e.g. latitudes 50 and 52 give 51, longitudes 18 and
            // 20 give 19.
            val mapCenter = LatLngAlt.create(
                bounds.southWestLatLngAlt.latitude +
                        (bounds.northEastLatLngAlt.latitude - bounds.southWestLatLngAlt.latitude) / 2,
                bounds.southWestLatLngAlt.longitude +
                        (bounds.northEastLatLngAlt.longitude - bounds.southWestLatLngAlt.longitude) / 2
            )
            getUserMapViewModel().showLongClickCloud(mapCenter, null)
        }
    }

    private fun hideSearchMode() {
        viewBinding.routeSearchView.hideView()
    }

    /**
     * Skips showView when already visible.
     */
    private fun openSearchMode() {
        if (viewBinding.routeSearchView.visibility == View.VISIBLE) {
            return
        }
        viewBinding.routeSearchView.showView()
    }

    private fun hideSearchTopMargin() {
        viewBinding.topMarginView.hideView()
    }

    /**
     * Skips showView when already visible.
     */
    private fun showSearchTopMargin() {
        if (viewBinding.topMarginView.visibility == View.VISIBLE) {
            return
        }
        viewBinding.topMarginView.showView()
    }

    override fun openPlannedRoute(uuid: UUID) {
        val bundle = Bundle().apply { putUuid(uuid) }
        // The uuid bundle is extended with the user planned-route scheme before opening the detail
        // screen.
        val scheme = bundle.putUserPlannedRouteScheme()
        getController().navigate(R.id.action_global_plannedRouteDetailScreen, scheme)
    }

    override fun openMyPoint(myPointId: MyMapPointId) {
        val bundle = Bundle().apply { putUuid(myPointId.asUuid()) }
        getController().navigate(R.id.action_global_myPointDetailFragment, bundle)
    }

    override fun openAddNewMyPoint(bundle: Bundle) {
        getController().navigate(R.id.action_global_addMyPlaceFragment, bundle)
    }

    override fun openMyMapList() {
        getController().navigate(R.id.action_global_myMapListFragment)
    }

    override fun scrollToNewItem(routeTrackHeader: RouteTrackHeader) {
        getResultViewModel().scrollListToItem(routeTrackHeader)
    }

    /**
     * Runs on each attach, including when the dialog is recreated, so the save-photo callback is
     * set again every time.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is SavePhotosInPhoneGalleryDialog) {
            fragment.setOnSavePhotoClick { getRecordingViewModel().savePhotoInPhoneGallery() }
        }
    }
}
