/*
 * Builds all of the map's wiring in onViewStateRestored and ties every widget and flow collector
 * to the view's lifecycle. The shared view models feed it: UserMapViewModel's state drives the
 * navigation widget, and its events become camera moves. The planner panels' states also resize
 * the buttons model. Camera moves pass through moveTo or show, which first tell
 * userLocationViewModel that the map moved, and then through update to the engine. In return, each
 * map idle sends back the visible bounds and the camera centre, and cloud and render clicks go out
 * to the feature view model, the port and the navigators.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.mapButtonsLibrary.userLocation.UserLocationButtonState
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.cameraUpdate.createPointCameraPositionUpdate
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.mapboxEngine.converter.toLatLng
import com.mapbox.maps.plugin.gestures.addOnMapLongClickListener
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.extensions.NullableParentActivityDelegate
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putName
import pl.norririo.galmelia.map.base.MapController
import pl.norririo.galmelia.map.base.MapFragment
import pl.norririo.galmelia.map.base.setMarkerToDefault
import pl.norririo.galmelia.map.base.settings.MapTilt
import pl.norririo.galmelia.map.base.settings.MapZoom
import pl.norririo.galmelia.map.longClick.cloud.CloudClickListener
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentsView
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel
import pl.norririo.galmelia.tripsDomain.filter.RadiusFilter
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.UserMapFeatureViewModel
import pl.norririo.galmelia.userMap.databinding.FragmentUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.galmelia.userMap.userFeature.map.altitudePanel.AltitudeViewState
import pl.norririo.galmelia.userMap.userFeature.map.mapButtons.UserMapButtonsWidget
import pl.norririo.galmelia.userMap.userFeature.map.mapRenderer.UserMapRenderWidget
import pl.norririo.galmelia.userMap.userFeature.map.mapRenderer.UserMapRenderWidgetEvent
import pl.norririo.galmelia.userMap.userFeature.map.navigation.UserMapNavigationWidget
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapViewEvent
import pl.norririo.galmelia.weather.weatherDetail.WeatherDetailActivity

/**
 * The main map: the map view with its location and compass buttons, the map buttons, the render
 * and navigation widgets, and the camera moves UserMapViewModel asks for. A long press opens the
 * point cloud; each stop of the map goes to the screen's UserMapPort.
 */
class UserMapFragment : MapFragment() {

    /** Shared with the hosting screen, which drives the map's state. */
    private val viewModel: UserMapViewModel by sharedViewModel()

    /**
     * Takes the cloud's route planning actions, map clicks while planning a route, and the tile
     * settings button.
     */
    private val featureViewModel: UserMapFeatureViewModel by sharedViewModel()

    /** The active offline map's routes and POIs; the screen handles their clouds' events. */
    private val attachmentsViewModel: MapAttachmentViewModel by sharedViewModel()

    /**
     * Used only by the add place button while recording.
     */
    private val recordingViewModel: RecordTrackViewModel by sharedViewModel()

    /**
     * Only read: its label counts set how far the map buttons keep from the top panel.
     */
    private val findRouteTopViewModel: FindRouteTopPanelViewModel by sharedViewModel()

    /**
     * Only read: whether its panel shows moves the map buttons.
     */
    private val findRouteBottomViewModel: FindRouteBottomPanelViewModel by sharedViewModel()

    /**
     * Backs the close, recenter and voice buttons shown while navigating.
     */
    private val navigationViewModel: AndroidNavigationViewModel by sharedViewModel()

    private val inAppNavigator: InAppNavigator by inject()

    private val routeDetailNavigator: RouteDetailNavigator by inject()

    /**
     * Asked for location permission before the user's marker is set, and handed on to
     * MapController.
     */
    private val permissions: SuspendPermissions by inject()

    /**
     * Read on each elevation button click to decide between the altitude panel and the PRO screen.
     */
    private val currentUserStorage: CurrentUserStorage by inject()

    /**
     * Every use is a safe call, so without a port those actions do nothing.
     */
    private val userMapPort: UserMapPort? by NullableParentActivityDelegate()

    /**
     * Inflated from the fragment's own layoutInflater with no parent. onCreateView returns its
     * root, and mapboxView reads through it.
     */
    private val viewBinding: FragmentUserMapBinding by lazyFragment {
        FragmentUserMapBinding.inflate(layoutInflater)
    }

