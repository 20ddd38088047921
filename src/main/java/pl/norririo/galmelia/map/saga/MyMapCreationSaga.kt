/*
 * Listens on the map event bus and, when an empty map is created, fills it with unsynchronized
 * legacy pinned routes before publishing it as a temporary map. Call initialize with a scope
 * first; dispose stops listening.
 */
package pl.norririo.galmelia.map.saga

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.map.legacyPinnedRoute.LegacyPinnedRouteRepository
import pl.norririo.galmelia.shared.RouteOnMapTraceType

class MyMapCreationSaga(
    val bus: MyMapEventBus,
    val legacyPinnedRouteRepository: LegacyPinnedRouteRepository,
) {

    private var observeBusJob: Job? = null

    fun initialize(scope: CoroutineScope) {
        // Collection runs on the default dispatcher until the scope ends or dispose cancels it,
        // ignoring all events except EmptyMapCreated.
        observeBusJob = scope.launch(DispatcherProvider.default) {
            bus.observeEvents().collect { event ->
                when (event) {
                    is MyMapEvent.EmptyMapCreated -> onEmptyMapCreated(event)
                    else -> Unit
                }
            }
        }
    }

    private suspend fun onEmptyMapCreated(created: MyMapEvent.EmptyMapCreated) {
        val routes = legacyPinnedRouteRepository.getNotSynchronizedRoutes()

        // Each legacy route becomes a solid-traced community route with its id and color, stamped
        // with the current time.
        val communityRoutes = routes.map { route ->
            MyMapCommunityRoute(
                id = route.id,
                color = route.color,
                routeOnMapTraceType = RouteOnMapTraceType.Solid,
                connectedAt = Clock.System.now(),
            )
        }
        // The converted routes replace whatever community routes the created map held; equal
        // entries collapse in the set.
        val nextMap: MyMap = created.myMap.copy(communityRoutes = communityRoutes.toMutableSet())
        bus.sendEvent(MyMapEvent.TemporaryMapInitialized(bus.clock.now(), nextMap))
    }

    fun dispose() {
        observeBusJob?.cancel()
    }
}
