package pl.norririo.galmelia.userMap.userFeature

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pl.norririo.library.androidUtilsLibrary.getCurrentLanguage
import pl.norririo.library.findRoutePanelUiLibrary.result.SearchNavigationResult
import pl.norririo.library.kotlinUtils.languages.Language
import pl.norririo.library.navigation.policy.NavigationViewConfiguration
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.route.trace.RouteTrace
import pl.norririo.library.route.trace.midPointIndex
import pl.norririo.library.viewUtilsLibrary.longToast
import pl.norririo.library.viewUtilsLibrary.showView
import pl.norririo.galmelia.coreAndroid.insets.InsetsProvider
import pl.norririo.galmelia.coreAndroid.screen.DrawerActivity
import pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel.MapPreviewInteractionListener
import pl.norririo.galmelia.recordTrack.recording.RecordingPort
import pl.norririo.galmelia.search.hintList.SearchHintPort
import pl.norririo.galmelia.search.hintList.SearchUserMapPort
import pl.norririo.galmelia.trips.navigation.mapToNavigationEngineInstruction
import pl.norririo.galmelia.userMap.R
import pl.norririo.galmelia.userMap.databinding.ActivityUserMapBinding
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.BottomPanelPort
import pl.norririo.galmelia.userMap.search.RouteQueryPort
import pl.norririo.galmelia.userMap.userFeature.map.UserMapPort
import pl.norririo.galmelia.userMap.viewData.UserFeatureViewEvent
import routing.core.profile.RoutingProfile

/**
 * Screen hosting the user map. It turns each view event into calls on the view models and the
 * navigation controller.
 */
