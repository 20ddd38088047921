/*
 * Keeps a live list of full planned-route details, narrowed to the routes whose ids the map
 * currently holds.
 */
package pl.norririo.galmelia.plannedRoute.onMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage

class PlannedRouteOnMapProvider(
    private val mapRepository: MyMapRepository,
    private val plannedRouteStorage: PlannedRouteStorage
) {

    /**
     * Re-emits whenever either source changes, once both have emitted; the result keeps storage
     * order, and ids absent from storage are simply dropped.
     */
    fun observe(): Flow<List<PlannedRouteDetailDTO>> = combine(
        mapRepository.observeMap().map { it.plannedRoutes },
        plannedRouteStorage.observeAll()
    ) { onMapIds, all ->
        all.filter { it.id in onMapIds }
    }
}
