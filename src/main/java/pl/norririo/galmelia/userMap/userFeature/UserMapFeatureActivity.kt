/*
 * Runs the user map screen: one activity whose navigation graph swaps panels over a single shared
 * map, and which serves as the port those panels, search and recording call back into. onCreate
 * launches collectors for many view model flows; each render or resolve method turns an event into
 * calls on other view models or on the NavController. A destination listener then sets the map
 * state, search bar and status bar for whichever panel is current. Launch extras are read once, on
 * first creation, and the map centers on the user only if none of them placed the camera or opened
 * a panel.
 */
package pl.norririo.galmelia.userMap.userFeature

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import java.io.File
import java.util.UUID
import kotlin.math.max
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.norririo.library.androidUtilsLibrary.getCurrentLanguage
import pl.norririo.library.androidUtilsLibrary.lockOnPortrait
import pl.norririo.library.androidUtilsLibrary.releaseOrientationLock
import pl.norririo.library.androidUtilsLibrary.setDarkStatusBarIcons
import pl.norririo.library.androidUtilsLibrary.setLightStatusBarIcons
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteTopPanelViewModel
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.panelDescription.FindRoutePanelDataDescription
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.navigation.policy.NavigationViewConfiguration
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.navigation.viewState.AppNavigationEvent
import pl.norririo.library.navigationViewLibrary.AndroidNavigationViewModel
import pl.norririo.library.navigationViewLibrary.dialog.ExitNavigationDialog
import pl.norririo.library.navigationViewLibrary.isForHost
import pl.norririo.library.photoUtilsLibrary.from
import pl.norririo.library.photoUtilsLibrary.putPhoto
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.library.route.trace.midPointIndex
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.hideKeyboard
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.showKeyboard
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.mapboxEngine.mapInitializer.MapInitializerScope
import pl.norririo.galmelia.admob.fullscreen.FullscreenAd
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.core.navigator.RouteDetailNavigator
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.R as CoreR
import pl.norririo.galmelia.coreAndroid.extensions.asLatLngAlt
import pl.norririo.galmelia.coreAndroid.extensions.dontKeepScreenOn
import pl.norririo.galmelia.coreAndroid.extensions.fade
import pl.norririo.galmelia.coreAndroid.extensions.getLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getMapBounds
import pl.norririo.galmelia.coreAndroid.extensions.getName
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationBetweenLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationEndLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationResultName
import pl.norririo.galmelia.coreAndroid.extensions.getNavigationStartLatLng
import pl.norririo.galmelia.coreAndroid.extensions.getRouteType
import pl.norririo.galmelia.coreAndroid.extensions.getSpecification
import pl.norririo.galmelia.coreAndroid.extensions.getUuid
import pl.norririo.galmelia.coreAndroid.extensions.keepScreenOn
import pl.norririo.galmelia.coreAndroid.extensions.putId
import pl.norririo.galmelia.coreAndroid.extensions.putLatLng
import pl.norririo.galmelia.coreAndroid.extensions.putName
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.coreAndroid.extensions.saveToGallery
import pl.norririo.galmelia.coreAndroid.extensions.shouldOpenMyMapListScreen
import pl.norririo.galmelia.coreAndroid.extensions.shouldOpenMyPointsScreen
import pl.norririo.galmelia.coreAndroid.extensions.shouldShowProView
import pl.norririo.galmelia.coreAndroid.extensions.showSnackBar
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.photo.PhotoCallbacks
import pl.norririo.galmelia.coreAndroid.photo.PhotoPickerType
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.coreAndroid.screen.savePhotosInGallery.SavePhotosInPhoneGalleryDialog
import pl.norririo.galmelia.inAppAds.fullscreen.FullscreenPolicies
import pl.norririo.galmelia.map.camera.LastSavedLocationGlobalMapInitPosition
import pl.norririo.galmelia.myMap.bundle.getMyMapId
import pl.norririo.galmelia.myMap.bundle.getMyMapPlannedRouteId
import pl.norririo.galmelia.myMap.bundle.getMyMapPointId
import pl.norririo.galmelia.myMap.bundle.shouldOpenAddNewPoint
import pl.norririo.galmelia.offlineMapsPresentation.attachments.MapAttachmentViewModel
import pl.norririo.galmelia.offlineMapsPresentation.attachments.RouteOnMapDetailProvider
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewEvent
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewViewModel
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.recordTrack.addPoi.AddPoiActivity
import pl.norririo.galmelia.recordTrack.recording.RecordTrackViewModel
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.recordTrack.recording.RecordingTrackViewEvent
import pl.norririo.galmelia.recordTrack.recording.SaveGallery
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack
import pl.norririo.galmelia.search.data.getPoiQueryResult
import pl.norririo.galmelia.search.data.getQueryResult
import pl.norririo.galmelia.search.data.shouldOpenMoreFilters
import pl.norririo.galmelia.search.hintList.SearchHintListViewModel
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.search.searchView.SearchWidgetViewModel
import pl.norririo.galmelia.search.viewModel.SearchHintEvent
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.deepLink.getDeepLinkPlannedRouteUUID
import pl.norririo.galmelia.trips.detail.model.pinToMap.viewData.getPinnedRouteId
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.putDeepLinkPlannedRouteScheme
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.putUserPlannedRouteScheme
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.trips.navigation.mapToNavigationEngineInstruction
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.trips.search.getSearchModifiers
import pl.norririo.galmelia.trips.search.getStartModifiers
import pl.norririo.galmelia.tripsCommon.activityType.ActivityTypeSuggestion
import pl.norririo.galmelia.tripsCommon.defaultPoi.putDefaultPoi
import pl.norririo.galmelia.tripsCommon.detail.putDetailProvider
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.FindRouteBottomPanelViewModel
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.saveRoute.SaveRouteViewModel
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType
import pl.norririo.galmelia.userMap.myPointDetail.add.AndroidAddMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.edit.AndroidEditMyPlaceViewModel
import pl.norririo.galmelia.userMap.myPointDetail.tags.AndroidTagsViewModel
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.search.RouteSearchFeatureViewModel
import pl.norririo.galmelia.userMap.search.RouteSearchViewAnimator
import pl.norririo.galmelia.userMap.search.chip.RequestModifierChipFactory
import pl.norririo.galmelia.userMap.search.data.TripsViewEvent
import pl.norririo.galmelia.userMap.search.data.TripsViewState
import pl.norririo.galmelia.userMap.search.hintResolver.RouteSearchHintHandler
import pl.norririo.galmelia.userMap.search.map.RouteSearchMapViewModel
import pl.norririo.galmelia.userMap.search.result.data.RouteResultViewModel
import pl.norririo.galmelia.userMap.shouldShowNavigation
import pl.norririo.galmelia.userMap.userFeature.advertisment.AdvertisementPanelViewModel
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.insets.MapInsetsProvider
import pl.norririo.galmelia.userMap.userFeature.map.myMap.MyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.addNewMap.AndroidAddNewMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.editMyMap.AndroidEditMyMapViewModel
import pl.norririo.galmelia.userMap.userFeature.map.myMap.myMapList.MyMapListViewModel
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import pl.norririo.galmelia.userMap.viewData.UserFeatureViewEvent
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * Hosts the user map screen and implements the ports that its panels, search and recording
 * features call back into.
 *
 * Hosts the user map navigation graph and implements the ports its fragments call back into; the
 * listener below keeps map state and chrome in step with the current destination.
 *
 * Screen hosting the user map. It turns each view event into calls on the view models and the
 * navigation controller.
 *
 * Hosts the user map screen and implements the ports that its fragments call to navigate, show
 * routes, start navigation and open search or details.
 */
