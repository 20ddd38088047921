/*
 * Shows the detail of one planned route in a bottom sheet over the user map and connects it to two
 * activity-scoped view models. On first creation it passes the uuid and scheme from the arguments
 * to MyMapPlannedRouteViewModel. From then on it collects that model's viewState, which drives the
 * Compose panel and is forwarded to UserMapViewModel to draw the route. It also collects one-off
 * viewEvents, which open dialogs, show toasts, navigate or call UserMapPort. Back press and route
 * removal both clear the planned route from the map before popping this destination.
 */
package pl.norririo.galmelia.userMap.plannedRouteDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.androidUtilsLibrary.lazyFragment
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.translationsLibrary.R as TranslationsR
import pl.norririo.library.viewUtilsLibrary.views.bottomSheet.collapseSheet
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.toast
import pl.norririo.galmelia.core.firebase.EventsLogger
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.extensions.NullableParentActivityDelegate
import pl.norririo.galmelia.coreAndroid.extensions.putColor
import pl.norririo.galmelia.coreAndroid.extensions.putDescription
import pl.norririo.galmelia.coreAndroid.extensions.putIndex
import pl.norririo.galmelia.coreAndroid.extensions.putName
import pl.norririo.galmelia.coreAndroid.extensions.putUuid
import pl.norririo.galmelia.coreAndroid.extensions.sharePlannedRoute
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.coreAndroid.extensions.startGoogleMapNavigation
import pl.norririo.galmelia.coreAndroid.extensions.uuid
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.trips.detail.dialog.PickColorDialog
import pl.norririo.galmelia.trips.detail.dialog.RouteTooFarAction
import pl.norririo.galmelia.trips.detail.dialog.RouteTooFarDialog
import pl.norririo.galmelia.trips.detail.dialog.putTraceType
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewModel
import pl.norririo.galmelia.trips.myMapPlannedRoute.MyMapPlannedRouteViewState
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreen
import pl.norririo.galmelia.trips.myMapPlannedRoute.RouteDetailScreenEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.Screen
import pl.norririo.galmelia.trips.myMapPlannedRoute.editRoute.EditRouteDialog
import pl.norririo.galmelia.trips.myMapPlannedRoute.graph.RouteGraphEvent
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.plannedRouteScheme
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.userMap.R as UserMapR
import pl.norririo.galmelia.userMap.databinding.FragmentPlannedRouteDetailBinding
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapViewModel
import pl.galmelia.coreCompose.theme.GalmeliaColors
import pl.galmelia.coreCompose.theme.GalmeliaTheme

class PlannedRouteDetailFragment : Fragment() {

    /**
     * The binding is inflated with the fragment's own layoutInflater, not the inflater handed to
     * onCreateView.
     */
    private val viewBinding by lazyFragment { FragmentPlannedRouteDetailBinding.inflate(layoutInflater) }

    /**
     * Scoped to the activity, so the fragment shares its planned-route and chart-marker state with
     * anything else that resolves this view model with the activity as owner.
     */
    private val userMapViewModel by sharedViewModel<UserMapViewModel>(
        owner = { requireActivity() },
    )

    /**
     * Nullable: every call on it goes through ?., so navigation, route finding and route editing
     * requests do nothing when it resolves to null.
     */
    private val userMapPort by NullableParentActivityDelegate<UserMapPort>()

    private val eventsLogger by inject<EventsLogger>()

    private val navigator by inject<InAppNavigator>()

    /**
     * Non-null, unlike userMapPort; prepareInsets reads its insets LiveData unconditionally.
     */
    private val insetsProvider by ParentActivityDelegate<InsetsProvider>()

