/*
 * Streams a stored planned route: switches the active map to the one holding the route, if any,
 * then emits the route only while the active map lists it.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

class UserPlannedRouteLoadScheme : PlannedRouteLoadScheme, KoinComponent {
    override suspend fun observeRoute(uuid: UUID): Flow<PlannedRouteDetailDTO?> {
        // Koin resolves both lazily, at their first use below.
        val repository by inject<MyMapRepository>()
        val storage by inject<PlannedRouteStorage>()
        // With no owning map, whichever map is already active decides what is emitted.
        repository.findMapFor(PlannedRouteId(uuid))?.let { mapId ->
            repository.changeActiveMap(mapId)
        }
        // The route is emitted only while the active map is connected to it.
        return repository.observeMap().combine(flow = storage.observe(PlannedRouteId(uuid))) { map, dto ->
            if (map.connectedPlannedRoutes.any { it.asUuid() == uuid }) dto
            else null
        }
    }
}
