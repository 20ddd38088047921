/*
 * Shows the found route under the planner's labels and acts on it. The view model is shared with
 * FindRouteFragment, which has already passed in the planned route's uuid. Route details are drawn
 * in Compose only when a search has succeeded and a route is selected. Plain views carry the
 * progress indicator and the save and navigate buttons. Map drawing, saving and navigation go to
 * the host activity through BottomPanelPort. render watches each state so that a route is drawn on
 * the map once when it first becomes selected.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pl.galmelia.coreCompose.theme.GalmeliaTheme
import pl.norririo.galmelia.core.navigator.AppNavigationRequest
import pl.norririo.galmelia.core.navigator.InAppNavigator
import pl.norririo.galmelia.coreAndroid.extensions.showBuyProSnackBar
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRoutePointDTO
import pl.norririo.galmelia.shared.plannedRoute.dto.PlannedRouteSpecificationDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.mapAttributes
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.userMap.databinding.FragmentNavigationSearchBottomBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData.FindRouteBottomPanelViewState
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData.FoundRouteType
import pl.norririo.library.androidUtilsLibrary.ParentActivityDelegate
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * The found-route panel under the find-route labels: loading while a route is searched, then the
 * found route with its details, and the buttons that save it or navigate along it.
 */
class FindRouteBottomPanelFragment : Fragment() {

    /**
     * The same instance FindRouteFragment fed the planned route uuid into.
     */
    private val viewModel: FindRouteBottomPanelViewModel by sharedViewModel()

    /**
     * May be null; every call below uses ?., so without a port these actions do nothing.
     */
    private val port: BottomPanelPort? by ParentActivityDelegate()

    private val inAppNavigator: InAppNavigator by inject()

    /**
     * Null outside the view's lifetime; render returns early then.
     */
    private var binding: FragmentNavigationSearchBottomBinding? = null

    /**
     * The route last sent to the map. render compares against it so that repeated states do not
     * redraw the same route.
     */
    private var drawnRoute: RoutingResultV3DTO? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNavigationSearchBottomBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Nothing is composed unless the search succeeded and a route is selected.
        binding.layoutNavigationBottomSheet.composeView.setContent {
            val state by viewModel.viewState.collectAsState()
            val route = state.selectedRoute?.foundRoute
            if (state.showSuccess && route != null) {
                GalmeliaTheme {
                    FoundRouteScreen(
                        routes = state.foundRoutes.mapNotNull { RoutingProfile.fromStringOrNull(it.type) },
                        routeType = state.selectedType,
                        showRouteOnMapMode = state.showRouteOnMapMode,
                        specification = state.routeSpecification,
                        attributes = route.attributes.mapAttributes(),
                        elevations = route.trace,
                        surfaces = route.roadDescriptions?.surfaces,
                        wayTypes = route.roadDescriptions?.wayTypes,
                        predictions = route.predictions,
                        canShowAdvancedMetrics = state.isPro,
                        events = ::onScreenEvent,
                    )
                }
            }
        }
        // Reads the state at click time, not at setup.
        binding.navigationPanelSave.onClick { save(viewModel.viewState.value) }
        binding.navigationPanelNavigate.onClick {
            val state = viewModel.viewState.value
            // Does nothing when no route is selected.
            state.selectedRoute?.let { port?.showNavigation(it.foundRoute, state.selectedType) }
        }
        // Tied to the view's lifecycle, so collecting stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect(::render)
        }
    }

    private fun render(state: FindRouteBottomPanelViewState) {
        val binding = binding ?: return
        // A newly found (or newly picked) route is drawn on the map.
        val route = state.selectedRoute?.foundRoute.takeIf { state.showSuccess }
        // Example: success with route A draws A. A later state with the same A does not redraw.
        // Picking B draws B. A new search that ends in A again after a loading state draws A
        // again, because drawnRoute was set to null in between.
        if (route != null && route != drawnRoute) showSelected(state.showRouteOnMapMode)
        drawnRoute = route
        binding.root.setVisibilityBoolean(state.showPanel)
        binding.layoutNavigationBottomSheet.findRouteBottomProgress.setVisibilityBoolean(state.showLoading)
        binding.navigationPanelSave.setVisibilityBoolean(state.showSuccess)
        binding.navigationPanelNavigate.setVisibilityBoolean(state.showSuccess)
    }

    /**
     * Returns silently without a selected route or specification. FoundRouteType picks a new save
     * or an update of the planned route with its uuid.
     */
    private fun save(state: FindRouteBottomPanelViewState) {
        val route = state.selectedRoute?.foundRoute ?: return
        val specification = state.routeSpecification?.toDTO(state.selectedType) ?: return
        when (val type = state.foundRouteType) {
            FoundRouteType.ToSave -> port?.saveFoundRoute(route, specification)
            is FoundRouteType.ToUpdate -> port?.updateFoundRoute(type.uuid, route, specification)
        }
    }

    private fun onScreenEvent(event: FoundRouteScreenEvent) {
        val state = viewModel.viewState.value
        when (event) {
            is FoundRouteScreenEvent.ChangeType -> {
                // The mode is reset to Default before the type changes, so render draws a newly
                // selected route in Default mode.
                viewModel.showRouteOnMap(ShowRouteOnMapMode.Default)
                viewModel.changeType(event.type)
            }
            is FoundRouteScreenEvent.OnSurfaceCheckBoxClick ->
                showSelected(if (event.isChecked) ShowRouteOnMapMode.ShowSurface else ShowRouteOnMapMode.Default)
            is FoundRouteScreenEvent.OnCarTrafficCheckBoxClick ->
                showSelected(if (event.isChecked) ShowRouteOnMapMode.ShowWayTypes else ShowRouteOnMapMode.Default)
            is FoundRouteScreenEvent.RecenterCamera -> showSelected(state.showRouteOnMapMode)
            // The snackbar's action opens the PRO purchase screen.
            FoundRouteScreenEvent.ShowProMessage -> requireContext().showBuyProSnackBar(requireView()) {
                inAppNavigator.openProScreen(AppNavigationRequest(requireActivity()))
            }
            FoundRouteScreenEvent.CloseScreen -> {
                // Hides the panel in the view model, then pops the back stack of the manager
                // holding the parent FindRouteFragment.
                viewModel.hidePanel()
                parentFragment?.parentFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Stores the mode in the view model before asking the port to draw. Does nothing without a
     * route or specification.
     */
    private fun showSelected(mode: ShowRouteOnMapMode) {
        val state = viewModel.viewState.value
        val route = state.selectedRoute?.foundRoute ?: return
        val specification = state.routeSpecification ?: return
        viewModel.showRouteOnMap(mode)
        port?.showRoute(route, specification, mode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so later render calls stop touching the destroyed views.
        binding = null
    }

    /**
     * Keeps each point's position and predefined name, and stores the type as its text value.
     */
    private fun FindRouteSpecification.toDTO(type: RoutingProfile) = PlannedRouteSpecificationDTO(
        type = type.textValue,
        points = points.map { PlannedRoutePointDTO(it.position, it.predefinedName) },
    )
}
