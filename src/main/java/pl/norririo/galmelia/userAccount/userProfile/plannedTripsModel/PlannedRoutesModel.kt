/*
 * Keeps a StateFlow of the planned routes for the profile and rebuilds it whenever the user
 * session, the stored planned routes or the maps change. load combines the three flows and picks
 * routes by session type and map links. It then converts each route with mapToRoute and emits a
 * new view state in the given scope. Until load runs, viewState holds a default
 * PlannedTripsViewState, and each call to load starts another collector.
 */
package pl.norririo.galmelia.userAccount.userProfile.plannedTripsModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.tripsDomain.plannedRoutes.mapToRoute
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

internal class PlannedRoutesModel(
    private val scope: CoroutineScope,
    private val currentUserStorage: CurrentUserStorage,
    private val myMapStorage: MyMapStorage,
    private val plannedRouteStorage: PlannedRouteStorage,
) {

    private val _viewState = MutableStateFlow(PlannedTripsViewState())
    val viewState: StateFlow<PlannedTripsViewState> = _viewState

    fun load() {
        combine(
            currentUserStorage.getSessionFlow(),
            plannedRouteStorage.observeAll(),
            myMapStorage.observeAllMaps(),
            transform = { session, plannedRoutes, maps ->
                when (session) {
                    is CurrentUserSession.OnSignedIn -> {
                        // Non-pro signed-in users get the same rule as signed-out users: only
                        // routes linked to the active map, or none when no map is active.
                        if (session.isPro()) {
                            // Pro users see routes connected to any of their non-archived maps
                            val connectedRouteIds = maps.filter { !it.isArchived }.flatMap { it.connectedPlannedRoutes }
                            // For example, map A linking routes 1 and 2 plus archived map B
                            // linking route 3 gives routes 1 and 2, and route 3 is dropped.
                            plannedRoutes.filter { connectedRouteIds.contains(it.id) }
                        } else
                            myMapStorage.getActive()?.let { activeMap ->
                                plannedRoutes.filter {
                                    activeMap.connectedPlannedRoutes.contains(
                                        it.id,
                                    )
                                }
                            } ?: emptyList()
                    }

                    CurrentUserSession.OnSignedOut -> myMapStorage.getActive()?.let { activeMap ->
                        plannedRoutes.filter {
                            activeMap.connectedPlannedRoutes.contains(
                                it.id,
                            )
                        }
                    } ?: emptyList()
                }
            },
        )
            .onEach { plannedRoutes ->
                _viewState.emit(
                    PlannedTripsViewState(
                        plannedRoutes = plannedRoutes.map {
                            mapToRoute(
                                it,
                                currentUserStorage.getCurrentUserSession(),
                            )
                        },
                    ),
                )
            }
            .launchIn(scope)
    }
}
