package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData.FindRouteBottomPanelViewState
import pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData.FoundRouteType
import pl.norririo.galmelia.userMap.findRoutePreferences.FindRoutePreferences
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResponseV3DTO
import java.util.UUID

/**
 * The found-route panel under the map: loading while a route is searched, then the routes found
 * (one a routing profile) with the chosen one, or the error.
 */
class FindRouteBottomPanelViewModel(
    private val findRoutePreferences: FindRoutePreferences,
    private val currentUserStorage: CurrentUserStorage,
    @Suppress("unused") private val myMapRepository: MyMapRepository,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(FindRouteBottomPanelViewState())
    val viewState: StateFlow<FindRouteBottomPanelViewState> = mutableViewState

    private val isPro: Boolean
        get() = currentUserStorage.currentUserSession.isPro

    fun showLoading() = mutableViewState.update {
        it.copy(showPanel = true, showLoading = true, showError = false, showSuccess = false, isPro = isPro)
    }

    fun routesFound(
        routes: List<RoutingResponseV3DTO>,
        routeSpecification: FindRouteSpecification,
        routeType: RoutingProfile,
    ) = mutableViewState.update {
        it.copy(
            showPanel = true,
            showLoading = false,
            showError = false,
            showSuccess = true,
            isPro = isPro,
            foundRoutes = routes,
            routeSpecification = routeSpecification,
            selectedType = routeType,
            simpleSelectedRoutePath = null,
        )
    }

    fun showError() = mutableViewState.update {
        it.copy(showPanel = true, showLoading = false, showError = true, showSuccess = false)
    }

    /** The user picked another of the found routes; the next search opens on this type. */
    fun changeType(type: RoutingProfile) {
        findRoutePreferences.lastNavigationType = type
        mutableViewState.update { it.copy(selectedType = type) }
    }

    /** How the chosen route is drawn on the map: plainly, with its surfaces or with its way types. */
    fun showRouteOnMap(mode: ShowRouteOnMapMode) = mutableViewState.update { it.copy(showRouteOnMapMode = mode) }

    /** The routes found will replace the planned route [uuid] instead of making a new one. */
    fun updatesPlannedRoute(uuid: UUID?) = mutableViewState.update {
        it.copy(foundRouteType = uuid?.let(FoundRouteType::ToUpdate) ?: FoundRouteType.ToSave)
    }

    fun hidePanel() = mutableViewState.update { FindRouteBottomPanelViewState(isPro = isPro) }
}