    /**
     * Keeps the controller built for the current view until onDestroyView drops it.
     */
    private var mapController: MapController? = null

    /**
     * Gives the base MapFragment the binding's map view.
     */
    override val mapboxView: MapboxView
        get() = viewBinding.userMapMapboxView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBinding.root

    /**
     * All wiring happens here, once per view, after the view and its viewLifecycleOwner exist.
     * Widgets and collectors are bound to that owner, so a recreated view gets a fresh set and the
     * old ones stop with the old view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Bound to the view's lifecycle, not the fragment's; it also takes over the location and
        // compass buttons.
        mapController = MapController(
            requireContext(), viewLifecycleOwner.lifecycle, mapboxView, userLocationViewModel, permissions,
            mapSettings, applicationConfiguration
        ).also { it.prepareMapButton(viewBinding.userMapLocationButton, viewBinding.compassButton) }
        // Renders viewModel.buttonsModel, which the two planner panel collectors below adjust.
        UserMapButtonsWidget(requireContext(), viewBinding, viewModel.buttonsModel).startListening(viewLifecycleOwner)
        // cloudClickListener is a property set when the fragment is constructed, so it is ready
        // here though it is declared further down. Map and marker clicks come back through
        // onRenderEvent.
        UserMapRenderWidget(
            requireContext(), mapboxView, viewModel, mapSettings, viewLifecycleOwner.lifecycleScope, cloudClickListener,
            ::onRenderEvent
        ).startListening(viewLifecycleOwner)
        // Draws the active offline map's routes and POIs on the same map view.
        MapAttachmentsView(mapboxView, attachmentsViewModel, viewLifecycleOwner, viewLifecycleOwner.lifecycleScope).onCreate()
        val navigationWidget = UserMapNavigationWidget(requireContext(), viewBinding)
        viewLifecycleOwner.lifecycleScope.launch {
            // The second flag is whether mapState is in navigationWidgetStates: for example,
            // MapState.FindRoute gives false.
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { state ->
                navigationWidget.renderState(state.isNavigating, state.mapState in navigationWidgetStates, state.navigationViewState)
            }
        }
        // Registered on the Mapbox map itself through postOnMapbox, next to the engine listeners
        // added through postOnMap.
        mapboxView.postOnMapbox { map ->
            map.addOnMapLongClickListener { point ->
                viewModel.showLongClickCloud(point.toLatLng(), null)
                // True marks the long click as handled, so the map's other long click listeners
                // skip it.
                true
            }
        }

        mapboxView.postOnMap { engine ->
            // The user's position is drawn only with fine location allowed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Asked in the view's lifecycleScope, so a pending request ends with the view.
                if (permissions.requestLocation() == LocationPermission.FINE) engine.setMarkerToDefault(applicationConfiguration)
            }
            // Runs after every camera stop, whether the user or update() moved it.
            engine.addOnMapIdleListener {
                val bounds = engine.getVisibleBounds()
                // Keeps the latest visible bounds on the shared view model for its own later use.
                viewModel.currentMapBounds = bounds
                userMapPort?.onMapIdle(bounds)
                // Only the camera centre's latitude and longitude are passed; the altitude panel
                // looks up the rest.
                engine.cameraPosition.let { viewModel.altitudeModel.onMapMoved(LatLngAlt.create(it.latitude, it.longitude)) }
            }
        }
        // The altitude panel is PRO's: a user without PRO is shown the PRO screen instead.
        viewBinding.elevationButton.onClick {
            if (currentUserStorage.currentUserSession.isPro) viewModel.altitudeModel.changePanelState() else proRequest()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every altitude state is shown by renderAltitude while the view is at least started.
            viewModel.altitudeModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::renderAltitude)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each view event becomes a camera move or a screen through renderViewEvent.
            viewModel.viewEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::renderViewEvent)
        }
        // The planner's panels: the map's buttons keep clear of its points (top) and its found route (bottom).
        viewLifecycleOwner.lifecycleScope.launch {
            // For example, three labels with two filled pass (3, 2) for the buttons to keep clear
            // of.
            findRouteTopViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewModel.buttonsModel.setTopPanelViewsCount(it.labelsCount, it.filledLabelsCount) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            findRouteBottomViewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewModel.buttonsModel.setPanelVisibility(it.showPanel) }
        }
        // Goes through the activity's dispatcher, so registered back callbacks run before the
        // default back.
        viewBinding.userMapBackButton.onClick { requireActivity().onBackPressedDispatcher.onBackPressed() }
        viewBinding.userMapTileButton.onClick { featureViewModel.openSettings() }
        // Uses the activity's user_feature_nav controller, not this fragment's own, to reach the
        // recording screen.
        viewBinding.recordingButton.onClick { requireActivity().findNavController(R.id.user_feature_nav).navigate(R.id.recordingFragment) }
        // Same graph, through its global action to my map.
        viewBinding.myMapButton.onClick { requireActivity().findNavController(R.id.user_feature_nav).navigate(R.id.action_global_to_myMapFragment) }
        // The port opens the route planner with the user's position as its start.
        viewBinding.navigateButton.onClick { userMapPort?.showFindRoutePanelWithUserLocation() }
        viewBinding.closeNavigationButton.onClick { navigationViewModel.model.closeButtonInvoked() }
        // While navigating: the camera follows the navigation again; the voice goes on or off.
        viewBinding.navigationStateItemMapCenter.onClick { navigationViewModel.model.resetNavigationCamera() }
        viewBinding.navigationStateItemSound.onClick {
            // Reads the current value once per click: on becomes off and off becomes on.
            with(navigationViewModel.model) { if (stateFlow.value.isVoiceEnabled) disableVoice() else enableVoice() }
        }
        // While recording: a place, with a photo if the user takes one, at the recording's last position.
        viewBinding.addPlaceButton.onClick { recordingViewModel.startCamera() }
    }

    override fun onDestroyView() {
        // Cleared before super, so the controller is not kept after the view goes.
        mapController = null
        super.onDestroyView()
    }

    private fun renderAltitude(state: AltitudeViewState) = with(viewBinding.layoutElevationPanel) {
        // The panel's visibility, texts and progress all come from this single state.
        root.isVisible = state.isPanelVisible
        // A null altitude leaves the field empty rather than showing a placeholder.
        elevationPanelElevationText.text = state.mapAltitude?.toString(0).orEmpty()
        elevationPanelPositionText.text = state.userAltitude?.toString(0).orEmpty()
        elevationPanelProgress.isVisible = state.isLoadingAltitude
    }

    /**
     * The single path to the PRO screen for the elevation button and the clouds' PRO actions.
     */
    private fun proRequest() = inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))

    /** The actions of the map's clouds: add a place, plan a route, the weather, a nearby search. */
    private val cloudClickListener = object : CloudClickListener {
        override fun addMyPoint(position: LatLng, name: String?) {
            // The bundle always holds the position, and the name only when the cloud had one.
            userMapPort?.openAddNewMyPoint(Bundle().putLatLng(position).apply { name?.let { putName(it) } })
        }

        override fun cannotAddMyPoint(isLoggedIn: Boolean) {
            // A user who is logged in but cannot add a place is sent to PRO; a logged out user is
            // sent to sign in.
            if (isLoggedIn) proRequest() else inAppNavigator.openSignInScreen(AppNavigationRequest(requireActivity()))
        }

        override fun navigateFrom(position: LatLng, name: String?) {
            // From, between and to all pass the point and its optional name to the feature view
            // model unchanged.
            featureViewModel.navigateFrom(position, name)
        }

        override fun navigateBetween(position: LatLng, name: String?) {
            featureViewModel.navigateBetween(position, name)
        }

        override fun navigateTo(position: LatLng, name: String?) {
            featureViewModel.navigateTo(position, name)
        }

        override fun checkWeather(position: LatLng) {
            // Opens the weather screen as its own activity for the point.
            startActivity(WeatherDetailActivity.intent(requireContext(), position))
        }

        override fun joinProToCheckWeather() = proRequest()

        /** The map's route search within [radius] of the point (its chip reads the name, or "in the area"). */
        override fun searchNearby(position: LatLng, name: String?, radius: Distance) {
            (activity as? RouteQueryPort)?.requestAddingModifiers(listOf(RouteRequestModifier.CustomRadius(RadiusFilter(radius, position), name)))
        }

        override fun openProScreen() = proRequest()
    }

    private fun onRenderEvent(event: UserMapRenderWidgetEvent) {
        when (event) {
            is UserMapRenderWidgetEvent.OnMapClick -> when (viewModel.viewState.value.mapState) {
                MapState.FindRoute -> featureViewModel.onMapClick(event.position)
                else -> viewModel.hideLongClickCloud()
            }
            is UserMapRenderWidgetEvent.OnMyPointMarkerClick -> viewModel.showMyPointCloud(event.myMapPoint, event.marker)
            // A route's name cloud opens the planned route's detail, or the community route's as stored in my map.
            is UserMapRenderWidgetEvent.OnClickInCloud -> when (val id = event.route.id) {
                is PinnedRouteId.PlannedRoute -> userMapPort?.openPlannedRoute(id.plannedRouteId.asUuid())
                is PinnedRouteId.CommunityRoute ->
                    routeDetailNavigator.startMyMapCommunityRouteDetail(requireActivity(), GalmeliaRouteId(id.communityRouteId.asInt()))
            }
            else -> Unit
        }
    }

    /**
     * Turns each view model event into a camera move, a screen or nothing; the fragment keeps no
     * state of its own here.
     */
    private fun renderViewEvent(event: UserMapViewEvent) {
        when (event) {
            UserMapViewEvent.StartFollowingLocation -> {
                // Clicks the location button only when it is IDLE, so following that is already on
                // is not clicked again.
                if (userLocationViewModel.stateData.value.buttonStateUser == UserLocationButtonState.IDLE) {
                    userLocationViewModel.onSimpleUserLocationButtonClicked()
                }
            }
            // Same as pressing the navigation location button.
            UserMapViewEvent.ResetNavigationCamera -> userLocationViewModel.onUserLocationNavigationButtonClicked()
            // Changes only the tilt, leaving the centre and zoom as they are.
            UserMapViewEvent.TiltCamera -> update(CameraPositionUpdate.WithAttributes(tilt = MapTilt.Navigation.value))
            is UserMapViewEvent.MoveToPoint -> moveTo(event.point, event.animate)
            is UserMapViewEvent.MoveToMyMapPoint -> moveTo(event.point, true)
            is UserMapViewEvent.CenterMapWithCloud -> moveTo(event.point, event.animate)
            is UserMapViewEvent.ShowMyPointCloud -> moveTo(event.position, event.animate)
            is UserMapViewEvent.MoveToPoints -> show(event.points, false)
            is UserMapViewEvent.AnimateToPoints -> show(event.points, true)
            is UserMapViewEvent.MoveToBounds -> show(listOf(event.mapBounds.southWest, event.mapBounds.northEast), event.animate)
            is UserMapViewEvent.MoveToPlannedRoute -> show(event.trace, true)
            is UserMapViewEvent.MoveToFoundRoute -> show(event.trace, true)
            is UserMapViewEvent.OpenPoint -> userMapPort?.openMyPoint(event.myMapPoint.id)
            // The map opens where MapInitializerScope puts it; points and markers are drawn by the
            // render widget.
            UserMapViewEvent.InitCameraOnTheStart,
            is UserMapViewEvent.AddPoint,
            is UserMapViewEvent.FindRouteMarkerDragged -> Unit
        }
    }

    /** A move the app asks for stops following the user, as a move by hand does. */
    private fun moveTo(point: LatLng, animate: Boolean) {
        userLocationViewModel.onUserMovedMap()
        update(createPointCameraPositionUpdate(point) {
            // A point move zooms to MapZoom.MoveToPoint.
            this.animate = animate
            zoom = MapZoom.MoveToPoint.value
            dontZoomOut = true
        })
    }

    /**
     * Fits all the points in view with 48dp of padding, converted to pixels by dip.
     */
    private fun show(points: List<LatLng>, animate: Boolean) {
        userLocationViewModel.onUserMovedMap()
        update(CameraPositionUpdate.ToPointList(points, padding = requireContext().dip(48), animate = animate))
    }

    private fun update(cameraUpdate: CameraPositionUpdate) {
        // Every camera change from this fragment goes through here to the engine.
        mapboxView.postOnMap { engine -> engine.updateCamera(cameraUpdate) }
    }
}

/**
 * The map's own turn panel shows where the buttons widget places it; the navigation screen has its
 * own top panel.
 */
private val navigationWidgetStates = setOf(MapState.Default, MapState.Recording, MapState.PlannedRouteScreen, MapState.MyPointScreen)