class UserMapFeatureActivity :DrawerActivity(), MapPreviewInteractionListener,
    InsetsProvider,
    RecordingPort,
    UserMapPort,
    BottomPanelPort,
    RouteQueryPort,
    SearchHintPort,
    SearchUserMapPort {

    /**
     * Set from the launch extras; the next onMapIdle consumes it, shows the long-click cloud at
     * the map centre once and clears it again.
     */
    private var premiumShowCloud = false
    /**
     * Given idle bounds in onMapIdle and an any-activity route modifier in showSearchRoutes.
     */
    private val advertisementViewModel:  AdvertisementPanelViewModel  by viewModel()

    /**
     * Last top system inset seen by applyInsets; that method is the only place that writes it.
     */
    private var topInsets = 0
    /**
     * Collects window insets once listenForInsets is called in onCreate with the root and drawer
     * views; observeSkipNull then forwards the non-null values to ApplyInsetsFunction.
     */
    override val insetsLiveData: UserMapInsets = UserMapInsets()

    /**
     * An initializer block runs when the activity object is built, ahead of onCreate, so the start
     * position is registered before the screen is created; it is a global setting, not one held by
     * this instance.
     */
    init {
        // The map opens at the last saved location
        MapInitializerScope.setGlobalMapInitPosition(LastSavedLocationGlobalMapInitPosition())
    }

    private val inAppNavigator by inject<InAppNavigator>()
    private val mapInsetsProvider: MapInsetsProvider by inject()
    /**
     * Koin's viewModel() delegate resolves each of these lazily and scopes it to this activity, so
     * each is created on first access and kept across configuration changes.
     */
    private val userMapFeatureViewModel: UserMapFeatureViewModel by viewModel()
    internal val userMapViewModel: UserMapViewModel by viewModel()
    private val previewViewModel: MapPreviewViewModel by viewModel()
    private val mapAttachmentsViewModel: MapAttachmentViewModel by viewModel()
    private val recordingViewModel: RecordTrackViewModel by viewModel()
    private val navigationViewModel: AndroidNavigationViewModel by viewModel()

    private val findRouteBottomViewModel: FindRouteBottomPanelViewModel by viewModel()
    private val findRouteTopViewModel: FindRouteTopPanelViewModel by viewModel()
    private val routeFeatureViewModel: RouteSearchFeatureViewModel by viewModel()
    private val searchViewModel: SearchWidgetViewModel by viewModel()
    private val searchHintViewModel: SearchHintListViewModel by viewModel()
    private val resultViewModel: RouteResultViewModel by viewModel()
    private val mapViewModel: RouteSearchMapViewModel by viewModel()
    private val saveRouteViewModel: SaveRouteViewModel by viewModel()
    private val myMapViewModel: MyMapViewModel by viewModel()
    private val addMyPlaceViewModel: AndroidAddMyPlaceViewModel by viewModel()
    private val editMyPlaceViewModel: AndroidEditMyPlaceViewModel by viewModel()
    private val tagsViewModel: AndroidTagsViewModel by viewModel()
    private val myMapListViewModel: MyMapListViewModel by viewModel()
    private val addMyMapViewModel: AndroidAddNewMyMapViewModel by viewModel()
    private val editMyMapViewModel: AndroidEditMyMapViewModel by viewModel()

    /**
     * Read by the destination listener for its keepScreenOn flag.
     */
    private val appConfiguration: ApplicationConfiguration by inject()

    private val routeDetailNavigator: RouteDetailNavigator by inject()

    /**
     * A getter, not a stored value: each access looks up the NavHostFragment again and casts it.
     * It works only once the layout holding user_feature_nav exists; before that the lookup gives
     * null and the cast throws.
     */
    private val controller: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.user_feature_nav) as NavHostFragment).navController

    /**
     * Lazy because getString needs the activity's resources, which are not available while fields
     * initialise; onCreate calls load() on it, and show() runs when a valid route search starts.
     */
    private val fullScreenAd: FullscreenAd by lazy {
        FullscreenAd(
            this,
            getString(pl.norririo.galmelia.admob.R.string.ad_full_screen_route_find),
            FullscreenPolicies.routeSearchAdPolicy
        )
    }

    /**
     * Built on first hint selection; it gets this activity both as a constructor argument and
     * again in handle, along with the shared navigators and the events logger.
     */
    private val hintResolver by lazy {
        RouteSearchHintHandler(
            inAppNavigator,
            eventsLogger,
            this,
            routeDetailNavigator
        )
    }

    /**
     * lateinit: reading it before inflateViewBinding has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewBinding: ActivityUserMapBinding

    /**
     * Lazy so the binding is read at first use, after inflation, not when the activity object is
     * built.
     */
    private val searchAnimator by lazy {
        RouteSearchViewAnimator(
            viewBinding,
            lifecycleScope
        )
    }

    /**
     * Starts true. Each launch extra that places the camera or opens a panel sets it false, and so
     * do updatePlannedRoute and findRouteToPoint. checkIntentArguments centers on the user only if
     * it is still true at its end.
     */
    private var moveToUserLocation = true

    /**
     * Inflates the layout and keeps the binding in viewBinding as a side effect, so the lateinit
     * is set whenever the base class asks for the binding.
     */
    override fun inflateViewBinding():ViewBinding = ActivityUserMapBinding.inflate(layoutInflater).also { viewBinding = it }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from AddPoiActivity or any other screen logs the
        // screen again.
        eventsLogger.logScreen(this, "Ekran mapy użytkownika")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the inset listener is attached. The search bar therefore starts with the
        // margin built from the provider's saved top inset; applyInsets replaces it once real
        // insets arrive.
        preloadInsets()
        userMapFeatureViewModel.mapOpened()
        // Loaded here; show() is only called later, from a valid StartFindingRoute event.
        fullScreenAd.load()
        insetsLiveData.listenForInsets(
            viewBinding.userMapRoot,
            viewBinding.userMapDrawer.findViewById(pl.norririo.galmelia.coreAndroid.R.id.navigation_drawer_root)
        )
        insetsLiveData.observeSkipNull(this, ApplyInsetsFunction(this))
        // Each collector here uses flowWithLifecycle, so it collects only while the activity is at
        // least STARTED and starts again when the activity returns to that state.
        lifecycleScope.launch {
            userMapFeatureViewModel.viewEvent.flowWithLifecycle(lifecycle).collect {
                renderViewEvent(it)
            }
        }
        lifecycleScope.launch {
            mapAttachmentsViewModel.viewEvent.flowWithLifecycle(lifecycle).collect { event ->
                renderMapAttachmentViewEvent(event)
            }
        }
        lifecycleScope.launch {
            recordingViewModel.recordingMapStateData.flowWithLifecycle(lifecycle).collect {
                renderRecordingMapState(it)
            }
        }
        // Recording state changes go to the map view model; resolveNewState only forwards them.
        lifecycleScope.launch {
            recordingViewModel.observeRecordingState.flowWithLifecycle(lifecycle).collect {
                resolveNewState(it)
            }
        }
        lifecycleScope.launch {
            recordingViewModel.recordingStateViewEvent.flowWithLifecycle(lifecycle).collect {
                renderViewEvent(it)
            }
        }
        lifecycleScope.launch {
            navigationViewModel.model.eventFlow { it.isForHost() }.flowWithLifecycle(lifecycle).collect {
                resolveNavigationEvent(it)
            }
        }
        // This collector has no flowWithLifecycle, unlike the others, so it keeps collecting for
        // the whole life of lifecycleScope, including while the activity is stopped.
        lifecycleScope.launch {
            navigationViewModel.model.observeIsNavigating.collect(
                NavigatingStateCollector(
                    this@UserMapFeatureActivity
                )
            )
        }
        // The map draws the route followed and its own turn panel from the navigation's state.
        lifecycleScope.launch {
            navigationViewModel.model.stateFlow.flowWithLifecycle(lifecycle).collect { userMapViewModel.onNavigationState(it) }
        }
        // Only on first creation. After recreation the NavController restores its back stack, and
        // running the extras again would navigate a second time on top of it.
        if (savedInstanceState == null) {
            checkIntentArguments()
        }
        // Registered after checkIntentArguments, so navigations started from the extras happen
        // before the listener exists. NavController calls a new listener with the current
        // destination straight away, so that destination's chrome is still applied.
        setupNavigationListener()
        // Both buttons hide the tile-settings cloud; the second one first opens the active-map
        // settings screen.
        viewBinding.vectorTileOpenSettings.mapVectorTilesSettingsCloseIc.onClick {
            hideVectorTilesCloud()
        }
        viewBinding.vectorTileOpenSettings.mapVectorTilesGoToSettings.onClick {
            navigateToSettings(controller)
            hideVectorTilesCloud()
        }
        // The factory is built once and shared: its more-filters chip is wired in setupChips, and
        // renderViewState puts that chip back in first place on every state render.
        val chipFactory =
            setupChips()
        observeViewModels(chipFactory)
        setupSearchViewListeners()
        // The start modifiers from the extras may be absent, in which case doStart receives null.
        routeFeatureViewModel.doStart(intent.extras?.getStartModifiers())
    }

    private fun preloadInsets() {
        viewBinding.routeSearchView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // dip(32) turns 32 dp into pixels, so at density 2 it gives 64; a saved top inset of
            // 80 wins, while one of 40 is raised to 64.
            topMargin = max(dip(32), mapInsetsProvider.topInsets)
        }
    }

    private fun hideVectorTilesCloud() {
        viewBinding.vectorTileOpenSettings.root.hideView()
    }


    /**
     * Port entry that loads with the given modifiers, unlike the doStart call in onCreate.
     */
    override fun startWithModifiers(modifiers: StartModifiers) {
        routeFeatureViewModel.loadWithModifiers(modifiers)
    }


    /**
     * Paired with releaseNavigationScreenSettings: starting navigation frees rotation and sets
     * dark status bar icons, and closing navigation locks portrait again with light icons.
     */
    private fun initNavigationScreenSettings() {
        releaseOrientationLock()
        setDarkStatusBarIcons()
    }

    override fun releaseNavigationScreenSettings() {
        lockOnPortrait()
        setLightStatusBarIcons()
    }

    override fun selectRoute(id: PinnedRouteId, mapBounds: MapBounds) {
        userMapViewModel.selectRoute(id, mapBounds)
    }

    override fun selectPlace(uuid: MyMapPointId, name: String, position: LatLng) {
        userMapViewModel.selectPlace(uuid, name, position, true)
    }

    /**
     * One deselectRoute call clears either a selected route or a selected point.
     */
    override fun deselectRouteOrPoint() {
        userMapViewModel.deselectRoute()
    }

    override fun showPlannedRouteCreatedSnackbar(uuid: UUID) {
        showSnackBar(
            viewBinding.root,
            CoreR.string.msg_route_added_to_my_map,
        )
    }

    /**
     * The snackbar action opens the updated planned route's detail screen through
     * openPlannedRoute.
     */
    override fun showPlannedRouteUpdatedSnackbar(uuid: UUID) {
        showSnackBar(
            viewBinding.root,
            CoreR.string.msg_route_has_been_updated,
            CoreR.string.show
        ) {
            openPlannedRoute(uuid)
        }
    }

    private fun setupSearchViewListeners() {
        // Typing feeds the hint list, submitting starts a route query, and gaining focus opens
        // route search, raises the keyboard and hides the tile cloud.
        viewBinding.routeSearchView.apply {
            // Back from the bar runs the same onBackPressed chain as the system back button.
            setOnBackClickListener {
                onBackPressed()
            }
            setOnMenuClickListener {
                openDrawer()
            }
            setOnUserClickListener {
                navigator.openMyProfile(
                    AppNavigationRequest(
                        this@UserMapFeatureActivity
                    )
                )
            }
            setOnQueryChangeListener { query ->
                searchHintViewModel.onQueryChanged(query)
            }
            setOnQuerySubmitListener { query ->
                routeFeatureViewModel.onQuerySubmitted(query)
            }
            // Only gaining focus acts; losing focus does nothing here.
            setOnFocusChangeListener {
                if (it) {
                    routeFeatureViewModel.onSearchViewFocused()
                    this@UserMapFeatureActivity.showKeyboard()
                    hideVectorTilesCloud()
                }
            }
            setOnQueryRemoveClickListener {
                routeFeatureViewModel.onQueryRemoveClick()
            }
        }
    }

    private fun observeViewModels(
        chipFactory: RequestModifierChipFactory
    ) {
        lifecycleScope.launch {
            searchViewModel.viewState
                .flowWithLifecycle(lifecycle)
                .collect(SearchViewStateCollector(this@UserMapFeatureActivity))
        }
        lifecycleScope.launch {
            searchHintViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect(SearchHintEventCollector(this@UserMapFeatureActivity))
        }
        lifecycleScope.launch {
            routeFeatureViewModel.model.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { renderRouteFeatureViewEvent(it) }
        }
        // State renders need the shared chip factory, so the collector gets it together with the
        // activity.
        lifecycleScope.launch {
            routeFeatureViewModel.model.stateFlow
                .flowWithLifecycle(lifecycle)
                .collect(RequestModifierStateCollector(this@UserMapFeatureActivity, chipFactory))

        }
        lifecycleScope.launch {
            findRouteTopViewModel.viewEvent
                .flowWithLifecycle(lifecycle)
                .collect { resolveFindRouteEvent(it) }
        }
        searchViewModel.load()
    }

    /**
     * Handles the route planner's top panel. Event types not listed fall to else and are ignored.
     */
    internal fun resolveFindRouteEvent(event: FindRouteTopPanelViewEvent) {

        when (event) {
            is FindRouteTopPanelViewEvent.SpecificationSketchChanged -> {
                // Every edit of the planner's point list redraws its markers on the map.
                userMapViewModel.showFindRouteMarkers(event.sketch)
            }

            is FindRouteTopPanelViewEvent.StartFindingRoute -> {
                // A valid specification shows the full-screen ad, puts the bottom panel into
                // loading and asks the feature view model for routes. An invalid one only shows
                // the route-too-short toast, and nothing is loaded.
                if (event.specification.isValid()) {
                    fullScreenAd.show()
                    findRouteBottomViewModel.showLoading()
                    userMapFeatureViewModel.tryToFindRoute(event.specification)
                } else {
                    showRouteTooShort()
                }
            }

            // Cancelling resets the panel state to null; the planner screen itself stays open.
            FindRouteTopPanelViewEvent.CancelFindingRoute -> findRouteTopViewModel.findingRoutePanelStateChanged(
                null
            )

            is FindRouteTopPanelViewEvent.CannotAddNewLabel -> showSnackBar(
                viewBinding.root,
                pl.norririo.galmelia.coreAndroid.R.string.local_galmelia_only_premium_users_can_add_more_than_4_points,
                pl.norririo.galmelia.coreAndroid.R.string.account_join
            ) {
                // Shown when the panel refuses another point; the snackbar action opens the pro
                // screen.
                inAppNavigator.openProScreen(AppNavigationRequest(this))
            }

            is FindRouteTopPanelViewEvent.MoveCameraToPoint ->
                userMapViewModel.moveCameraToPosition(event.position)

            else -> Unit
        }
    }

    /**
     * Routes each route-search event to the search bar, map and result-list view models, and moves
     * the graph between the base panel and the results screen.
     */
    internal fun renderRouteFeatureViewEvent(viewEvent: TripsViewEvent) {
        when (viewEvent) {
            TripsViewEvent.MoveToSearchScreen -> {
                searchViewModel.onSearchViewClicked()
            }

            is TripsViewEvent.OnQuerySubmitted -> {
                val query = viewEvent.query
                searchViewModel.onQuerySubmitted(query)
                // popBackStack to advertisementPanelFragment with inclusive false keeps the base
                // panel and drops everything above it, so repeated queries leave a single results
                // screen on the stack.
                controller.popBackStack(R.id.advertisementPanelFragment, false)
                controller.navigate(R.id.action_global_to_tripResultFragment)
                // The load is requested only after the results screen has been navigated to.
                routeFeatureViewModel.loadByQuery(query)
            }

            is TripsViewEvent.OnFiltersSubmitted -> {
                searchViewModel.onFilterChanged()
                val currentDestination = controller.currentDestination
                // Navigates only when the results screen is not already current; on the results
                // screen, applying filters reloads in place. A null destination counts as not
                // being on results.
                if (currentDestination == null || currentDestination.id != R.id.tripResultFragment) {
                    controller.popBackStack(R.id.advertisementPanelFragment, false)
                    controller.navigate(R.id.action_global_to_tripResultFragment)
                }
                routeFeatureViewModel.executeLoad()
            }

            is TripsViewEvent.OnFiltersRemoved -> {
                searchViewModel.onFilterChanged()
                val currentDestination = controller.currentDestination
                // Same rule as OnFiltersSubmitted: removing a filter also reloads, opening results
                // first if needed.
                if (currentDestination == null || currentDestination.id != R.id.tripResultFragment) {
                    controller.popBackStack(R.id.advertisementPanelFragment, false)
                    controller.navigate(R.id.action_global_to_tripResultFragment)
                }
                routeFeatureViewModel.executeLoad()
            }

            TripsViewEvent.RemoveQuery -> {
                viewBinding.routeSearchView.clearEditTextValue()
            }

            // Closing results resets all three consumers: the search bar, the map view model and
            // the result list.
            TripsViewEvent.ResultScreenClosed -> {
                searchViewModel.onResultClosed()
                mapViewModel.onResultClosed()
                resultViewModel.clearResultList()
            }

            is TripsViewEvent.SearchScreenClosed -> {
                searchViewModel.cancelQueering(viewEvent.showSearchViewLoading)
            }

            is TripsViewEvent.TripsLoaded -> {
                // A loaded list without a route is the empty result, said so as below.
                if (viewEvent.loadingSuccess && viewEvent.trips.isEmpty()) return renderRouteFeatureViewEvent(TripsViewEvent.NoneTripsLoaded)
                // Reached by every other load, including a failed one with no trips: the search
                // bar gets the search-routes label, and the map and list get the trips along with
                // the success flag.
                val string = getString(pl.norririo.galmelia.coreAndroid.R.string.search_routes)
                searchViewModel.onLoadFinished(string)
                mapViewModel.onRoutesLoaded(viewEvent.trips)
                resultViewModel.onTripsLoaded(viewEvent.trips, viewEvent.loadingSuccess)
            }

            TripsViewEvent.TripsLoadingProgress -> {
                resultViewModel.tripsLoadingProgress()
            }

            TripsViewEvent.TripsLoadingSuccess -> resultViewModel.tripsLoadingSuccess()

            is TripsViewEvent.ErrorWhileLoadingTrips -> {
                // A failure first sets the search bar to a generic error label, then picks the
                // dialog: connection problems give NO_INTERNET, server connection problems
                // SERVER_ISSUE, and anything else is logged as non-fatal before the UNKNOWN
                // dialog.
                val string = getString(pl.norririo.library.translationsLibrary.R.string.error_occurred)
                searchViewModel.onLoadFinished(string)

                when {
                    viewEvent.error.isConnectionIssue() -> showErrorDialog(FindRouteErrorType.NO_INTERNET)
                    viewEvent.error.isConnectToServerIssue() -> showErrorDialog(FindRouteErrorType.SERVER_ISSUE)
                    else -> unknownError(viewEvent.error)
                }
            }

            TripsViewEvent.MoveToFilterScreen -> {
                openFilterScreen()
            }

            TripsViewEvent.NoneTripsLoaded -> {
                // Besides the dialog and label, the map and the list are cleared so no earlier
                // results stay visible.
                showErrorDialog(FindRouteErrorType.COULD_NOT_FIND_ROUTE)
                val string = getString(pl.norririo.galmelia.coreAndroid.R.string.msg_no_route_found)
                searchViewModel.onLoadFinished(string)
                mapViewModel.onNoneTripsLoaded()
                resultViewModel.clearResultList()
            }

            is TripsViewEvent.ShowSelectedRoute -> {
                // Highlights, on the search map, the route whose header sits at currentIndex.
                mapViewModel.onTraceSelected(viewEvent.routeHeader, viewEvent.currentIndex)
            }
        }
    }

    /**
     * Builds one chip for a modifier; tapping its remove control asks the route search to drop
     * that modifier. The result is nullable, and renderViewState filters the nulls out.
     */
    private fun mapFilterToChip(
        activity: UserMapFeatureActivity,
        factory: RequestModifierChipFactory,
        modifier: RouteRequestModifier?
    ) = factory.fromGalmeliaFilter(modifier, activity) { modifierToRemove ->
        activity.routeFeatureViewModel.model.requestRemovingModifiers(modifierToRemove)
    }

    /**
     * Rebuilds the whole chip row from each state emission, then shows or hides the search bar
     * according to showSearchView.
     */
    internal fun renderViewState(
        state: TripsViewState,
        chipFactory: RequestModifierChipFactory
    ) {
        val modifiers = state.modifiers.map {
            mapFilterToChip(this, chipFactory, it)
        }.filterNotNull()
            .toMutableList()
        // The more-filters chip is inserted at index 0. For example, modifiers A, B, C where B
        // maps to null give chips: more filters, A, C.
        modifiers.add(0, chipFactory.moreFiltersActionChip)

        viewBinding.routeSearchView.setChips(modifiers)

        if (state.showSearchView)
            searchAnimator.showSearchView()
        else
            searchAnimator.hideSearchView()
    }

    internal fun resolveHintEvent(event: SearchHintEvent) {
        when (event) {
            SearchHintEvent.MoreFiltersRequested -> {
                // popBackStack drops the current destination; the keyboard is then hidden from the
                // search field and the filter screen opens on top of what remains.
                controller.popBackStack()
                hideKeyboard(viewBinding.routeSearchView.editText)
                openFilterScreen()
            }
            is SearchHintEvent.HintSelected -> {
                // The resolver handles the hint first, and focus is cleared from the search label
                // only afterwards.
                hintResolver.handle(event.hint, this)
                viewBinding.routeSearchView.clearSearchLabelFocus()
            }
        }
    }

    private fun setupChips(): RequestModifierChipFactory =
        RequestModifierChipFactory(this).also { factory ->
            factory.moreFiltersActionChip.onClick {
                routeFeatureViewModel.onMoreFiltersClicked()
            }
        }

    /**
     * Reacts to recording events: a photo is either saved to the gallery, answered with a
     * permission dialog, or sent straight to AddPoiActivity with its position.
     */
    internal fun renderViewEvent(viewEvent: RecordingTrackViewEvent) {
        when (viewEvent) {
            is RecordingTrackViewEvent.OpenAddPhoto -> {

                // Any Throwable from saving, the toast or starting AddPoiActivity becomes an
                // unknown-error toast, and the activity stays on the map.
                try {
                    when (viewEvent.saveGallery) {
                        SaveGallery.Save -> {
                            saveToGallery(viewEvent.photoFile)
                            toast(getString(pl.norririo.galmelia.coreAndroid.R.string.photo_saved_in_gallery))
                            openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
                        }

                        // No screen opens here; onAttachFragment wires the dialog's save button to
                        // recordingViewModel.savePhotoInPhoneGallery.
                        SaveGallery.NoPermission -> {
                            SavePhotosInPhoneGalleryDialog().show(
                                supportFragmentManager,
                                "SAVE_PHOTOS_IN_GALLERY"
                            )
                        }

                        SaveGallery.DontSave -> {
                            openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
                        }
                    }
                } catch (t: Throwable) {
                    toast(getString(pl.norririo.galmelia.coreAndroid.R.string.error_unknown))
                }
            }

            is RecordingTrackViewEvent.SaveInGallery -> {
                saveToGallery(viewEvent.photoFile)
                openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
            }

            is RecordingTrackViewEvent.NoPermissionError -> {
                // After the toast the photo still goes to AddPoiActivity; saveToGallery is not
                // called on this path.
                toast(pl.norririo.galmelia.coreAndroid.R.string.msg_require_file)
                openAddPoiScreen(viewEvent.photoFile, viewEvent.position)
            }

            RecordingTrackViewEvent.ErrorOccurred -> toast(pl.norririo.library.translationsLibrary.R.string.error_occurred)
            is RecordingTrackViewEvent.StartPhoto -> {
                // Prefers the recording's last location and falls back to the last saved location
                // fetched with a 30-second duration. If both are null, no screen opens and a
                // location-not-found toast shows. AddPoiActivity then gets a position but no
                // photo.
                var lastLocation = recordingViewModel.lastLocation
                val lastSavedLocation = getLastSavedLocation(30.toDuration(DurationUnit.SECONDS))
                if (lastLocation == null) {
                    lastLocation = lastSavedLocation.asLatLngAlt()
                }
                if (lastLocation != null) {
                    val i = Intent(this, AddPoiActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLatLng(lastLocation)
                    i.putExtras(bundle)
                    startActivity(i)
                } else
                    toast(getString(pl.norririo.galmelia.coreAndroid.R.string.the_location_not_found))
            }
        }
    }

    /**
     * All photo paths end here: the bundle carries the position and the file wrapped as
     * Photo.File.
     */
    private fun openAddPoiScreen(photoFile: File, position: LatLng) {
        val i = Intent(this, AddPoiActivity::class.java)
        val bundle = Bundle()
        bundle.putLatLng(position)
        bundle.putPhoto(Photo.File.from(photoFile))
        i.putExtras(bundle)
        startActivity(i)
    }

    /**
     * Saves both insets to the provider, which preloadInsets reads its top value from, and sets
     * the search bar's top margin to the larger of 32 dp and the top inset. Example: at density 3,
     * 32 dp is 96, so a top inset of 72 still gets 96.
     */
    internal fun applyInsets(insets: Insets) {
        topInsets = insets.systemWindowInsetTop
        mapInsetsProvider.saveInsets(insets.systemWindowInsetTop, insets.systemWindowInsetBottom)
        val topPadding = maxOf(dip(32), insets.systemWindowInsetTop)
        val searchView = viewBinding.routeSearchView
        val params = searchView.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topPadding
        searchView.layoutParams = params
    }

    internal fun resolveNewState(recordingState: RecordingState) {
        userMapViewModel.setRecordingState(recordingState)
    }

    // Reads the extras of the launching intent and opens the matching screen, route, point or map action.
    private fun checkIntentArguments() {

        // Bundle.getBoolean gives false for a missing key, so goToRecording is null only when the
        // intent has no extras at all. Any extras bundle therefore clears moveToUserLocation,
        // whether or not this key is set.
        val goToRecording = intent?.extras?.getBoolean("go_to_recording")
        if (goToRecording != null) {
            moveToUserLocation = false
        }
        // goToNavigation acts only on true, and what it opens is the recording screen.
        goToNavigation(goToRecording)
        // The extras are checked in a fixed order and several can match one intent; each
        // navigation is pushed on top of the previous one, so the last block that navigates
        // decides which screen ends up on top.
        if (intent?.extras?.getBoolean("MY_MAP_INTENT_KEY") == true) {
            val myMapId = intent?.extras?.getMyMapId()
            goToMyMap(myMapId)
        }
        if (intent?.extras?.let {
                shouldOpenMyMapListScreen(it)
            } == true) {
            openMyMapList()
        }
        if (intent?.extras?.let {
                shouldOpenMyPointsScreen(it)
            } == true) {
            goToMyMapPoints()
        }

        intent?.extras?.getMyMapPointId()?.let {
            openMyPoint(it)
        }

        // Opens the route detail with the user-route scheme through openPlannedRoute; the
        // deep-link UUID below uses the deep-link scheme instead.
        intent?.extras?.getMyMapPlannedRouteId()?.let {
            openPlannedRoute(it.asUuid())
        }

        val deepLinkPlannedRouteUUID = intent?.extras?.getDeepLinkPlannedRouteUUID()
        if(deepLinkPlannedRouteUUID != null){
            val deepLinkPlannedRouteString = deepLinkPlannedRouteUUID.toString()
            if(deepLinkPlannedRouteString.isNotEmpty()){
                controller.navigate(R.id.action_global_plannedRouteDetailScreen, Bundle().putUuid(deepLinkPlannedRouteUUID).putDeepLinkPlannedRouteScheme())
            }
        }

        if (intent?.extras?.let {
                shouldOpenAddNewPoint(it)
            } == true) {
            // The new-point form gets a name and a position only when the extras carry them; a
            // missing one is simply left out of its bundle.
            openAddNewMyPoint(Bundle().apply {
                intent?.extras?.getName()?.let {
                    putName(it)
                }
                intent?.extras?.getLatLng()?.let {
                    putLatLng(it)
                }
            })
        }

        // A start or between position opens the planner at once, fills the start field or the
        // single extra field, and moves the camera there; without a name in the extras, the
        // coordinates as text become the name.
        intent?.extras?.getNavigationStartLatLng()?.let { latLng ->
            moveToUserLocation = false
            showFindRoutePanel()
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
           val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            FindRoutePanelDataDescription(
                startPosition = searchResult
            ).apply {
                findRouteTopViewModel.applyDescription(this)
            }
            userMapViewModel.moveCameraToPosition(latLng)

        }
        intent?.extras?.getNavigationBetweenLatLng()?.let { latLng ->
            moveToUserLocation = false
            showFindRoutePanel()
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
            val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            FindRoutePanelDataDescription(
                additionalPositions = listOf(searchResult)
            ).apply {
                findRouteTopViewModel.applyDescription(this)
            }
            userMapViewModel.moveCameraToPosition(latLng)
        }
        // For an end position the start is the user's location. Unlike the start and between
        // cases, the planner opens inside launchWhenResumed rather than straight away.
        intent?.extras?.getNavigationEndLatLng()?.let { latLng ->
            moveToUserLocation = false
            val name =
                intent?.extras?.getNavigationResultName() ?: latLng.toGeographicCoordinateFormat()
            val searchResult = SearchNavigationResult.CustomSearchResult(
                position = latLng,
                name = name
            )
            val description = FindRoutePanelDataDescription(
                startPosition = SearchNavigationResult.Location.MyLocation,
                endPosition = searchResult
            )
            // The planner opens once the screen shows (its search bar drawn), as the map's own planner button opens it,
            // and gets the points once it is there (it sets up its fields when it opens), as the my-place paths do.
            lifecycleScope.launchWhenResumed {
                showFindRoutePanel()
                delay(500)
                findRouteTopViewModel.applyDescription(description)
            }
            userMapViewModel.moveCameraToPosition(latLng)
        }

        // A planned route is restored only with a uuid and at least two points, which
        // updatePlannedRoute needs to split the points into first, middle and last.
        val specification = intent?.extras?.getSpecification()
        val uuid = intent?.extras?.getUuid()
        val routeType = intent?.extras?.getRouteType()
        if (specification != null && uuid != null && specification.points.size > 1) {
            updatePlannedRoute(specification, uuid, routeType)
        }
        if (intent?.extras?.shouldShowNavigation() == true) {
            moveToUserLocation = false
            // Opened once the screen shows (its search bar drawn), as the map's own planner button opens it.
            lifecycleScope.launchWhenResumed { showFindRoutePanelWithUserLocation() }
        }
        if (intent?.extras?.shouldShowProView() == true) {
            premiumShowCloud = true
        }

        // A POI query result becomes a point on the map through addPoint, with its radius and its
        // region flag.
        intent?.extras?.getPoiQueryResult()?.let { queryResult ->
            moveToUserLocation = false
            addPoint(
                position = queryResult.position,
                name = queryResult.name,
                radius = queryResult.radius,
                isRegion = queryResult.isRegion
            )
        }
        // A plain text query is submitted as if it had been typed in the search bar.
        intent?.extras?.getQueryResult()?.let {
            moveToUserLocation = false
            routeFeatureViewModel.onQuerySubmitted(it)
        }

        intent?.extras?.getPinnedRouteId()?.let {routeId: GalmeliaRouteId ->
            moveToUserLocation = false
            userMapViewModel.centerMapOnPinnedRoute(routeId)
        }

        if (intent?.extras?.shouldOpenMoreFilters() == true) {
            moveToUserLocation = false
            openFilterScreen()
        }

        // Search modifiers from the extras go through requestSerachHintModifiers, which adds the
        // search map's current bounds when those are known.
        intent.extras?.getSearchModifiers()?.let { data ->
            moveToUserLocation = false
            requestSerachHintModifiers(data.modifiers)
        }

        intent.extras?.getMapBounds()?.let {
            moveToUserLocation = false
            userMapViewModel.centerMapToBounds(it)
        }

        // Reached with true only if no block above claimed the camera.
        if (moveToUserLocation) {
            userMapViewModel.centerMapToUserLocation()
        }

    }

    /**
     * Every listed destination sets dark status bar icons. Only advertisementPanelFragment,
     * tripResultFragment and searchFragment show the search bar, and only the last two show its
     * top margin. Destinations not listed, such as the error and POI dialogs, change nothing.
     */
    private fun setupNavigationListener() {
        controller.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.advertisementPanelFragment -> {
                    setDarkStatusBarIcons()
                    userMapViewModel.setMapState(MapState.Default)
                    openSearchMode()
                    hideSearchTopMargin()
                    navigator.myMapInvoked()
                    // The double negation reduces to keepScreenOn being true. With it on, reaching
                    // the base panel clears the keep-screen-on window flag and reaching the
                    // navigation screen sets it; with it off, neither destination touches the
                    // window.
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

                // The list shares the MyMap map state with myMapFragment.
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

                // This id comes from the offline maps module's R, not from this module's.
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

    /**
     * Port entry that is also reached from the launch extras. It caches the route type, opens the
     * planner with the uuid unless the planner is already current, and fills the points 500 ms
     * later. It needs at least two points: three give one middle label, two give none.
     */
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
        val first = result.first()
        val middle = result.subList(1, result.size - 1)
        val last = result.last()
        val description = FindRoutePanelDataDescription(first, middle, last)
        // A plain launch, not launchWhenResumed, so the description is applied after the delay
        // whatever the lifecycle state, as long as lifecycleScope is alive.
        lifecycleScope.launch {
            delay(500)
            findRouteTopViewModel.applyDescription(description)
        }
    }

    /**
     * The argument carries the go_to_recording extra. Nothing happens if the recording screen is
     * already current or the value is not true. From the base panel the global action is used;
     * from anywhere else the graph navigates to the destination id directly.
     */
    private fun goToNavigation(goToNavigation: Boolean?) {
        if (controller.currentDestination?.id == R.id.recordingFragment) return
        if (goToNavigation == true) {
            if (controller.currentDestination?.id == R.id.advertisementPanelFragment) {
                controller.navigate(R.id.action_global_to_recordingFragment)
                return
            }
            controller.navigate(R.id.recordingFragment)
        }
    }

    /**
     * Skips when the my-map screen is already current, so it is not set up again. The map id, when
     * present, is passed after navigation is requested; setForceCloseOnBack comes last, and
     * onBackPressed later reads closeOnBack.
     */
    private fun goToMyMap(myMapId: MyMapId? = null) {
        if (controller.currentDestination?.id == R.id.myMapFragment) return
        controller.navigate(R.id.action_global_to_myMapFragment)
        myMapId?.let { myMapViewModel.initWithMap(it) }
        myMapViewModel.setForceCloseOnBack()
    }

    /**
     * Like goToMyMap, but selectMyPoints runs before navigating and no map id is passed.
     */
    private fun goToMyMapPoints() {
        if (controller.currentDestination?.id == R.id.myMapFragment) return
        myMapViewModel.selectMyPoints()
        controller.navigate(R.id.action_global_to_myMapFragment)
        myMapViewModel.setForceCloseOnBack()
    }

    override fun startFollowingLocation() {
        userMapViewModel.startFollowingLocation()
    }

    internal fun renderRecordingMapState(recordingTrack: RecordingTrack) {
        userMapViewModel.onRecordingStateChanged(recordingTrack)
    }

    /**
     * A when used as an expression must cover every event type. A route opens its detail through
     * routeDetailNavigator with the map's detail provider and the route's map id as a Long; a POI
     * opens a dialog in the graph with the POI in its bundle.
     */
    internal fun renderMapAttachmentViewEvent(viewEvent: MapAttachmentViewEvent) = when(viewEvent) {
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

    internal fun renderViewEvent(viewEvent: UserFeatureViewEvent) {
        when (viewEvent) {
            is UserFeatureViewEvent.ShowAdvertisements -> {
                // Only the map ids of the advertisements are passed to the preview panel.
                previewViewModel.load(viewEvent.mapAdvertisements.map { it.mapId })
            }

            UserFeatureViewEvent.OpenSettings -> {
                navigateToSettings(controller)
            }

            is UserFeatureViewEvent.RoutesFounded -> {
                findRouteBottomViewModel.routesFound(
                    viewEvent.routes,
                    routeSpecification = viewEvent.routeSpecification,
                    routeType = viewEvent.routeType
                )
            }

            is UserFeatureViewEvent.ErrorWhileSearchingForRoute -> {
                // The bottom panel goes into its error state, and the error is written into the
                // error dialog's arguments.
                findRouteBottomViewModel.showError()
                controller.navigate(
                    R.id.action_global_error_dialog,
                    args = viewEvent.findRouteError.putToBundle(Bundle())
                )
            }

            is UserFeatureViewEvent.StartNavigation -> {
                // Order: screen settings, then the engine starts with the route, then the
                // navigation screen opens and its camera is reset. Instructions that do not map
                // are dropped by mapNotNull, attractions stay empty, and the language falls back
                // to Polish when the current one is unknown.
                initNavigationScreenSettings()
                navigationViewModel.model.start(
                    routeForNavigation = RouteForNavigation(
                        trace = viewEvent.foundRoute.trace,
                        attractions = listOf(),
                        instructions = viewEvent.foundRoute.instructions.mapNotNull {
                            it.mapToNavigationEngineInstruction()
                        }
                    ),
                    routingProfile = viewEvent.navigationType ?: RoutingProfile.FOOT,
                    canRouteBeReversed = false,
                    navigationConfiguration = when (viewEvent.navigationType) {
                        // FOOT, or no navigationType (profile falls back to FOOT), selects the
                        // foot configuration. Every other value gets the bike configuration.
                        RoutingProfile.FOOT, null -> NavigationConfiguration.forFoot
                        else -> NavigationConfiguration.forBike
                    },
                    language = getCurrentLanguage() ?: Language.POLISH,
                    navigationViewConfiguration = NavigationViewConfiguration()
                )
                controller.navigate(R.id.action_global_navigationFragment)
                userMapViewModel.resetNavigationCamera()
            }

            is UserFeatureViewEvent.StartNavigationAlt -> {
                // Same order as StartNavigation, but the route, profile and configuration arrive
                // ready-made in the event.
                initNavigationScreenSettings()
                navigationViewModel.model.start(
                    routeForNavigation = viewEvent.navigation,
                    routingProfile = viewEvent.routingProfile,
                    canRouteBeReversed = false,
                    navigationConfiguration = viewEvent.navigationConfiguration,
                    language = getCurrentLanguage() ?: Language.POLISH,
                    navigationViewConfiguration = NavigationViewConfiguration()
                )
                controller.navigate(R.id.action_global_navigationFragment)
                userMapViewModel.resetNavigationCamera()
            }

            is UserFeatureViewEvent.AddRouteBackToNavigationTrace -> {
                // Adds the found route back to the running navigation's trace, using the same
                // instruction mapping as StartNavigation.
                navigationViewModel.model.addRouteBackToTheTrace(
                    RouteForNavigation(
                        trace = viewEvent.foundRoute.trace,
                        attractions = listOf(),
                        instructions = viewEvent.foundRoute.instructions.mapNotNull {
                            it.mapToNavigationEngineInstruction()
                        }
                    )
                )
            }

            UserFeatureViewEvent.ShowGalmeliaTileNotification -> {
                viewBinding.vectorTileOpenSettings.root.showView()
            }

            UserFeatureViewEvent.RouteTooShort -> showRouteTooShort()
            is UserFeatureViewEvent.OnFindRouteMapClick -> {
                // A map tap during planning becomes a custom result with the tapped position and
                // name.
                findRouteTopViewModel.selectResultFromMap(
                    SearchNavigationResult.CustomSearchResult(
                        viewEvent.position,
                        viewEvent.name
                    )
                )
            }

            is UserFeatureViewEvent.NavigateTo -> {
                // Opens the planner, then after 500 ms on the IO dispatcher adds the place as the
                // last label; NavigateFrom below does the same for the first label.
                showFindRoutePanel()
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    findRouteTopViewModel.addLastLabel(
                        SearchNavigationResult.CustomSearchResult(
                            viewEvent.position,
                            viewEvent.name
                        )
                    )
                }
            }

            is UserFeatureViewEvent.NavigateFrom -> {
                showFindRoutePanel()
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    findRouteTopViewModel.addFirstLabel(
                        SearchNavigationResult.CustomSearchResult(
                            viewEvent.position,
                            viewEvent.name
                        )
                    )
                }
            }

            is UserFeatureViewEvent.NavigateBetween -> {
                // The planner's fields and the found routes are read only after the 500 ms wait,
                // once the planner opened just above has been shown.
                showFindRoutePanel()
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    // Only fields whose result carries a position count; others, such as the
                    // user's location, are skipped by mapNotNull.
                    val modifiedPositions = findRouteTopViewModel.viewState.value.states
                        .values
                        .mapNotNull {
                            when (val result = it.selectedResult) {
                                is SearchNavigationResult.CustomSearchResult -> result.position
                                is SearchNavigationResult.SelectedFromMap -> result.position
                                is SearchNavigationResult.Location.Found -> result.position
                                else -> null
                            }
                        }
                    val foundTrace =
                        findRouteBottomViewModel.viewState.value.foundRoutes.firstOrNull()?.foundRoute?.trace
                    // Without a found route the new label goes right after the first one
                    val midPointIndex = if (foundTrace != null) {
                        // The index comes from the first found route's trace, the key points and
                        // the new position; a null index adds nothing.
                        RouteTrace.Full(foundTrace).midPointIndex(
                            keyPoints = modifiedPositions,
                            selectedPoint = viewEvent.position
                        )
                    } else {
                        1
                    }
                    if (midPointIndex != null) {
                        findRouteTopViewModel.addLabelAtIndex(
                            index = midPointIndex,
                            SearchNavigationResult.CustomSearchResult(viewEvent.position, viewEvent.name)
                        )
                    }
                }
            }

            UserFeatureViewEvent.CannotFindAlternativeRoute -> {
                // Passed straight to the engine when no alternative route was found.
                navigationViewModel.model.cannotFindNewRoute()
            }
        }
    }

    /** Closing navigation: the close button stops it, back asks first; closed, the map leaves the navigation screen. */
    internal fun resolveNavigationEvent(event: AppNavigationEvent) {
        when (event) {
            AppNavigationEvent.CloseInvoked -> navigationViewModel.model.closeService()
            AppNavigationEvent.ShowExitDialog -> ExitNavigationDialog().show(supportFragmentManager, "EXIT_NAVIGATION")
            AppNavigationEvent.CloseNavigation -> {
                userMapViewModel.closeNavigation()
                releaseNavigationScreenSettings()
                // The navigation screen leaves with whatever was opened over it (a place's detail, from the map's close button).
                controller.popBackStack(R.id.navigationFragment, true)
            }
            is AppNavigationEvent.InitNavigationCamera, is AppNavigationEvent.ResetNavigationCamera -> userMapViewModel.resetNavigationCamera()
            is AppNavigationEvent.ShowSoundInfoText -> findViewById<TextView>(R.id.navigation_state_sound_text).apply {
                // The sound text view is looked up by id on each event and stays visible until
                // HideSoundInfoText arrives.
                setText(if (event.soundEnabled) CoreR.string.sound_enabled else CoreR.string.sound_disabled)
                showView()
            }
            AppNavigationEvent.HideSoundInfoText -> findViewById<View>(R.id.navigation_state_sound_text).hideView()
            is AppNavigationEvent.FindRouteBack -> userMapFeatureViewModel.findRouteBackToNavigationTrace(event.end, event.routingProfile)
            else -> Unit
        }
    }

    /**
     * Shared by the invalid-specification branch and the RouteTooShort event.
     */
    private fun showRouteTooShort() {
        longToast(pl.norririo.galmelia.coreAndroid.R.string.route_is_too_short)
    }

    override fun onCloseClicked() {
        userMapFeatureViewModel.blockShowingNewPanel()
    }

    private fun navigateToSettings(navController: NavController) {
        navController.navigate(R.id.action_global_activeMapFragment)
    }

    /**
     * Only unknown errors are sent as non-fatal; connection and server errors only get their
     * dialog.
     */
    private fun unknownError(error: HttpError) {
        eventsLogger.sendNonFatal(error)
        showErrorDialog(FindRouteErrorType.UNKNOWN)
    }

    /**
     * The error type is written into a fresh bundle, which becomes the dialog's arguments.
     */
    private fun showErrorDialog(errorType: FindRouteErrorType) {
        val bundle = Bundle().let { errorType.putToBundle(it) }
        showErrorDialog(controller, bundle)
    }

    private fun showErrorDialog(navController: NavController, bundle: Bundle) {
        // The flag is true on the results screen: there the dialog opens through that screen's own
        // action, and anywhere else by destination id.
        val isFilterShown = navController.currentDestination?.id == R.id.tripResultFragment
        if (isFilterShown) {
            navController.navigate(R.id.action_tripResultFragment_to_errorDialog, bundle)
        } else {
            navController.navigate(R.id.errorDialog, bundle)
        }
    }

    private fun navigateToFilterFragment(navController: NavController) {
        // On the results screen the filters open through its own action; elsewhere the modifier
        // screen opens directly by id.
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
        // Values go into the shared view model before the save screen is navigated to;
        // updateFoundRoute also passes the uuid as arguments, while this save path passes none.
        saveRouteViewModel.initRouteValues(foundRoute, specificationDTO)
        controller.navigate(R.id.action_global_saveRouteFragment)
    }

    override fun updateFoundRoute(
        uuid: UUID,
        foundRoute: RoutingResultV3DTO,
        specificationDTO: PlannedRouteSpecificationDTO
    ) {
        saveRouteViewModel.initRouteValues(foundRoute, specificationDTO)
        val bundle = Bundle().apply { putUuid(uuid) }
        controller.navigate(R.id.action_global_saveRouteFragment, bundle)
    }

    override fun showRoute(
        foundRoute: RoutingResultV3DTO,
        routeSpecification: FindRouteSpecification,
        showRouteOnMapMode: ShowRouteOnMapMode
    ) {
        userMapViewModel.showFoundRoute(foundRoute, routeSpecification, showRouteOnMapMode)
    }

    /**
     * Overloaded: this one takes a raw routing result, the next a ready navigation route with its
     * profile and configuration; both hand off to the feature view model.
     */
    override fun showNavigation(foundRoute: RoutingResultV3DTO, navigationType: RoutingProfile?) {
        userMapFeatureViewModel.navigateRoute(foundRoute, navigationType)
    }

    override fun showNavigation(
        navigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        navigationConfiguration: NavigationConfiguration
    ) {
        userMapFeatureViewModel.navigateRoute(
            navigation,
            routingProfile,
            navigationConfiguration
        )
    }

    /**
     * The uuid bundle is built even on the early return. When the planner is already current,
     * nothing is reopened and the uuid is not passed; otherwise the planner opens with it,
     * routePlannerInvoked is reported and the search bar is hidden.
     */
    private fun updatePlannedRoute(uuid: UUID) {
        val findRouteIsShown =
            controller.currentDestination?.id == R.id.findRouteFragment
        val bundle = Bundle().apply { putUuid(uuid) }
        if (findRouteIsShown) {
            return
        }
        controller.navigate(R.id.action_global_to_findRouteFragment, bundle)
        navigator.routePlannerInvoked()
        hideSearchMode()
    }

    /**
     * The user's location fills the first field 500 ms after the planner is requested.
     */
    override fun showFindRoutePanelWithUserLocation() {
        showFindRoutePanel()
        lifecycleScope.launch {
            delay(500)
            val description =
                FindRoutePanelDataDescription(SearchNavigationResult.Location.MyLocation)
            findRouteTopViewModel.applyDescription(description)
        }
    }

    /**
     * Returns early when the planner is already current, so callers can call it repeatedly without
     * stacking planners.
     */
    private fun showFindRoutePanel() {
        val findRouteIsShown =
            controller.currentDestination?.id == R.id.findRouteFragment
        if (findRouteIsShown) {
            return
        }
        controller.navigate(R.id.action_global_to_findRouteFragment)
        navigator.routePlannerInvoked()
        hideSearchMode()
    }


    /**
     * Sets the user's location as start and the point as end. The camera moves at once, and the
     * fields fill after 1000 ms. A null name becomes the coordinates as text.
     */
    override fun findRouteToPoint(position: LatLng, name: String?) {
        moveToUserLocation = false
        showFindRoutePanel()
        val searchResult = name ?: position.toGeographicCoordinateFormat()
        val destination = SearchNavigationResult.CustomSearchResult(position, searchResult)
        val description =
            FindRoutePanelDataDescription(SearchNavigationResult.Location.MyLocation, endPosition = destination)
        userMapViewModel.moveCameraToPosition(position)
        lifecycleScope.launch {
            delay(1000)
            findRouteTopViewModel.applyDescription(description)
        }
    }

    override fun showSearchRoutes() {
        // Asks the advertisement panel to load map bounds with an any-type activity modifier.
        val modifier = RouteRequestModifier.Activity(ActivityTypeSuggestion.AnyType)
        advertisementViewModel.loadMapBounds(modifier)
    }

    /**
     * Each idle bounds goes to both the feature and the advertisement view models before the
     * one-time cloud check.
     */
    override fun onMapIdle(bounds: MapBounds) {
        userMapFeatureViewModel.onMapIdle(bounds)
        advertisementViewModel.onMapIdle(bounds)
        if (premiumShowCloud) {
            premiumShowCloud = false
            // The centre is the midpoint of each axis. Example: south-west 50.0, 19.8 and
            // north-east 50.2, 20.2 give 50.1, 20.0.
            val mapCenter = LatLngAlt.create(
                bounds.southWestLatLngAlt.latitude +
                        (bounds.northEastLatLngAlt.latitude - bounds.southWestLatLngAlt.latitude) / 2,
                bounds.southWestLatLngAlt.longitude +
                        (bounds.northEastLatLngAlt.longitude - bounds.southWestLatLngAlt.longitude) / 2
            )
            userMapViewModel.showLongClickCloud(mapCenter, null)
        }
    }

    private fun hideSearchMode() {
        viewBinding.routeSearchView.hideView()
    }

    private fun openSearchMode() {
        // Skips showView when the bar is already visible, so repeated destination changes do not
        // call it again.
        if (viewBinding.routeSearchView.visibility == View.VISIBLE) {
            return
        }
        viewBinding.routeSearchView.showView()
    }

    private fun hideSearchTopMargin() {
        viewBinding.topMarginView.hideView()
    }

    private fun showSearchTopMargin() {
        if (viewBinding.topMarginView.visibility == View.VISIBLE) {
            return
        }
        viewBinding.topMarginView.showView()
    }

    /**
     * The user-route scheme is added to the bundle holding the uuid; the deep-link path in
     * checkIntentArguments adds the deep-link scheme instead.
     */
    override fun openPlannedRoute(uuid: UUID) {
        val bundle = Bundle().apply { putUuid(uuid) }
        val scheme = bundle.putUserPlannedRouteScheme()
        controller.navigate(R.id.action_global_plannedRouteDetailScreen, scheme)
    }

    override fun openMyPoint(myPointId: MyMapPointId) {
        val bundle = Bundle().apply { putUuid(myPointId.asUuid()) }
        controller.navigate(R.id.action_global_myPointDetailFragment, bundle)
    }

    override fun openAddNewMyPoint(bundle: Bundle) {
        controller.navigate(R.id.action_global_addMyPlaceFragment, bundle)
    }

    override fun openMyMapList() {
        controller.navigate(R.id.action_global_myMapListFragment)
    }

    override fun scrollToNewItem(routeTrackHeader: RouteTrackHeader) {
        resultViewModel.scrollListToItem(routeTrackHeader)
    }

    /**
     * Runs for every fragment attached, including dialogs restored after recreation, so their
     * click handlers are set again each time: the gallery dialog saves the photo, and the exit
     * dialog stops navigation.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is SavePhotosInPhoneGalleryDialog) {
            fragment.setOnSavePhotoClick { recordingViewModel.savePhotoInPhoneGallery() }
        }
        if (fragment is ExitNavigationDialog) {
            fragment.setOnConfirmClick { navigationViewModel.model.closeService() }
        }
    }

    /**
     * Every result is offered to all four photo pickers. Each sets a photo only when callRequest
     * matches its own constant, so at most one acts. A pick takes the first file, and an empty
     * list throws NoSuchElementException, which is caught and shown as the photo error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        addMyPlaceViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    if (callRequest == ADD_PLACE_PICKER) {
                        try {
                            addMyPlaceViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                // Cancellation and picker errors show the same toast as a failed pick.
                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        // Same handling for editing a place, keyed by EDIT_PLACE_PICKER.
        editMyPlaceViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    if (callRequest == EDIT_PLACE_PICKER) {
                        try {
                            editMyPlaceViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        // Same handling for editing a map, keyed by EDIT_MY_MAP_PICKER.
        editMyMapViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    if (callRequest == EDIT_MY_MAP_PICKER) {
                        try {
                            editMyMapViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })

        // Same handling for adding a map, keyed by ADD_MY_MAP_PICKER.
        addMyMapViewModel.photoPicker.handleActivityResult(requestCode, resultCode, data, this,
            object : PhotoCallbacks {
                override fun onMediaFilesPicked(
                    callRequest: Int,
                    pickerType: PhotoPickerType,
                    imageFiles: List<File>
                ) {
                    if (callRequest == ADD_MY_MAP_PICKER) {
                        try {
                            addMyMapViewModel.setPhoto(imageFiles.first())
                        } catch (throwable: Throwable) {
                            longToast(
                                this@UserMapFeatureActivity,
                                getString(CoreR.string.msg_error_adding_photo)
                            )
                        }
                    }
                }

                override fun onCanceled() {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }

                override fun onImagePickerError(error: Throwable) {
                    longToast(
                        this@UserMapFeatureActivity,
                        getString(CoreR.string.msg_error_adding_photo)
                    )
                }
            })
    }

    /**
     * Back first tells the route search or planner which screen is being left. It then walks a
     * fixed list where the first match consumes the press: close-navigation dialog, my-map search,
     * preview mode, tag search, map-list search, and close-on-back finishing the activity. Only if
     * none applies does the graph go back, followed by a fade.
     */
    override fun onBackPressed() {
        when (controller.currentDestination?.id) {
            R.id.tripResultFragment -> routeFeatureViewModel.onResultScreenClosed()
            R.id.searchFragment -> routeFeatureViewModel.onSearchHintListClosed()
            R.id.errorDialog -> routeFeatureViewModel.onErrorDialogDismissed()
            R.id.routeRequestModifierFragment -> routeFeatureViewModel.onFilterScreenDismissed()
            // Leaving the planner clears the planned route type cached by updatePlannedRoute.
            R.id.findRouteFragment -> userMapFeatureViewModel.clearPlannedRouteType()
        }
        // The close dialog replaces the back action only while the map is in its default state or
        // shows the navigation screen. In any other map state, back goes on to the checks below.
        if (navigationViewModel.model.isNavigating() && userMapViewModel.viewState.value.mapState.let { it == MapState.Default || it == MapState.Navigate }) {
            navigationViewModel.model.showCloseDialog()
            return
        }
        if (myMapViewModel.isSearchVisible()) {
            myMapViewModel.hideSearch()
            return
        }
        // Leaving preview mode also clears the selected route on the map.
        if (myMapViewModel.isPrevMode()) {
            myMapViewModel.hidePrevMode()
            userMapViewModel.deselectRoute()
            return
        }
        if (tagsViewModel.model.isSearchVisible()) {
            tagsViewModel.model.hideSearch()
            return
        }
        if (myMapListViewModel.isSearchVisible()) {
            myMapListViewModel.hideSearch()
            return
        }
        // goToMyMap and goToMyMapPoints call setForceCloseOnBack before this is read; when it
        // holds, the whole activity finishes instead of the graph going back.
        if (myMapViewModel.closeOnBack()) {
            finish()
            return
        }
        super.onBackPressed()
        // The fade runs only after the back navigation.
        fade()
    }

    override fun submitQuery(query: String) {
        routeFeatureViewModel.onQuerySubmitted(query)
    }

    override fun requestAddingModifiers(modifiers: List<RouteRequestModifier>) {
        routeFeatureViewModel.requestAddingModifiers(modifiers)
    }

    override fun requestRemovingModifier(modifier: RouteRequestModifier) {
        routeFeatureViewModel.model.requestRemovingModifiers(modifier)
    }

    override fun onRouteSelected(routeHeader: RouteTrackHeader, currentIndex: Int) {
        routeFeatureViewModel.selectRoute(routeHeader, currentIndex)
    }

    override fun openFilterScreen() {
        navigateToFilterFragment(controller)
    }

    /**
     * If the hint list is current it is popped first; the hint list is then reported closed and
     * the point is drawn on the map.
     */
    override fun addPoint(position: LatLng, name: String?, radius: Distance, isRegion: Boolean) {
        if (controller.currentDestination?.id == R.id.searchFragment) {
            controller.popBackStack()
        }
        routeFeatureViewModel.onSearchHintListClosed()
        userMapViewModel.addPoint(position, name, radius, isRegion)
    }

    /**
     * Without known map bounds this does nothing.
     */
    override fun searchInTheArea() {
        userMapViewModel.currentMapBounds?.let { bounds ->
            routeFeatureViewModel.requestAddingModifiers(
                RouteRequestModifier.Bounds(bounds)
            )
        }
    }

    override fun planARoute() {
        routeFeatureViewModel.onSearchHintListClosed()
        showFindRoutePanel()
    }

    /**
     * The search map's current bounds are added as one more modifier when known; without them the
     * modifiers go alone. This reads mapViewModel, while searchInTheArea reads userMapViewModel.
     */
    override fun requestSerachHintModifiers(modifiers: List<RouteRequestModifier>) {
        mapViewModel.currentMapBounds?.let { bounds ->
            routeFeatureViewModel.requestAddingModifiers(
                modifiers + listOf(RouteRequestModifier.Bounds(bounds))
            )
        } ?: routeFeatureViewModel.requestAddingModifiers(modifiers)
    }

    override fun loadCacheSearch(text: String) {
        viewBinding.routeSearchView.setQuery(text)
    }

    /**
     * Request codes compared in onActivityResult; each picker acts only on its own, so the four
     * values must stay distinct.
     */
    companion object {
        const val ADD_PLACE_PICKER = 278325
        const val EDIT_PLACE_PICKER = 234325
        const val EDIT_MY_MAP_PICKER = 278555
        const val ADD_MY_MAP_PICKER = 210555
    }
}