class UserMapFeatureActivity :
    DrawerActivity(),
    MapPreviewInteractionListener,
    InsetsProvider,
    RecordingPort,
    UserMapPort,
    BottomPanelPort,
    RouteQueryPort,
    SearchHintPort,
    SearchUserMapPort {

    private lateinit var viewBinding: ActivityUserMapBinding

    private fun renderViewEvent(viewEvent: UserFeatureViewEvent) {
        when (viewEvent) {
            is UserFeatureViewEvent.ShowAdvertisements -> {
                // Only the map ids are passed on to the preview.
                previewViewModel.load(viewEvent.mapAdvertisements.map { it.mapId })
            }

            UserFeatureViewEvent.OpenSettings -> {
                getController().navigateToSettings()
            }

            is UserFeatureViewEvent.RoutesFounded -> {
                findRouteBottomViewModel.routesFound(
                    viewEvent.routes,
                    routeSpecification = viewEvent.routeSpecification,
                    routeType = viewEvent.routeType
                )
            }

            is UserFeatureViewEvent.ErrorWhileSearchingForRoute -> {
                // The bottom panel switches to its error state before the error dialog opens. The
                // error reaches the dialog through its argument bundle.
                findRouteBottomViewModel.showError()
                getController().navigate(
                    R.id.action_global_error_dialog,
                    args = viewEvent.findRouteError.putToBundle(Bundle())
                )
            }

            is UserFeatureViewEvent.StartNavigation -> {
                // Screen settings are prepared before the engine starts. The navigation fragment
                // opens after the start, and the camera is reset last.
                initNavigationScreenSettings()
                // Navigation always starts with simulation and debug mode off. If the current
                // language is unknown, it falls back to Polish.
                navigationViewModel.model.start(
                    routeForNavigation = RouteForNavigation(
                        trace = viewEvent.foundRoute.trace,
                        attraction = listOf(),
                        instructions = viewEvent.foundRoute.instructions.mapNotNull {
                            // Instructions that cannot be mapped are dropped, not failed on.
                            mapToNavigationEngineInstruction(it)
                        }
                    ),
                    navigationType = viewEvent.navigationType ?: RoutingProfile.FOOT,
                    simulation = false,
                    navigationConfiguration = when (viewEvent.navigationType) {
                        // Only FOOT selects the foot configuration. Every other value of
                        // navigationType gets the bike configuration.
                        RoutingProfile.FOOT -> NavigationConfiguration.forFoot
                        else -> NavigationConfiguration.forBike
                    },
                    language = getCurrentLanguage() ?: Language.POLISH,
                    navigationViewConfiguration = NavigationViewConfiguration(debugMode = false)
                )
                getController().navigate(R.id.action_global_navigationFragment)
                userMapViewModel.resetNavigationCamera()
            }

            is UserFeatureViewEvent.StartNavigationAlt -> {
                // Same start sequence as StartNavigation, but the route, profile and configuration
                // come ready-made from the event.
                initNavigationScreenSettings()
                navigationViewModel.model.start(
                    routeForNavigation = viewEvent.navigation,
                    navigationType = viewEvent.routingProfile,
                    simulation = false,
                    navigationConfiguration = viewEvent.navigationConfiguration,
                    language = getCurrentLanguage() ?: Language.POLISH,
                    navigationViewConfiguration = NavigationViewConfiguration(debugMode = false)
                )
                getController().navigate(R.id.action_global_navigationFragment)
                userMapViewModel.resetNavigationCamera()
            }

            is UserFeatureViewEvent.AddRouteBackToNavigationTrace -> {
                // The route is appended to the trace of the navigation already running. Navigation
                // is not restarted.
                navigationViewModel.model.addRouteBackToTheTrace(
                    RouteForNavigation(
                        trace = viewEvent.foundRoute.trace,
                        attraction = listOf(),
                        instructions = viewEvent.foundRoute.instructions.mapNotNull {
                            mapToNavigationEngineInstruction(it)
                        }
                    )
                )
            }

            UserFeatureViewEvent.ShowGalmeliaTileNotification -> {
                viewBinding.vectorTileOpenSettings.root.showView()
            }

            UserFeatureViewEvent.RouteTooShort -> showRouteTooShort()
            is UserFeatureViewEvent.OnFindRouteMapClick -> {
                findRouteTopViewModel.selectResultFromMap(
                    SearchNavigationResult.CustomSearchResult(
                        viewEvent.position,
                        viewEvent.name
                    )
                )
            }

            is UserFeatureViewEvent.NavigateTo -> {
                showFindRoutePanel()
                // The label is added 500 ms after the panel is opened, off the main thread. The
                // job belongs to lifecycleScope, so it is cancelled if the activity is destroyed
                // during the wait.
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
                // The start label is added 500 ms after the panel opens, in the same way as the
                // destination label above.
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
                showFindRoutePanel()
                // The label state is read 500 ms after the panel opens, so labels changed in that
                // window are taken into account.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(500)
                    // Only labels whose selected result carries a position count. Other results
                    // are skipped, so this list can be shorter than the number of labels.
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
                    // Only the first found route's trace is used to place the new point.
                    val foundTrace =
                        findRouteBottomViewModel.viewState.value.foundRoutes.firstOrNull()?.foundRoute?.trace
                    // Without a found route the new label goes right after the first one
                    val midPointIndex = if (foundTrace != null) {
                        midPointIndex(
                            RouteTrace.Full(foundTrace),
                            routePositions = modifiedPositions,
                            searchPosition = viewEvent.position
                        )
                    } else {
                        1
                    }
                    // A null index means no insertion point was found, and the point is then
                    // dropped without any message.
                    if (midPointIndex != null) {
                        findRouteTopViewModel.addLabelAtIndex(
                            index = midPointIndex,
                            SearchNavigationResult.CustomSearchResult(viewEvent.position, viewEvent.name)
                        )
                    }
                }
            }

            UserFeatureViewEvent.CannotFindAlternativeRoute -> {
                navigationViewModel.model.cannotFindNewRoute()
            }
        }
    }

    private fun showRouteTooShort() {
        longToast(pl.norririo.galmelia.coreAndroid.R.string.route_is_too_short)
    }

    /**
     * Closing the preview stops further panels from being shown.
     */
    override fun onCloseClicked() {
        userMapFeatureViewModel.blockShowingNewPanel()
    }
}
