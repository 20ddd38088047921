/*
 * Runs the first-map commands when the bus reports that the temporary map was initialized.
 * initialize starts one collection in the caller's scope, and dispose cancels it. For each
 * TemporaryMapInitialized event, the service initializes the map and only then are the legacy
 * pinned routes marked as synchronized.
 */
package pl.norririo.galmelia.map.saga

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.disptacher.DispatcherProvider
import pl.norririo.galmelia.map.event.MyMapEvent
import pl.norririo.galmelia.map.event.MyMapEventBus
import pl.norririo.galmelia.map.legacyPinnedRoute.LegacyPinnedRouteRepository
import pl.norririo.galmelia.service.MyMapService

/** Turns the first map (with the legacy pinned routes) into commands, once. */
class TemporaryMyMapSaga(
    private val eventBus: MyMapEventBus,
    private val myMapService: MyMapService,
    private val legacyPinnedRouteRepository: LegacyPinnedRouteRepository,
) {
    /**
     * Holds the collection started by initialize. It is null before initialize and after dispose.
     */
    private var observeBusJob: Job? = null

    fun initialize(scope: CoroutineScope) {
        // The collection runs on the default dispatcher and lives until dispose or until the scope
        // ends.
        observeBusJob = scope.launch(DispatcherProvider.default) {
            eventBus.observeEvents().collect { event ->
                if (event is MyMapEvent.TemporaryMapInitialized) {
                    myMapService.initializeTemporaryMap(event.myMap)
                    // Marking happens after the map is initialized, so it only follows a run of
                    // initializeTemporaryMap that returned.
                    legacyPinnedRouteRepository.markAsSynchronized()
                }
            }
        }
    }

    /**
     * Calling dispose before initialize, or twice, does nothing, because the job is then null.
     */
    fun dispose() {
        observeBusJob?.cancel()
        observeBusJob = null
    }
}
