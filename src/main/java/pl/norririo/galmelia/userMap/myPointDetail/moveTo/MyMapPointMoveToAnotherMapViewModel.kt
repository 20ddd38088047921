package pl.norririo.galmelia.userMap.myPointDetail.moveTo

import java.util.UUID
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo.MoveToAnotherMapViewModel

/**
 * Move-to-map screen for one user map point; header and storage are handed to the shared base
 * class.
 */
internal class MyMapPointMoveToAnotherMapViewModel(
    myMapHeaderProvider: MyMapHeaderProvider,
    myMapStorage: MyMapStorage,
    private val mapOwnerService: MapOwnerService,
) : MoveToAnotherMapViewModel(myMapHeaderProvider, myMapStorage) {

    override suspend fun moveItemTo(
        fromMapId: MyMapId,
        toMapId: MyMapId,
        itemId: UUID,
    ) {
        // The single id is wrapped as a one-item list, so exactly one point moves.
        mapOwnerService.movePoints(
            source = fromMapId,
            target = toMapId,
            entity = listOf(MyMapPointId(itemId)),
        )
    }

    override suspend fun copyItemTo(
        fromMapId: MyMapId,
        toMapId: MyMapId,
        itemId: UUID,
    ) {
    }
}
