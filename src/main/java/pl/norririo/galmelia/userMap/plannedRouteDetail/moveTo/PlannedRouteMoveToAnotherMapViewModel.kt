/*
 * Fits the generic move-to-another-map view model to planned routes. The header provider and
 * storage go to the base class, while this class supplies only the per-item operations.
 */
package pl.norririo.galmelia.userMap.plannedRouteDetail.moveTo

import java.util.UUID
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveToAnotherMapViewModel

internal class PlannedRouteMoveToAnotherMapViewModel(
    myMapHeaderProvider: MyMapHeaderProvider,
    myMapStorage: MyMapStorage,
    private val mapOwnerService: MapOwnerService,
) : MoveToAnotherMapViewModel(myMapHeaderProvider, myMapStorage) {

    override suspend fun moveItemTo(fromMapId: MyMapId, toMapId: MyMapId, itemId: UUID) {
        // The single UUID is wrapped as a PlannedRouteId in a one-element list, because
        // movePlannedRoutes takes a batch.
        mapOwnerService.movePlannedRoutes(fromMapId, toMapId, listOf(PlannedRouteId(itemId)))
    }

    override suspend fun copyItemTo(fromMapId: MyMapId, toMapId: MyMapId, itemId: UUID) {
        // Copying does nothing for planned routes.
    }
}
