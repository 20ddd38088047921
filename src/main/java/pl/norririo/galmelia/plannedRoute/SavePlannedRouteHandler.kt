/*
 * Saves planned routes in response to map events. initialize launches a collector on the caller's
 * scope that sends preference events to PlannedRouteStorage.update and full route events,
 * converted to PlannedRouteDetailDTO, to save, and ignores all other events. dispose cancels that
 * collector.
 */
package pl.norririo.galmelia.plannedRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus

class SavePlannedRouteHandler(
    private val bus: MyMapEventBus,
    private val plannedRouteStorage: PlannedRouteStorage
) {

    private var observeBusJob: Job? = null

    fun initialize(
        scope: CoroutineScope
    ) {
        // Only the latest job is kept, so dispose cancels only the collector from the most recent
        // initialize.
        observeBusJob = scope.launch(DispatcherProvider.default) {
            // collect handles events one at a time, so a slow storage call delays the events that
            // follow it.
            bus.observeEvents().collect { event ->
                when (event) {
                    is MyMapEvent.PlannedRoutePreferencesReadyToSave -> {
                        plannedRouteStorage.update(
                            id = event.routeId,
                            preferencesDTO = event.preferences
                        )
                    }

                    is MyMapEvent.PlannedRouteReadyToSave -> plannedRouteStorage.save(
                        event.asDetailDTO()
                    )

                    else -> Unit
                }
            }
        }
    }

    fun dispose() {
        observeBusJob?.cancel()
        observeBusJob = null
    }

    private fun MyMapEvent.PlannedRouteReadyToSave.asDetailDTO(): PlannedRouteDetailDTO {
        // A proposal with no createdAt takes the event's occurredAt as its creation time.
        val createdAt = proposal.createdAt
        return proposal.asPlannedRouteDetailDTO(
            createdAt
                ?: occurredAt
        )
    }
}