    /**
     * Enabled from construction, so once registered it always takes the back press instead of the
     * default pop.
     */
    private val popBackStackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closePlannedRouteScreen()
        }
    }

    /**
     * Clears the route from the shared map model before popping, so the map does not keep showing
     * a route whose panel is gone.
     */
    private fun closePlannedRouteScreen() {
        userMapViewModel.clearPlannedRoute()
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when restoring from saved state, so a recreated fragment does not start
        // observing again on the activity-scoped model. Missing arguments make both values null,
        // and they are passed on as null.
        if (savedInstanceState == null) {
            val uuid = arguments?.uuid
            val scheme = arguments?.plannedRouteScheme
            viewModel.observeDetail(scheme, uuid)
        }
    }

    /**
     * The inflater and container are ignored; the view is always the lazily built binding root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    /**
     * All view wiring lives here, and it runs once for each new view. Everything is tied to
     * viewLifecycleOwner so it is dropped with that view.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed.
        // Re-adding the same object for the next view is therefore fine.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            popBackStackCallback
        )
        // flowWithLifecycle uses STARTED by default, so states are forwarded to the map only while
        // the fragment is at least started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewState -> renderView(viewState) }
        }
        // One-off events are collected in a separate coroutine, so a slow event handler cannot
        // hold up state rendering and the reverse also holds.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { viewEvent -> renderEvent(viewEvent) }
        }
        // The same behaviour object is handed to the Compose screen, which lets it read or change
        // the sheet that prepareInsets and CenterCamera also adjust.
        val behaviour = BottomSheetBehavior.from(viewBinding.bottomSheet)
        viewBinding.composeView.setContent {
            // This is a second, independent collection of viewState, used only for the Compose UI.
            // The coroutine above handles the map side.
            val state = viewModel.viewState.collectAsStateWithLifecycle()
            GalmeliaTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
                    color = GalmeliaColors.primaryBackground,
                ) {
                    // Each UI event maps to exactly one view model call, and no return values are
                    // used. The screen reacts only through viewState and viewEvent.
                    RouteDetailScreen(
                        state = state.value,
                        behaviour = behaviour,
                        events = { event ->
                            when (event) {
                                is RouteDetailScreenEvent.OnCarTrafficCheckBoxClick -> viewModel.showRouteTraffic(
                                    event.checked
                                )

                                is RouteDetailScreenEvent.OnSurfaceCheckBoxClick -> viewModel.showRouteSurfaces(
                                    event.checked
                                )

                                // Does not open the dialog itself. The PickColorDialog is shown
                                // only when an OpenStyleDialog event reaches renderEvent.
                                RouteDetailScreenEvent.OpenStyleDialog -> viewModel.openStyleDialog()
                                RouteDetailScreenEvent.SelectInfoScreen -> viewModel.changeScreen(
                                    Screen.Info
                                )

                                RouteDetailScreenEvent.SelectHeightChartScreen -> viewModel.changeScreen(
                                    Screen.HeightChart
                                )

                                RouteDetailScreenEvent.SelectSurfacesScreen -> viewModel.changeScreen(
                                    Screen.Surfaces
                                )

                                // Only asks the model. Collapsing the sheet and moving the map
                                // happen in renderEvent's CenterCamera branch.
                                RouteDetailScreenEvent.CenterCamera -> viewModel.centerCamera()
                                RouteDetailScreenEvent.DownloadClick -> viewModel.downloadGpx()
                                RouteDetailScreenEvent.EditClick -> viewModel.openEditDialog()
                                RouteDetailScreenEvent.ShareClick -> viewModel.shareRoute()
                                // Route points are not edited here. An OpenFindRoutePanel event
                                // passes the specification to userMapPort.
                                RouteDetailScreenEvent.EditPointsClick -> viewModel.openFindRoutePanel()
                                RouteDetailScreenEvent.ShowProMessage -> viewModel.showProMessage()
                                // Moving is done on another destination, reached through the
                                // MoveRoute event.
                                RouteDetailScreenEvent.MoveClick -> viewModel.moveRoute()
                            }
                        },
                        graphEvents = { event ->
                            when (event) {
                                is RouteGraphEvent.ShowGraphPoint -> viewModel.showChartMarker(
                                    event.distance,
                                    event.point
                                )

                                // Chart scrubbing is sent through the view model, which in turn
                                // drives the marker on the map via ShowCharMaker and HideCharMaker
                                // events.
                                RouteGraphEvent.HideGraphPoint -> viewModel.hideChartMarker()
                            }
                        })
                }
            }
        }
        // The button only triggers a location check. Navigation starts from a StartNavigation
        // event or from a choice in RouteTooFarDialog.
        viewBinding.navigateButton.onClick {
            viewModel.checkUserLocation()
        }
        // Called last, after the sheet behaviour is already attached to bottomSheet.
        prepareInsets()
    }

    /**
     * Listeners are set when a child attaches, not when it is created. Dialogs that
     * childFragmentManager recreates after a configuration change therefore get their lambdas
     * back, since lambdas are not saved in state.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is PickColorDialog) {
            fragment.setOnColorPicked {
                // Logs a fixed event name every time, before the color change is applied.
                eventsLogger.logEvent("Przypnij do mojej mapy")
                // The picked value is a pair; its first and second parts are passed in that order.
                viewModel.changeRouteColor(it.first, it.second)
            }
        }
        if (fragment is RouteTooFarDialog) {
            fragment.setOnButtonClick { action ->
                when (action) {
                    is RouteTooFarAction.OpenGoogleMapsNavigation -> {
                        // context is null once the fragment is detached, and then no external
                        // navigation starts.
                        context?.startGoogleMapNavigation(action.routePosition)
                    }
                    is RouteTooFarAction.OpenGalmeliaNavigation -> {
                        // The name comes from the current state snapshot and is null if the detail
                        // has not loaded.
                        userMapPort?.findRouteToPoint(
                            position = action.routePosition,
                            name = viewModel.viewState.value.detail?.name
                        )
                    }
                    // Navigation inside the app goes back through the view model rather than
                    // straight to userMapPort.
                    RouteTooFarAction.OpenNavigation -> viewModel.startNavigation()
                }
            }
        }
    }

    private fun prepareInsets() {
        // On each inset update the peek height is recomputed from scratch. For example, a dip(316)
        // of 632 px plus a top inset of 48 px gives 680 px.
        insetsProvider.insetsLiveData.observeSkipNull(viewLifecycleOwner) { insets ->
            BottomSheetBehavior.from(viewBinding.bottomSheet)
                .setPeekHeight(dip(316) + insets.systemWindowInsetTop)
            // Pushes the content below the status bar by exactly the top inset.
            viewBinding.marginTopView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = insets.systemWindowInsetTop
            }
        }
    }

    /**
     * Handles one-off events from the view model. Dialogs are shown on childFragmentManager so
     * that onAttachFragment can hook their callbacks.
     */
    private fun renderEvent(viewEvent: MyMapPlannedRouteViewEvent) {
        when (viewEvent) {
            is MyMapPlannedRouteViewEvent.OpenStyleDialog -> {
                // The trace type and current color are passed as arguments so the dialog can
                // restore them after recreation.
                PickColorDialog().apply {
                    arguments = Bundle()
                        .putTraceType(viewEvent.type)
                        .putColor(viewEvent.color)
                }.show(childFragmentManager, "COLOR_DIALOG")
            }
            is MyMapPlannedRouteViewEvent.CenterCamera -> {
                // The sheet is collapsed first so the map area is uncovered before the camera
                // centers on the trace.
                BottomSheetBehavior.from(viewBinding.bottomSheet).collapseSheet()
                userMapViewModel.centerOnPlannedRoute(viewEvent.trace)
            }
            is MyMapPlannedRouteViewEvent.ShareRoute -> {
                requireContext().sharePlannedRoute(viewEvent.routeName, viewEvent.routeUrl)
            }
            MyMapPlannedRouteViewEvent.ShowDownloadingRoute -> {
                toast(R.string.downloading_gpx_file)
            }
            MyMapPlannedRouteViewEvent.DownloadingRouteError -> {
                toast(R.string.downloading_error)
            }
            MyMapPlannedRouteViewEvent.RouteEditionSaved -> {
                toast(R.string.route_modified)
            }
            MyMapPlannedRouteViewEvent.RouteRemoved -> {
                toast(R.string.removed_f)
                // Leaves the screen exactly as a back press does, clearing the map route first.
                closePlannedRouteScreen()
            }
            is MyMapPlannedRouteViewEvent.OpenEditDialog -> {
                // The trace type is stored by ordinal, so reordering that enum's entries changes
                // which type an index means to EditRouteDialog.
                val bundle = Bundle()
                    .putName(viewEvent.name)
                    .putDescription(viewEvent.description)
                    .putColor(viewEvent.color)
                    .putIndex(viewEvent.traceType.ordinal)

                val dialog = EditRouteDialog().apply {
                    arguments = bundle
                }
                dialog.show(childFragmentManager, "EDIT_ROUTE")
            }
            is MyMapPlannedRouteViewEvent.ShowCharMaker -> {
                // The chart marker is drawn on the map, so it is forwarded to the shared map
                // model.
                userMapViewModel.showChartMarker(viewEvent.position)
            }
            MyMapPlannedRouteViewEvent.HideCharMaker -> {
                userMapViewModel.hideChartMarker()
            }
            is MyMapPlannedRouteViewEvent.StartNavigation -> {
                // All navigation parameters come from the event. Nothing happens if the port is
                // null.
                userMapPort?.showNavigation(
                    routeNavigation = viewEvent.navigation,
                    routingProfile = viewEvent.routingProfile,
                    navigationConfiguration = viewEvent.navigationConfiguration
                )
            }
            MyMapPlannedRouteViewEvent.NavigationError -> {
                requireContext().longToast(TranslationsR.string.error_occurred)
            }
            is MyMapPlannedRouteViewEvent.RouteTooFar -> {
                // Its button choice is handled by the listener installed in onAttachFragment.
                RouteTooFarDialog.newInstance(viewEvent.position)
                    .show(childFragmentManager, "ROUTE_TOO_FAR")
            }
            is MyMapPlannedRouteViewEvent.OpenFindRoutePanel -> {
                userMapPort?.updatePlannedRoute(
                    specification = viewEvent.specification,
                    id = viewEvent.plannedRouteId,
                    type = viewEvent.plannedRouteType
                )
            }
            MyMapPlannedRouteViewEvent.ShowProMessage -> {
                // The snackbar is anchored to the root view, and its action opens the pro screen
                // with the hosting activity.
                requireContext().showBuyProSnackBar(viewBinding.root) {
                    navigator.openProScreen(AppNavigationRequest(requireActivity()))
                }
            }
            is MyMapPlannedRouteViewEvent.MoveRoute -> {
                // The route id is converted with asUuid and sent through a global action. This
                // fragment stays on the back stack underneath.
                val bundle = Bundle().putUuid(viewEvent.id.asUuid())
                findNavController().navigate(
                    UserMapR.id.action_global_movePlannedRouteMoveToFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Precedence is loading, then error, then success. For example, isLoading true with isError
     * true shows loading, and isSuccess with a null detail does nothing.
     */
    private fun renderView(viewState: MyMapPlannedRouteViewState) {
        val detail = viewState.detail
        when {
            viewState.isLoading -> showLoading()
            viewState.isError -> showError()
            viewState.isSuccess && detail != null -> showRoute(
                detail,
                viewState.showRouteOnMapMode
            )
        }
    }

    /**
     * Only draws the route on the map. The panel contents come from the Compose collection of the
     * same state.
     */
    private fun showRoute(
        routeDetail: PlannedRouteDetailDTO,
        showRouteOnMapMode: ShowRouteOnMapMode,
    ) {
        userMapViewModel.showPlannedRoute(routeDetail, showRouteOnMapMode)
    }

    private fun showError() {
    }

    private fun showLoading() {
    }

    /**
     * Declared last, but created lazily on first access. That happens in onCreate, so the activity
     * must already exist; it also shares the activity scope.
     */
    private val viewModel by sharedViewModel<MyMapPlannedRouteViewModel>(
        owner = { requireActivity() },
    )
}
