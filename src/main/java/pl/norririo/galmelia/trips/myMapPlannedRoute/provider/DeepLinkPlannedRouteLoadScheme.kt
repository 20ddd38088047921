/*
 * Supplies a planned route's details as a flow, choosing the source by whether the route is
 * already in local storage. Stored routes are re-read from storage on each emission of the user's
 * map, while other routes come from a single provider lookup.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.provider

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteStorage
import pl.norririo.galmelia.plannedRoute.provider.PlannedRouteProvider
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

class DeepLinkPlannedRouteLoadScheme :PlannedRouteLoadScheme, KoinComponent {


    override suspend fun observeRoute(uuid: UUID): Flow<PlannedRouteDetailDTO?> {
        // Resolved through Koin inside the call, so the serializable instance holds no fields.
        val myMapRepository: MyMapRepository by inject()
        val plannedRouteProvider: PlannedRouteProvider by inject()
        val storage: PlannedRouteStorage by inject()

        val id = PlannedRouteId(uuid)
        // A locally stored route is followed through the user's map; otherwise it is fetched once
        return if (storage.get(id) != null) {
            myMapRepository.observeMap().map { myMap ->
                val plannedRoute =
                    myMap.connectedPlannedRoutes.firstOrNull { it.asUuid() == uuid }
                // Emits null once the map stops listing this route or storage no longer holds it.
                plannedRoute?.let { storage.get(it) }
            }
        } else
            flow {
                emit(plannedRouteProvider.getPlannedRoute(id).component1())
            }
    }
}
